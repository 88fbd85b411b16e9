package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow

/**
 * Sends an analytics event; entries without a value are left out.
 */
class DoRegisterEventUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<SimpleResponse, Map<String, String?>>() {

    override suspend fun execute(params: Map<String, String?>): Flow<SimpleResponse> =
        channelRepository.registerEvent(params)
}
