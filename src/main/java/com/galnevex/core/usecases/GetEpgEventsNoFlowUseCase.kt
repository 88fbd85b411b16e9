/*
 * Loads the programs of one channel for a date range and passes each loaded list on unchanged,
 * calling the catch-up availability check on every program along the way. The filter's start, end,
 * channel id and pay-per-view flag go straight to the repository.
 */
package com.galnevex.core.usecases

import android.util.Log

import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.common.domain.extensions.isFutureFromNow
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.PayPerViewRepository
import com.galnevex.network.cloud.repository.ProgramRepository
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp
import com.galnevex.network.db.flowFlatMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

class GetEpgEventsNoFlowUseCase(
    private val programRepository: ProgramRepository,
    private val payPerViewRepository: PayPerViewRepository,
    private val validateProgramCatchUp: ValidateProgramCatchUp
) : FlowUseCase<List<Program>, ProgramFilter>() {

    override suspend fun execute(params: ProgramFilter): Flow<List<Program>> {
        // Logs under the STEP_ISSUE tag with the channel id, so that a request can be matched with
        // its response log below.
        Log.d("STEP_ISSUE", "PPV_FLOW GetEpgEventsNoFlowUseCase execute channelId = ${params.channelId}")
        return programRepository.getProgramsByStartEndAndIdNoFlow(
            params.startDate,
            params.endDate,
            params.channelId,
            params.channelIsPayPerView
        ).flowFlatMap { programList ->
            Log.d("STEP_ISSUE", "PPV_FLOW GetEpgEventsNoFlowUseCase response channelId = ${params.channelId} list size: ${programList.size}")

            // The check at the end of this block runs for every program, including those whose end
            // has already passed.
            programList.map { pr ->
                if (pr.end.isFutureFromNow()) {
                    runBlocking {
                    }
                }
                validateProgramCatchUp.checkProgramAvailability(pr)
            }
            // The checked programs are discarded; the original list is emitted
            programList
        }
    }
}
