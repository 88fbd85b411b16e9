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
 * Common base for every playable item. It is Serializable, so subclass fields must be serializable
 * too. url, bookmarkPosition and the open flags can change after construction.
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
     * Same effect as assigning bookmarkPosition directly. The value is copied into the bookmark
     * string of toAbstractMediaElement.
     */
    fun setBookmark(bookmark: Int) {
        bookmarkPosition = bookmark
    }

    /**
     * Only id, title, url, token, channel, bookmark and ad fields come from this item. All other
     * fields get fixed defaults. player_data_type is MULTICAST only for live items and ignores
     * playerType.
     */
    fun toAbstractMediaElement(): AbstractMediaElement {
        val isVod = this is VodPlayableItem
        val isCatchup = this is CatchUpPlayableItem
        val isLive = this is LivePlayableItem
        val isStartOver = this is StartOverPlayableItem

        // The runtime subclass picks the scheme: live, then catch-up, then start-over, otherwise
        // "VOD". player_scheme and player_type always get the same value.
        return AbstractMediaElement(
            id = id,
            asset_id = id,
            main_title = title,
            title = title,
            url = url,
            sub_title = "",
            description = "",
            content_description_1 = "",
            content_description_2 = "",
            header_template = HeaderTemplate.NONE,
            age_label = 0,
            null,
            images_resources = ImageResources(
                imageNextAd = (this as? VodPlayableItem)?.imageNextAd ?: "",
                adBannerURL = adBannerURL ?: "",
            ),
            trailer_url = null,
            access_tags = emptyList(),
            0,
            "",
            user_status = AssetStatus.GUEST,
            player_scheme = if (isLive) "LIVE" else if (isCatchup) "LIVE_CATCHUP" else if (isStartOver) "LIVE_START_OVER" else "VOD",
            startover_url = if (isStartOver) url.toString() else "",
            catchup_url = if (isCatchup) url.toString() else "",
            0,
            bookmark = bookmarkPosition.toString(),
            0,
            "",
            0,
            false,
            player_type = if (isLive) "LIVE" else if (isCatchup) "LIVE_CATCHUP" else if (isStartOver) "LIVE_START_OVER" else "VOD",
            "",
            vod_info = VodInfo(),
            live_info = LiveInfo(),
            channel_data = ChannelData(id_canal = channelId.toString()),
            access_token = token,
            genre = "",
            is_trailer = false,
            main_service = "",
            allow_downloading = 0,
            unlocked_trailer = false,
            drm_key_retrieval_url = emptyList(),
            drm_platform = null,
            data_type = BlockElementTypes.LIST,
            movieDurationInSeconds = null,
            trailer = null,
            music_url = id,
            like_status = null,
            abstract_media_elements = null,
            player_data_type = if (isLive) PlayerMediaType.MULTICAST else PlayerMediaType.OTT,
            fast_play_button = null,
            fast_play_button_type = InfoPageButtonType.WATCH_NOW,
            color = 0,
            inline_trailer = false,
            background_image = "",
            text = "",
            sections = emptyList(),
            purchase_info = emptyList(),
            pause_vod_configuration = null,
            show_description = false,
            gooru_user_preferences = null,
            show_downloads_tab = false,
            status_carousel = emptyList(),
            isTrackEvents = when {
                // Each cast follows its matching is-check, so it cannot throw. VOD and any other
                // item never track events.
                isLive -> (this as LivePlayableItem).isInteractive
                isCatchup -> (this as CatchUpPlayableItem).isInteractive
                isStartOver -> (this as StartOverPlayableItem).isInteractive
                else -> false
            },
            ads = if (isVod) (this as VodPlayableItem).ads else emptyList(),
        )
    }
}
