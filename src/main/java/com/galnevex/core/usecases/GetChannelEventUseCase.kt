/*
 * Fetches a program from the extra-info repository by program id and channel id, keeping only
 * values that are AssetLive.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ExtraInfoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The channel with the given program as its event.
 */
class GetChannelEventUseCase(
    private val extraInfoRepository: ExtraInfoRepository
) : FlowUseCase<AssetLive, GetChannelEventUseCase.Params>() {

    /**
     * Values of any other type are dropped silently, so the flow may complete without emitting.
     */
    override suspend fun execute(params: Params): Flow<AssetLive> =
        extraInfoRepository.getProgram(params.programId, params.channelId).filterIsInstance<AssetLive>()

    data class Params(val programId: String, val channelId: String)
}
