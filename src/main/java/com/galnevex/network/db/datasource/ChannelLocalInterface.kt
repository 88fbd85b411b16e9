package com.galnevex.network.db.datasource

import com.galnevex.common.domain.channel.AssetLive

/**
 * The stored channel list, and apart from it the channels as the player needs them.
 */
interface ChannelLocalInterface {
    fun getChannels(): List<AssetLive>
    fun updateChannels(channels: List<AssetLive>)
    fun findChannelByDial(dial: Int): AssetLive?
    fun removeAll()
    fun getChannelsForPlayer(): List<AssetLive>
    fun updateChannelsForPlayer(channels: List<AssetLive>)
    fun removeAllPlayerChannels()
}
