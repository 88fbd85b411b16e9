/*
 * Room queries over cached blocks; a row counts only while its expiresIn is at or after the time
 * passed in.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RBlockElement
import kotlinx.coroutines.flow.Flow

@Dao
interface BlocksElementsDao : BaseDao<RBlockElement> {
    @Query("SELECT * FROM blocks_elements where expiresIn >= :expiresIn and menuSectionType = :menuSectionType")
    fun getBlocksElements(expiresIn: Long, menuSectionType: String): List<RBlockElement>

    /**
     * Covers every section, and Room re-emits whenever the table changes; the time stays the one
     * passed when the query was made.
     */
    @Query("SELECT * FROM blocks_elements where expiresIn >= :expiresIn")
    fun getBlocksElements(expiresIn: Long): Flow<List<RBlockElement>>

    @Query("DELETE FROM blocks_elements")
    fun deleteAll()
}
