/*
 * Callable wrapper that logs a performance marker and then returns the channel flow from the
 * repository's remote source, leaving collection to the caller.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.channel.IAsset
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

internal class FetchRemoteChannelsRequest(
    private val repository: ChannelRepositoryImpl,
) {
    suspend operator fun invoke(): Flow<List<IAsset>> {
        Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl fetchRemote remote.getChannels()")
        return repository.remote.getChannels()
    }
}
