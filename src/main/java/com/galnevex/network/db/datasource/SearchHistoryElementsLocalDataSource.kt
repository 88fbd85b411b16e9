/*
 * Keeps past searches through SearchHistoryElementsDao. Each search is stored with its language
 * and the current time. Reads map the stored rows of one language to SearchInputElement as a Flow,
 * and clearing deletes one language at a time.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.search.SearchInputElement
import com.galnevex.network.db.dao.SearchHistoryElementsDao
import com.galnevex.network.db.model.RSearchHistoryElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SearchHistoryElementsLocalDataSource(
    private val searchHistoryElementsDao: SearchHistoryElementsDao
) : SearchHistoryElementsInterface {

    /**
     * The 20 latest searches in the language, newest first.
     */
    override fun getSearchHistoryElements(languageCode: String): Flow<List<SearchInputElement>> =
        searchHistoryElementsDao.getSearchHistoryElements(languageCode).map { elements -> elements.map { it.toDomain() } }

    /**
     * Stores the search as made now; searching the same text again moves it to the top.
     */
    override fun setSearchHistoryElement(searchInputElement: SearchInputElement) {
        // Each row holds the text, its language and the time of this call, so a repeated search
        // gets the newer time.
        searchHistoryElementsDao.insert(
            RSearchHistoryElement(
                searchInputElement.name,
                searchInputElement.languageCode,
                DateUtils.getCurrentDateInMillis()
            )
        )
    }

    override fun removeAll(languageCode: String) {
        // Deletes only the rows of that language.
        searchHistoryElementsDao.removeAll(languageCode)
    }
}
