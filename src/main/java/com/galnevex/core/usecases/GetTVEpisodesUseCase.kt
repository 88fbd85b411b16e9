/*
 * Fetches the episodes of a season as a flow of media elements, keyed by the element's id.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository

class GetTVEpisodesUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<List<AbstractMediaElement>, AbstractMediaElement>() {

    /**
     * An empty id falls back to originalId; a null id, or an empty id with a null originalId,
     * passes an empty string.
     */
    override suspend fun execute(params: AbstractMediaElement) = channelRepository.getEpisodesOfSeason(
        params.id?.let { it.ifEmpty { params.originalId } }.orEmpty()
    )
}
