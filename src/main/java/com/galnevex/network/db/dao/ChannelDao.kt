/*
 * Room queries over the channel list, read in position order. findChannelByDial returns null when
 * no row has that dial.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RChannel

@Dao
interface ChannelDao : BaseDao<RChannel> {
    @Query("SELECT * FROM channel ORDER BY position")
    fun getChannels(): List<RChannel>

    @Query("SELECT * FROM channel WHERE dial = :dial LIMIT 1")
    fun findChannelByDial(dial: Int): RChannel?

    @Query("DELETE FROM channel")
    fun deleteAll()
}
