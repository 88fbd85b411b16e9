/*
 * Builds a channel's program schedule as a flow: the channel list is fetched, then the programs
 * for the filter's dates and channel. Each program is enriched before it is emitted. It takes its
 * channel's logo when it lacks one and passes through the catch-up availability check. If it has
 * not yet ended, it also carries the pay-per-view plan found by its ppvId.
 */
package com.galnevex.core.usecases

import android.util.Log
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.PayPerViewRepository
import com.galnevex.network.cloud.repository.ProgramRepository
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp
import com.galnevex.network.db.flowFlatMap
import com.galnevex.network.db.flowFlatMapTransform
import kotlinx.coroutines.flow.Flow

class GetChannelScheduleUseCase(
    private val programRepository: ProgramRepository,
    private val channelRepository: ChannelRepository,
    private val payPerViewRepository: PayPerViewRepository,
    private val validateProgramCatchUp: ValidateProgramCatchUp
) : FlowUseCase<List<Program>, ProgramFilter>() {

    override suspend fun execute(params: ProgramFilter): Flow<List<Program>> {
        Log.d("STEP_ISSUE", "PPV_FLOW GetChannelScheduleUseCase execute getChannels & getCurrentPrograms with channelId = ${params.channelId}")
        // The channel list is taken first so that the logo lookup below can match each program to
        // its channel by id.
        return flowFlatMapTransform(channelRepository.getChannels()) { channelsList ->
            val currentPrograms =
                programRepository.getCurrentPrograms(params.startDate, params.endDate, params.channelId)

            currentPrograms.flowFlatMap { programs ->
                Log.d("STEP_ISSUE", "PPV_FLOW GetChannelScheduleUseCase response with channelId = ${params.channelId} size: ${programs.size}")

                val updatedPrograms = programs.map { program ->

                    // Fall back to the channel's logo when the program has none
                    channelsList.find { it.id == program.channelId }?.imageResources?.channelLogoImage?.let { channelLogoImage ->
                        if (program.imageResources.channelLogoImage.isEmpty()) {
                            // This assigns to the program's own imageResources rather than to a
                            // copy, so the fallback logo stays on that instance.
                            program.imageResources.channelLogoImage = channelLogoImage
                        }
                    }

                    // Only programs whose end lies after now get a plan: a program ending at
                    // 10:00, checked at 09:30, is looked up by ppvId, while one that ended at
                    // 09:00 is not.
                    if (program.end > currentTimeMillis()) {
                        validateProgramCatchUp.checkProgramAvailability(program).copy(
                            payPerViewPlan = payPerViewRepository.findPayPerViewById(program.ppvId)
                        )
                    } else {
                        validateProgramCatchUp.checkProgramAvailability(program)
                    }
                }

                updatedPrograms
            }

        }
    }
}
