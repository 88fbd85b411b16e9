/*
 * Loads extended data for an asset and, when the result is a live asset holding a programme, swaps
 * that programme for the one returned by the catch-up availability check before emitting the
 * asset.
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

class GetExtendedProgramUseCase(
    private val extraInfoRepository: ExtraInfoRepository,
    private val validateProgramCatchUp: ValidateProgramCatchUp
) : FlowUseCase<IAsset, IAsset>() {

    override suspend fun execute(asset: IAsset): Flow<IAsset> {
        // Null emissions are dropped before mapping; results that are not AssetLive, or have no
        // programme, are emitted untouched.
        return extraInfoRepository.getExtendedProgram(asset).filterNotNull().map { assetResponse ->
            (assetResponse as? AssetLive)?.program?.let { program ->
                val checkCatchUpProgram = validateProgramCatchUp.checkProgramAvailability(program)
                assetResponse.setProgram(checkCatchUpProgram)
            }
            // The let block's result is discarded, so the emitted value is always assetResponse
            // itself.
            assetResponse
        }
    }
}
