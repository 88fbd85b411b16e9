/*
 * Sits between a flow of live channels and another collector, rewriting each emitted list against
 * channel references fixed at construction before passing it on.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.ChannelReference
import kotlinx.coroutines.flow.FlowCollector

// Marks each live channel as allowed when the user is subscribed to it or it is pay-per-view.
class ChannelsUserSubscribedCollector(
    private val collector: FlowCollector<List<AssetLive>>,
    private val channelsReference: List<ChannelReference>,
) : FlowCollector<List<AssetLive>> {
    override suspend fun emit(value: List<AssetLive>) {
        collector.emit(
            value.map { live ->
                val isSubscribed = channelsReference.any { it.channelId == live.id }
                // Mutates each item rather than copying it, so the caller's objects also change;
                // an empty reference list leaves only pay-per-view channels allowed.
                live.assetStatus =
                    if (isSubscribed || live.isPayPerView) AssetStatus.LOGGED_ALLOWED else AssetStatus.LOGGED_NOT_ALLOWED
                live
            }
        )
    }
}
