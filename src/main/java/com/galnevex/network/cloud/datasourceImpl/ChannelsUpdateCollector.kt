/*
 * Serves as the end of a flow of asset lists: every emitted list is logged with its size and
 * passed whole to the repository's updateChannels.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.channel.IAsset
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ChannelsUpdateCollector(
    private val repository: ChannelRepositoryImpl
) : FlowCollector<List<IAsset>> {
    override suspend fun emit(value: List<IAsset>) {
        Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl fetchRemote updateChannels size: ${value.size}")
        repository.updateChannels(value)
    }
}
