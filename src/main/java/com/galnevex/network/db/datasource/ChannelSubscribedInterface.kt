package com.galnevex.network.db.datasource

import com.galnevex.common.domain.channel.ChannelReference

/**
 * The channels the household is subscribed to.
 */
interface ChannelSubscribedInterface {
    fun getChannelsSubscribed(): List<ChannelReference>
    fun updateChannelsSubscribed(channels: List<ChannelReference>)
    fun removeAllChannelsSubscribed()
}
