/*
 * Describes a live-channel playback item on top of PlayableItem. It adds the programme window,
 * start-over and pay-per-view flags, and overrides the base reload and PIN-request flags as
 * mutable properties.
 */
package com.galnevex.common.domain.player

import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.media.PlayerMediaType

/**
 * The ad banner URL and channel id are declared in the opposite order from the base, but they are
 * passed to PlayableItem in its own order.
 */
data class LivePlayableItem(
    private val _id: String,
    private val _title: String,
    private val _token: String? = null,
    private val _url: String? = null,
    private val _bookmarkPosition: Int = 0,
    private val _adBannerURL: String? = null,
    private val _channelId: String? = null,
    val canStartOver: Boolean = false,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val channelName: String,
    val _playerType: PlayerMediaType = PlayerMediaType.OTT,
    val isPpvChannel: Boolean = false,
    override var reloadItem: Boolean = true,
    override var pinRequested: Boolean = false,
    val isInteractive: Boolean = false,
    val promotionType: String = "",
    val promotionLink: String = ""
) : PlayableItem(_id, _title, _token, _url, _bookmarkPosition, _playerType, _channelId, _adBannerURL) {

    /**
     * Derived from the window each time. With both times at their default of 0 it is 0, and an
     * endTime before startTime gives a negative value.
     */
    val duration: Long
        get() = endTime - startTime

    /**
     * Read against currentTimeMillis() on every access, so it keeps growing. A future startTime
     * gives a negative result.
     */
    val currentDuration: Long
        get() = (currentTimeMillis() - startTime)

}
