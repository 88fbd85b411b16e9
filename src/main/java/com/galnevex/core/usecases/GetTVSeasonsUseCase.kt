/*
 * Fetches the seasons of a series as a flow of media elements, keyed by the element's originalId.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository

class GetTVSeasonsUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<List<AbstractMediaElement>, AbstractMediaElement>() {

    /**
     * An empty originalId falls back to id; a null originalId, or an empty one with a null id,
     * passes an empty string.
     */
    override suspend fun execute(params: AbstractMediaElement) = channelRepository.getSeasonsOfSeries(
        params.originalId?.let { it.ifEmpty { params.id } }.orEmpty()
    )
}
