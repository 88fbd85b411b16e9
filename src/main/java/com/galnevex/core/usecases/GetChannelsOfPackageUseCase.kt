/*
 * Lists the channels of a package and marks each with whether the user may watch it. The package's
 * blocks and the user's subscribed channels arrive as two flows that are combined. A new emission
 * from either flow recomputes the result from the latest value of both.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetChannelsOfPackageUseCase(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val channelRepository: ChannelRepository
) : FlowUseCase<List<AbstractMediaElement>, GetChannelsPackageParams>() {

    override suspend fun execute(params: GetChannelsPackageParams): Flow<List<AbstractMediaElement>> {
        val channelsOfPackage = subscriptionsRepository.getChannelsOfPackage(
            params.id
        )
        val channelsUserSubscribed = channelRepository.getChannelsUserSubscribedNoFlow(
            params.fetchRemote
        )
        return combine(
            channelsOfPackage,
            channelsUserSubscribed,
            packageChannelsCombiner(),
        )
    }

    /**
     * The channels of the package's blocks, each allowed when the user is subscribed to it.
     */
    private fun packageChannelsCombiner(): suspend (List<BlockElement>, List<AssetLive>) -> List<AbstractMediaElement> =
        { blocks, channelsUserSubscribed ->
            val subscribedIds = channelsUserSubscribed.map { it.id }
            blocks.flatMap { it.mediaBlockElements }.onEach {
                // A channel is allowed when its id appears among the subscribed ids: with
                // subscribed ids a and b, channel b becomes LOGGED_ALLOWED and channel c becomes
                // LOGGED_NOT_ALLOWED. The status is set on the block elements themselves, so the
                // returned list holds those same objects.
                it.assetStatus = if (it.id in subscribedIds) AssetStatus.LOGGED_ALLOWED else AssetStatus.LOGGED_NOT_ALLOWED
            }
        }
}
