package com.normevik.players

import com.normevik.players.manager.AdControlState
import com.galnevex.common.domain.channel.AdvertisementTypes

/**
 * What the ads manager asks of the screen that hosts the players.
 */
interface IPlayerCallbackInterface {
    fun onBackPressed()
    fun adsControlStates(adControlState: AdControlState)
    fun getAdVideoInfo(id: String, adType: AdvertisementTypes)
    fun loadAsset()
}
