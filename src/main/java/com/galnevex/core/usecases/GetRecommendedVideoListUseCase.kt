/*
 * Fetches the recommended list for a content from the VOD repository. The two inputs travel
 * together in one params type nested in the class.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.VodRepository
import kotlinx.coroutines.flow.Flow

class GetRecommendedVideoListUseCase(
    private val vodRepository: VodRepository
) : FlowUseCase<List<AbstractMediaElement>, GetRecommendedVideoListUseCase.RecommendedVideoParams>() {

    /**
     * The fields go to the repository in this order: externalContentId first, then contentType.
     */
    override suspend fun execute(params: RecommendedVideoParams): Flow<List<AbstractMediaElement>> =
        vodRepository.getRecommendedList(params.externalContentId, params.contentType)

    /**
     * As a data class, two params with equal fields compare equal.
     */
    data class RecommendedVideoParams(val externalContentId: String, val contentType: String)
}
