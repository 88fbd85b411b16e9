package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RProgram

@Dao
interface ProgramDao : BaseDao<RProgram> {
    /**
     * The channel's programs on air at some time between startDate and endDate (epoch seconds), in
     * start order, at most limit of them (-1 for all).
     */
    @Query("SELECT * FROM program WHERE channelId = :channelId AND endDate > :startDate AND startDate <= :endDate ORDER BY startDate LIMIT :limit")
    fun getPrograms(channelId: String, startDate: Long, endDate: Long, limit: Int): List<RProgram>

    @Query("DELETE FROM program")
    fun deleteAll()
}
