/*
 * Room queries over the subscribed channels: reading them all, or clearing the whole table.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RChannelSubscribed

@Dao
interface ChannelSubscribedDao : BaseDao<RChannelSubscribed> {
    @Query("SELECT * FROM channels_subscribed")
    fun getChannelsSubscribed(): List<RChannelSubscribed>

    @Query("Delete FROM channels_subscribed")
    fun deleteAll()
}
