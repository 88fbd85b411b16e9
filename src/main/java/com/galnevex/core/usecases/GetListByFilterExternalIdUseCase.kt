package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow

/**
 * The assets of the unified list with the given external id.
 */
class GetListByFilterExternalIdUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<List<IAsset>, String>() {

    override suspend fun execute(params: String): Flow<List<IAsset>> =
        channelRepository.getUnifiedListFromExternalId(params)
}
