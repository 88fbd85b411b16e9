/*
 * Turns a requested playback kind into a flow of PlayableItem licences. execute sends the asset
 * and item to the LicenseRepository method that matches the type, and drops null emissions from
 * the flow that method returns.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.player.PlayableItem
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.LicenseRepository
import com.galnevex.network.cloud.repository.PayPerViewRepository
import kotlinx.coroutines.flow.filterNotNull

class GetPlayingLicenseUseCase(
    private val licenseRepository: LicenseRepository,
    private val payPerViewRepository: PayPerViewRepository,
) : FlowUseCase<PlayableItem, GetPlayingLicenseUseCase.Params>() {

    /**
     * Asset and item default to null and are passed on unchecked. Type defaults to VOD, so
     * Params() asks for a VOD licence.
     */
    data class Params(
        val asset: IAsset? = null,
        val playableItem: PlayableItem? = null,
        val type: PlayingLicenseType = PlayingLicenseType.VOD,
    ) {
        enum class PlayingLicenseType {
            VOD, LIVE, CATCH_UP, START_OVER, RECORDING, TRAILER,
        }
    }

    /**
     * The when is an exhaustive expression, so a new enum value will not compile until it has a
     * branch; filterNotNull wraps whichever branch runs.
     */
    override suspend fun execute(params: Params) = when (params.type) {
        // Only the live request also receives payPerViewRepository.
        Params.PlayingLicenseType.LIVE -> licenseRepository.obtainLiveLicense(params.asset, params.playableItem, payPerViewRepository)
        Params.PlayingLicenseType.VOD -> licenseRepository.obtainVodLicense(params.asset, params.playableItem)
        Params.PlayingLicenseType.TRAILER -> licenseRepository.obtainTrailerLicense(params.asset, params.playableItem)
        Params.PlayingLicenseType.CATCH_UP -> licenseRepository.obtainCatchUpLicense(params.asset, params.playableItem)
        Params.PlayingLicenseType.START_OVER -> licenseRepository.obtainStartOverLicense(params.asset, params.playableItem)
        Params.PlayingLicenseType.RECORDING -> licenseRepository.obtainRecordingLicense(params.asset, params.playableItem)
    }.filterNotNull()
}
