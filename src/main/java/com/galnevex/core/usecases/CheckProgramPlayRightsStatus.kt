package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.ProgramPayPerViewStatus
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class CheckProgramPlayRightsStatus(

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

    data class Params(val channelProgram: Program? = null, val mediaElement: AbstractMediaElement? = null)
}

/**
 * The pay-per-view id of the program, else of the media element's current event, decides: without
 * one the program is free to play, with one the household's purchases answer.
 */
internal fun programPlayRightsBlock(
    params: CheckProgramPlayRightsStatus.Params,
    subscriptionsRepository: SubscriptionsRepository
): suspend FlowCollector<ProgramPayPerViewStatus<AbstractMediaElement>>.() -> Unit = {
    val ppvId = params.channelProgram?.ppvId ?: params.mediaElement?.currentEvent?.ppvId
    emit(
        if (ppvId.isNullOrEmpty()) ProgramPayPerViewStatus.ALLOWED()
        else subscriptionsRepository.getProgramPlayRightStatus(ppvId)
    )
}
