/*
 * Describes a catch-up playback item: the shared playback fields go up to PlayableItem through the
 * constructor, while channel name, duration, time window, interactivity and promotion data stay on
 * this class.
 */
package com.galnevex.common.domain.player

import com.galnevex.common.domain.media.PlayerMediaType

/**
 * The underscore-prefixed parameters exist only to feed PlayableItem by position, where channel id
 * comes before ad banner URL.
 */
data class CatchUpPlayableItem(
    private val _id: String,
    private val _title: String,
    private val _token: String? = null,
    private val _url: String? = null,
    private val _bookmarkPosition: Int = 0,
    private val _channelId: String? = null,
    private val _adBannerURL: String? = null,
    val duration: Long = 0,
    val channelName: String,
    val _playerType: PlayerMediaType = PlayerMediaType.OTT,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val isInteractive: Boolean = false,
    val promotionType: String = "",
    val promotionLink: String = ""
) : PlayableItem(_id, _title, _token, _url, _bookmarkPosition, _playerType, _channelId, _adBannerURL)
