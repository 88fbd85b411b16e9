/*
 * Room queries over search history kept per language code; removeAll deletes rows, unlike the
 * reminder DAOs.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RSearchHistoryElement
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryElementsDao : BaseDao<RSearchHistoryElement> {
    /**
     * Deletes only the given language's history; other languages keep theirs.
     */
    @Query("DELETE FROM search_history_elements where isoCode = :isoCode")
    fun removeAll(isoCode: String)

    /**
     * The 20 latest searches made in the language, newest first.
     */
    @Query("SELECT * FROM search_history_elements where isoCode = :isoCode ORDER BY timeStamp DESC LIMIT 20")
    fun getSearchHistoryElements(isoCode: String): Flow<List<RSearchHistoryElement>>
}
