/*
 * Asks the program repository for start-over live info about a program on a live asset, returning
 * its flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ProgramRepository

import kotlinx.coroutines.flow.Flow

class GetStartOverUseCase(
    private val programRepository: ProgramRepository
) : FlowUseCase<LiveInfo, GetStartOverUseCase.Params>() {

    override suspend fun execute(params: Params): Flow<LiveInfo> =
        programRepository.getStartOverInformation(params.assetLive, params.program)

    /**
     * The fields are var, so the program or asset can be replaced after the params are built,
     * before execute reads them.
     */
    data class Params(
        var program: Program,
        var assetLive: AssetLive
    )
}
