/*
 * Room queries over the player's channel list, keeping only rows whose expiresIn is at or after
 * the given time.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RChannelPlayer

@Dao
interface ChannelPlayerDao : BaseDao<RChannelPlayer> {
    @Query("SELECT * FROM channel_player where expiresIn >= :expiresIn")
    fun getChannelsForPlayer(expiresIn: Long): List<RChannelPlayer>

    @Query("DELETE FROM channel_player")
    fun deleteAll()
}
