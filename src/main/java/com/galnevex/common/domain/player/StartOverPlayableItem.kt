/*
 * Models a start-over item that forwards its underscore-prefixed fields to PlayableItem and adds
 * window times, channel name, interactivity and promotion data; duration and currentDuration
 * derive from startTime and endTime on every read.
 */
package com.galnevex.common.domain.player

import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.media.PlayerMediaType

data class StartOverPlayableItem(
    private val _id: String,
    private val _title: String,
    private val _token: String? = null,
    private val _url: String? = null,
    private val _bookmarkPosition: Int = 0,
    private val _channelId: String? = null,
    private val _adBannerURL: String? = null,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val channelName: String,
    val _playerType: PlayerMediaType = PlayerMediaType.OTT,
    val isInteractive: Boolean = false,
    val promotionType: String = "",
    val promotionLink: String = "",
    var shouldStartFromPause: Boolean = false,
) : PlayableItem(
    id = _id,
    title = _title,
    token = _token,
    url = _url,
    bookmarkPosition = _bookmarkPosition,
    playerType = _playerType,
    channelId = _channelId,
    adBannerURL = _adBannerURL,
) {
    /**
     * Window length; for example, start 1000 and end 4000 give 3000.
     */
    val duration: Long
        get() = endTime - startTime
    /**
     * Time elapsed since startTime, which grows on each call and is not capped at endTime.
     */
    val currentDuration: Long
        get() = currentTimeMillis() - startTime
}
