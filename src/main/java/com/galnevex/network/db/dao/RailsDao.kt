package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RRailModel
import kotlinx.coroutines.flow.Flow

@Dao
interface RailsDao : BaseDao<RRailModel> {
    /**
     * The response stored for the url while its ttl is later than now; null otherwise.
     */
    @Query("SELECT * FROM rails WHERE url = :url AND ttl > :now")
    fun getRail(url: String, now: Long): Flow<RRailModel?>

    @Query("DELETE FROM rails")
    fun deleteAll()
}
