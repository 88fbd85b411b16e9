/*
 * Defines the serializable base for items the player can open. It holds the shared id, title,
 * stream address, token, bookmark, channel and ad banner values that concrete subclasses pass up
 * through the constructor. Url and bookmark stay mutable so callers can update them after
 * creation. toAbstractMediaElement checks the runtime subclass to map these values onto a media
 * element, with fixed defaults for everything else.
 */
package com.galnevex.common.domain.player

import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.ChannelData
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.HeaderTemplate
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.media.PlayerMediaType
import java.io.Serializable

/**
 * reloadItem defaults to true and pinRequested to false; both are open so subclasses may override
 * them, and toAbstractMediaElement reads neither.
 */
abstract class PlayableItem(
    val id: String,
    val title: String,
    val token: String? = null,
    var url: String? = null,
    var bookmarkPosition: Int = 0,
    val playerType: PlayerMediaType = PlayerMediaType.OTT,
    val channelId: String? = null,
    val adBannerURL: String? = null,
    open var reloadItem: Boolean = true,
    open var pinRequested: Boolean = false,
) : Serializable {
    /**
     * This is a plain assignment with no range check, so any Int, including a negative one,
     * reaches positionBookmark as its decimal string; for example, 90000 becomes "90000".
     */
    fun setBookmark(bookmark: Int) {
        bookmarkPosition = bookmark
    }

    /**
     * Only id, title, url, token, channel, bookmark and ad fields come from this item. All other
     * fields get fixed defaults. playerMediaType is MULTICAST only for live items and ignores
     * playerType.
     */
    fun toAbstractMediaElement(): AbstractMediaElement {
        // Each flag is one runtime type check; a subclass matching none of the four gets typeAsset
        // "VOD", isInteractive false and no ads.
        val isVod = this is VodPlayableItem
        val isCatchup = this is CatchUpPlayableItem
        val isLive = this is LivePlayableItem
        val isStartOver = this is StartOverPlayableItem

        // The runtime subclass picks the asset type: live, then catch-up, then start-over,
        // otherwise "VOD".
        return AbstractMediaElement(
            id = id,
            originalId = id,
            title = title,
            url = url,
            trailerId = null,
            previewId = null,
            headerTemplate = HeaderTemplate.NONE,
            imageResources = ImageResources(adBannerImage = adBannerURL ?: ""),
            currentEvent = null,
            events = emptyList(),
            prLevel = 0,
            assetStatus = AssetStatus.GUEST,
            typeAsset = if (isLive) "LIVE" else if (isCatchup) "LIVE_CATCHUP" else if (isStartOver) "LIVE_START_OVER" else "VOD",
            startOverUrl = if (isStartOver) url.toString() else "",
            catchUpUrl = if (isCatchup) url.toString() else "",
            startOverWindow = 0,
            positionBookmark = bookmarkPosition.toString(),
            vodInfo = VodInfo(),
            liveInfo = LiveInfo(),
            channelData = ChannelData(channelId = channelId ?: ""),
            token = token,
            blockElementType = BlockElementTypes.LIST,
            playerMediaType = if (isLive) PlayerMediaType.MULTICAST else PlayerMediaType.OTT,
            infoPageButtonType = InfoPageButtonType.WATCH_NOW,
            isInteractive = when {
                // Each cast sits behind its matching flag, so it runs only after that type check
                // has already passed.
                isLive -> (this as LivePlayableItem).isInteractive
                isCatchup -> (this as CatchUpPlayableItem).isInteractive
                isStartOver -> (this as StartOverPlayableItem).isInteractive
                else -> false
            },
            ads = if (isVod) (this as VodPlayableItem).ads else emptyList(),
        )
    }
}
