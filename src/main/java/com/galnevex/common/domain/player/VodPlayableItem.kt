package com.galnevex.common.domain.player

import com.galnevex.common.domain.channel.Advertisement
import com.galnevex.common.domain.media.PlayerMediaType

/**
 * VOD-specific playable item with additional metadata for video-on-demand content.
 * Extends [PlayableItem] with VOD-specific properties like duration, trailer status, and advertisements.
 */
data class VodPlayableItem(
    private val _id: String,
    private val _title: String,
    private val _token: String? = null,
    private val _url: String? = null,
    private val _bookmarkPosition: Int = 0,
    private val _adBannerURL: String? = null,
    
    /**
     * Duration of the video
     */
    val duration: Long = 0L,
    
    /**
     * Whether this is a trailer
     */
    val isTrailer: Boolean = false,
    
    /**
     * Whether this is a preview
     */
    val isPreview: Boolean = false,
    
    /**
     * Type of player to use
     */
    val _playerType: PlayerMediaType = PlayerMediaType.OTT,
    
    /**
     * List of advertisements for this content.
     */
    val ads: List<Advertisement> = emptyList(),
    
    /**
     * URL of the next ad image.
     */
    val imageNextAd: String? = null
) : PlayableItem(
    id = _id,
    title = _title,
    token = _token,
    url = _url,
    bookmarkPosition = _bookmarkPosition,
    adBannerURL = _adBannerURL,
    playerType = _playerType
)
