package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.FavouriteChannelsRepository
import com.galnevex.network.db.flowFlatMap
import com.galnevex.network.db.flowFlatMapTransform
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class GetChannelsWithFavouritesUseCase(
    private val favouriteChannelsRepository: FavouriteChannelsRepository,
    private val channelRepository: ChannelRepository
) : FlowUseCase<List<AssetLive>, ChannelFilter>() {

    override suspend fun execute(params: ChannelFilter): Flow<List<AssetLive>> {
        // Neither lambda below reads its input; each stage fetches again from params.
        return channelRepository.getChannelsUserSubscribed()
            .flowFlatMap { fetchChannelsUserSubscribed(params) }
            .flowFlatMap { getFilteredChannels(params) }
            .flowFlatMapTransform { channelsUserSubscribedFiltered ->
                // Keep the order given by the values list; without values keep all channels
                val channelsFiltered = if (params.values.isNotEmpty()) {
                    val allChannelsIncluded = mutableListOf<AssetLive>()
                    for (assetId: String in params.values) {
                        // A repeated id in values adds the channel twice, ids with no subscribed
                        // channel are skipped, and only the first channel matching an id is taken.
                        channelsUserSubscribedFiltered.firstOrNull { it.id == assetId }
                            ?.run { allChannelsIncluded.add(this) }
                    }
                    allChannelsIncluded
                } else {
                    channelsUserSubscribedFiltered.toMutableList()
                }
                favouriteChannelsRepository.getChannels(channelsFiltered)
            }
    }

    private suspend fun fetchChannelsUserSubscribed(params: ChannelFilter): List<AssetLive> =
        channelRepository.getChannelsUserSubscribed().first()

    /**
     * The user's channels without those named in excludesChannelId.
     */
    private suspend fun getFilteredChannels(params: ChannelFilter): List<AssetLive> =
        fetchChannelsUserSubscribed(params).filterNot { it.id in params.excludesChannelId }
}
