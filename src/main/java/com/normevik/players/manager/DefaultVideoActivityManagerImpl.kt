package com.normevik.players.manager

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.core.viewmodels.VideoActivityViewModel

/**
 * Hands the asset to the player's view model, which gets its playing licence first where the
 * asset needs one.
 */
class DefaultVideoActivityManagerImpl(
    private val videoActivityViewModel: VideoActivityViewModel
) : VideoActivityManager {

    override fun setCurrentAsset(asset: IAsset) {
        videoActivityViewModel.setCurrentAssetWithLicense(asset)
    }
}
