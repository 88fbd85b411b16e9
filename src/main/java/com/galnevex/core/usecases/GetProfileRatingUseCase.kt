/*
 * Emits the rating of the first profile rating entry whose externalContentId equals params, or 0
 * when there is none.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class GetProfileRatingUseCase(
    private val channelRepository: ChannelRepository,
) : FlowUseCase<Int, String>() {

    override suspend fun execute(
        params: String,
    ): Flow<Int> = try {
        // If building this flow throws, the catch returns a flow of a single 0. A missing entry or
        // a null rating also maps to 0.
        channelRepository.getProfileRatingList().map { list ->
            list.firstOrNull { it.externalContentId == params }
        }.mapLatest { it?.rating ?: 0 }
    } catch (e: Exception) {
        flowOf(0)

    }
}
