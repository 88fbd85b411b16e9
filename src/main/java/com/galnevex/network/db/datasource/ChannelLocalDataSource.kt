package com.galnevex.network.db.datasource

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.network.db.AppDataBase
import com.galnevex.network.db.dao.ChannelDao
import com.galnevex.network.db.dao.ChannelPlayerDao
import com.galnevex.network.db.model.RChannel
import com.galnevex.network.db.model.RChannelPlayer.Companion.toChannelPlayerDBModel

/**
 * Each update replaces the stored list in one transaction, so a concurrent read gets the old list or
 * the new one, never the empty table between them. The channel list is kept until removed; the
 * player's channels only until they expire.
 */
class ChannelLocalDataSource(
    private val channelDao: ChannelDao,
    private val channelPlayerDao: ChannelPlayerDao,
    private val database: AppDataBase
) : ChannelLocalInterface {

    override fun getChannels(): List<AssetLive> = channelDao.getChannels().map { it.channel }

    override fun updateChannels(channels: List<AssetLive>) = database.runInTransaction {
        channelDao.deleteAll()
        channelDao.insertAll(*channels.mapIndexed { position, channel ->
            RChannel(channel.id ?: "", position, channel.dial, channel)
        }.toTypedArray())
    }

    override fun findChannelByDial(dial: Int): AssetLive? = channelDao.findChannelByDial(dial)?.channel

    override fun removeAll() {
        channelDao.deleteAll()
    }

    override fun getChannelsForPlayer(): List<AssetLive> =
        channelPlayerDao.getChannelsForPlayer(DateUtils.getCurrentDateInMillis()).map { it.toDomain() }

    override fun updateChannelsForPlayer(channels: List<AssetLive>) = database.runInTransaction {
        channelPlayerDao.deleteAll()
        channelPlayerDao.insertAll(*channels.map { it.toChannelPlayerDBModel() }.toTypedArray())
    }

    override fun removeAllPlayerChannels() {
        channelPlayerDao.deleteAll()
    }
}
