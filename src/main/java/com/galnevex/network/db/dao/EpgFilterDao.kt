/*
 * Room queries over EPG filters still valid at the given time, as a Flow that re-emits on table
 * changes.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.REpgFilter
import kotlinx.coroutines.flow.Flow

@Dao
interface EpgFilterDao : BaseDao<REpgFilter> {
    @Query("SELECT * FROM epg_filter where expiresIn >= :expiresIn")
    fun getFilters(expiresIn: Long): Flow<List<REpgFilter>>
}
