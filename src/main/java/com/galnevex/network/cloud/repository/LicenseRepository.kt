/*
 * Declares license acquisition for VOD, trailer, catch-up, start-over, live and recording
 * playback. Every method is non-suspend. Each takes an optional asset and an optional playable
 * item, both defaulting to null, and returns a Flow that may emit null.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.player.PlayableItem
import kotlinx.coroutines.flow.Flow

interface LicenseRepository {

    fun obtainVodLicense(asset: IAsset?=null, playableItem: PlayableItem?=null): Flow<PlayableItem?>
    fun obtainTrailerLicense(asset: IAsset?=null, playableItem: PlayableItem?=null): Flow<PlayableItem?>
    fun obtainCatchUpLicense(asset: IAsset?=null, playableItem: PlayableItem?=null): Flow<PlayableItem?>
    fun obtainStartOverLicense(asset: IAsset?=null, playableItem: PlayableItem?=null): Flow<PlayableItem?>
    /**
     * Live is the only method that also needs a PayPerViewRepository, which has no default;
     * callers can use named arguments to skip the two nullable ones.
     */
    fun obtainLiveLicense(asset: IAsset?=null, playableItem: PlayableItem?=null, payPerViewRepository: PayPerViewRepository): Flow<PlayableItem?>
    fun obtainRecordingLicense(asset: IAsset?=null, playableItem: PlayableItem?=null): Flow<PlayableItem?>
}
