package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.Program
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ExtraInfoRepository
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetSimpleProgramUseCase(
    private val extraInfoRepository: ExtraInfoRepository,
    private val validateProgramCatchUp: ValidateProgramCatchUp
) :
    FlowUseCase<Program, GetSimpleProgramUseCase.ProgramRequest>() {
    override suspend fun execute(params: ProgramRequest): Flow<Program> {
        return extraInfoRepository.getProgramAsset(params.programId, params.programId)
            .map { program ->
                if (program != null) {
                    // This sets the flag on the emitted program itself, so it reflects the
                    // catch-up rules at emission time.
                    program.startOverEnable = validateProgramCatchUp.isStartOverEnable(program)
                    program
                } else {
                    Program()
                }
            }
    }

    data class ProgramRequest(
        val programId: String,
        val channelId: String
    )
}
