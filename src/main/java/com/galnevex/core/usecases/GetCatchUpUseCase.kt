/*
 * Asks the program repository for the catch-up information of a Program and returns its LiveInfo
 * flow unchanged; whether the program is in the past is not checked here.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ProgramRepository
import kotlinx.coroutines.flow.Flow

/**
 * The catch-up playing url and token of a past program.
 */
class GetCatchUpUseCase(
    private val programRepository: ProgramRepository
) : FlowUseCase<LiveInfo, Program>() {

    override suspend fun execute(params: Program): Flow<LiveInfo> =
        programRepository.getCatchupInformation(params)
}
