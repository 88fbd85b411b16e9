package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow

class AddContentToFavouritesUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<Unit?, String?>() {

    /**
     * A null content id is sent as an empty one, without any check.
     */
    override suspend fun execute(parameters: String?): Flow<Unit?> {
        return channelRepository.addToFavourites(parameters.orEmpty())
    }
}
