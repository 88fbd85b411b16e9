/*
 * Asks the repository's remote source for subscribed channels, using the token supplied at
 * construction.
 */
package com.galnevex.network.cloud.datasourceImpl

internal class FetchRemoteSubscribedRequest(
    private val repository: ChannelRepositoryImpl,
    private val token: String,
) {
    suspend operator fun invoke() =
        repository.remote.getChannelsSubscribed(token)
}
