/*
 * Loads one program by program and channel id and emits it after the catch-up validator has
 * checked its availability. Null emissions from the repository are dropped before validation, so
 * the flow emits only non-null programs and may emit nothing at all.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.Program
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ExtraInfoRepository
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class GetSimpleProgramUseCase(
    private val extraInfoRepository: ExtraInfoRepository,
    private val validateProgramCatchUp: ValidateProgramCatchUp
) :
    FlowUseCase<Program, GetSimpleProgramUseCase.ProgramRequest>() {
    /**
     * Each program the repository emits is validated separately, so a repository flow that emits
     * again yields a freshly checked program each time.
     */
    override suspend fun execute(params: ProgramRequest): Flow<Program> {
        return extraInfoRepository.getProgramAsset(params.programId, params.channelId)
            .filterNotNull()
            .map { program ->
                // The catch-up and start-over flags are set by the rules at emission time.
                validateProgramCatchUp.checkProgramAvailability(program)
            }
    }

    /**
     * Both ids go to the repository in the order program id, then channel id.
     */
    data class ProgramRequest(
        val programId: String,
        val channelId: String
    )
}
