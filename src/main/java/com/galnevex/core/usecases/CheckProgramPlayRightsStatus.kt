package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.ProgramPayPerViewStatus
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository

import kotlinx.coroutines.flow.flow

internal class CheckProgramPlayRightsStatus(

    private val subscriptionsRepository: SubscriptionsRepository
) :
    FlowUseCase<ProgramPayPerViewStatus<AbstractMediaElement>, CheckProgramPlayRightsStatus.Params>() {
    /**
     * flow wraps the block from programPlayRightsBlock, so the rights check runs on each
     * collection, not when execute is called.
     */
    override suspend fun execute(params: Params) = flow(
        programPlayRightsBlock(
            params, subscriptionsRepository
        )
    )

    data class Params(val program: Program? = null, val element: AbstractMediaElement? = null)
}
