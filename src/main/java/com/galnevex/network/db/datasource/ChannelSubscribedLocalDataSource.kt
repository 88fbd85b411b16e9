package com.galnevex.network.db.datasource

import com.galnevex.common.domain.channel.ChannelReference
import com.galnevex.network.db.dao.ChannelSubscribedDao
import com.galnevex.network.db.model.RChannelSubscribed

/**
 * An update replaces the stored subscriptions.
 */
class ChannelSubscribedLocalDataSource(
    private val channelSubscribedDao: ChannelSubscribedDao
) : ChannelSubscribedInterface {

    override fun getChannelsSubscribed(): List<ChannelReference> =
        channelSubscribedDao.getChannelsSubscribed().map { it.toDomain() }

    override fun updateChannelsSubscribed(channels: List<ChannelReference>) {
        channelSubscribedDao.deleteAll()
        channelSubscribedDao.insertAll(*channels.map { RChannelSubscribed(it.channelId) }.toTypedArray())
    }

    override fun removeAllChannelsSubscribed() {
        channelSubscribedDao.deleteAll()
    }
}
