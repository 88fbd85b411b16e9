/*
 * Streams a program asset for an external program id and channel. For live assets, it replaces the
 * attached program with the result of a catch-up availability check before emitting.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ExtraInfoRepository
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class GetExtraInfoProgramUseCase(
    private val extraInfoRepository: ExtraInfoRepository,
    private val validateProgramCatchUp: ValidateProgramCatchUp
) : FlowUseCase<IAsset, GetExtraInfoProgramUseCase.Params>() {
    /**
     * Destructured by position in execute, so the field order must keep matching the repository's
     * argument order.
     */
    data class Params(
        val externalProgramId: String,
        val channelID: String
    )

    override suspend fun execute(params: Params): Flow<IAsset> {
        val (externalProgramId, channelID) = params
        return extraInfoRepository.getProgram(
            externalProgramId,
            channelID
        ).filterNotNull().map {
            // The same asset instance is mutated and returned, not copied, and every other asset
            // kind passes through unchanged.
            when (it) {
                is AssetLive -> {
                    it.apply {
                        // Only live assets with a program get their catch-up availability checked
                        program?.let { current ->
                            setProgram(validateProgramCatchUp.checkProgramAvailability(current))
                        }
                    }
                }

                else -> it
            }
        }
    }
}
