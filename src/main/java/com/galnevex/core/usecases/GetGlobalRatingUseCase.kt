package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The average rating of a content; 0 when it has none.
 */
class GetGlobalRatingUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<Float, String>() {

    override suspend fun execute(params: String): Flow<Float> =
        channelRepository.getGlobalRating(params).map { it ?: 0f }
}
