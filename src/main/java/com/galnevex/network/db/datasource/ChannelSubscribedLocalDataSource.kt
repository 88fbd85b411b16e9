package com.galnevex.network.db.datasource

import com.galnevex.common.domain.channel.ChannelReference
import com.galnevex.network.db.AppDataBase
import com.galnevex.network.db.dao.ChannelSubscribedDao
import com.galnevex.network.db.model.RChannelSubscribed

/**
 * An update replaces the stored subscriptions in one transaction, so a concurrent read gets the old
 * list or the new one, never the empty table between them.
 */
class ChannelSubscribedLocalDataSource(
    private val channelSubscribedDao: ChannelSubscribedDao,
    private val database: AppDataBase
) : ChannelSubscribedInterface {

    override fun getChannelsSubscribed(): List<ChannelReference> =
        channelSubscribedDao.getChannelsSubscribed().map { it.toDomain() }

    override fun updateChannelsSubscribed(channels: List<ChannelReference>) = database.runInTransaction {
        channelSubscribedDao.deleteAll()
        channelSubscribedDao.insertAll(*channels.map { RChannelSubscribed(it.channelId) }.toTypedArray())
    }

    override fun removeAllChannelsSubscribed() {
        channelSubscribedDao.deleteAll()
    }
}
