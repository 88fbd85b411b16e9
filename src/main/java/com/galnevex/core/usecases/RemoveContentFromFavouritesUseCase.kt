/*
 * Removes a favourite by passing the string parameter to the channel repository and returning that
 * repository's flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow

class RemoveContentFromFavouritesUseCase(private val channelRepository: ChannelRepository) :
    FlowUseCase<Unit, String>() {
    override suspend fun execute(params: String): Flow<Unit> =
        channelRepository.removeFromFavourites(params)
}
