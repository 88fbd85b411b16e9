/*
 * Declares the search history: it is read as a Flow for one language, added to one search at a
 * time, and cleared per language.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.search.SearchInputElement
import kotlinx.coroutines.flow.Flow

/**
 * The past searches, kept per language.
 */
interface SearchHistoryElementsInterface {
    fun getSearchHistoryElements(languageCode: String): Flow<List<SearchInputElement>>
    fun setSearchHistoryElement(searchInputElement: SearchInputElement)
    /**
     * Clears only the given language; the history of other languages stays.
     */
    fun removeAll(languageCode: String)
}
