package com.galnevex.core.usecases

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow

/**
 * The assets of a catalog's unified list, folders opened into their assets.
 */
class GetListForCatalogExternalIdUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<List<AbstractMediaElement>, String>() {

    override suspend fun execute(params: String): Flow<List<AbstractMediaElement>> =
        channelRepository.getUnifiedListFlattenedAssetsFromExternalId(params)
}
