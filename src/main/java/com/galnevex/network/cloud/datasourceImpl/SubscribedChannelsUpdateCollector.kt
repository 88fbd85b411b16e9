/*
 * Flow collector that passes every emitted list of channel references unchanged to the
 * repository's updateChannelsSubscribed, with no logging or filtering.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.channel.ChannelReference
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribedChannelsUpdateCollector(
    private val repository: ChannelRepositoryImpl,
) : FlowCollector<List<ChannelReference>> {
    override suspend fun emit(value: List<ChannelReference>) {
        repository.updateChannelsSubscribed(value)
    }
}
