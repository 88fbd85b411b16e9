package com.normevik.players.manager

import com.galnevex.common.domain.channel.IAsset

/**
 * Chooses what the player plays next.
 */
interface VideoActivityManager {
    fun setCurrentAsset(asset: IAsset)
}
