package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.ImageResolutionConstants.getImageUrl
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResourceType.*
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.Client.*
import com.galnevex.network.guigo.domain.asset.TvShowSeasonChild
import com.galnevex.network.guigo.domain.asset.TvShowSeries
import com.galnevex.network.guigo.domain.asset.UniqueVideo

/**
 * Deserialized by Gson through the SerializedName keys. Every field defaults to null, so a payload
 * that leaves out a key yields a Channel with that source missing rather than a failure. The
 * fields are private and read only by getImage, which treats a null list, a null series or season,
 * and an empty list all as "no image from this source".
 */
data class Channel(
    @SerializedName("attachments")
    private var attachments: List<Attachment>? = null,
    @SerializedName("tvShowSeries")
    private var tvShowSeries: TvShowSeries? = null,
    @SerializedName("tvShowSeason")
    private var tvShowSeason: TvShowSeasonChild? = null,
    @SerializedName("uniqueVideos")
    private val uniqueVideos: List<UniqueVideo>? = null
): AbstractItem() {

    // Looks up the image URL for a given client and image resource type, from the
    // channel's attachments, its series, its season and its unique videos.
    private fun getImage(
        client: Client,
        imageResourceType: ImageResourceType,
        assetType: String,
    ): String {
        // Both this when and each inner when are used as the returned value with no else, so they
        // must cover every Client and every ImageResourceType. Adding an enum constant will not
        // compile until each of the five client branches handles it. Each case returns a URL
        // string and never null; "" means no source had a usable image.
        return when (client) {
            GTD -> {
                when (imageResourceType) {
                    CHANNEL_LOGO -> {
                        // The in-check tests membership only, so the order inside listOf gives no
                        // priority. The first attachment in the channel's own list whose id is any
                        // of the four wins. Example: [HorizontalImage → A, Logo → B] returns A's
                        // URL even though Logo is listed earlier here.
                        attachments?.filter { item: Attachment -> item.id in listOf("SquareImage","Logo","CHANNEL_LOGO","HorizontalImage") }
                            ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                // mapNotNull drops videos with no attachments or no match, so this
                                // picks the first video that yields a URL, in list order. This
                                // differs from the single lists above, where only the first match
                                // counts.
                                it.attachments?.filter { innerItem ->
                                    innerItem.id == "VerticalImage"
                                }?.map { innerItem -> innerItem.value?.getImageUrl(0, 0) }
                                    ?.firstOrNull()
                            }
                                ?.firstOrNull() ?: ""
                    }
                    // Priority: channel VerticalImage, then channel horizontal_background, then
                    // series and season VerticalImage, then any video's VerticalImage. The
                    // channel's horizontal_background is tried before the series' vertical image.
                    // Every level passes the same 220, 330 pair, so whichever source wins comes
                    // back at the one requested size.
                    POSTER_VERTICAL -> {
                        // Each step is "filter, map to a URL, take the first". A step gives null
                        // when the list is null, has no match, or its first match has a null
                        // value. Only then does ?: fall through.
                        attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                            ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: attachments?.filter { item: Attachment ->
                                item.id == "horizontal_background"
                            }?.map { it.value?.getImageUrl(220, 330) }
                                ?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "VerticalImage"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(220, 330)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    POSTER_HORIZONTAL -> {
                        attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                            ?.map { it.value?.getImageUrl(580, 300) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(580, 300) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "HorizontalImage"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(580, 300)
                                }?.firstOrNull()
                            }
                                ?.firstOrNull()
                                ?: ""
                    }
                    CONTENT_BANNER -> {
                        attachments?.filter { item: Attachment -> item.id == "long_banner" }
                            ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "long_banner" }
                                ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "long_banner" }
                                ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "long_banner"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(1280, 654)
                                }?.firstOrNull()
                            }
                                ?.firstOrNull() ?: ""
                    }
                    // Unlike the other cases, this one starts with two early returns and then a
                    // plain fallback chain. A horizontal_background image on the channel or on any
                    // video wins over everything else.
                    INFOPAGE_FULLSCREEN -> {
                        // firstOrNull with a predicate takes the first horizontal_background
                        // attachment. If its value is null, let does not run and the search
                        // continues below. A second horizontal_background in the same list is not
                        // tried.
                        attachments?.firstOrNull {
                            it.id == "horizontal_background"
                        }?.value?.let {
                            // return@getImage leaves the whole method with this URL, not just the
                            // let block, so nothing below runs.
                            return@getImage it.getImageUrl(1920, 1080)
                        }
                        // Null video attachment lists count as empty. Flattening keeps video
                        // order, so the first horizontal_background across all videos, in order,
                        // is the one used.
                        uniqueVideos?.flatMap { it.attachments ?: emptyList() }
                            ?.firstOrNull {
                                it.id == "horizontal_background"
                            }?.value?.let {
                                return@getImage it.getImageUrl(1920, 1080)
                            }
                        // This runs only when neither early return fired. Order: channel
                        // VerticalImage, series HorizontalImage, channel banner_horizontal,
                        // channel long_banner, season HorizontalImage, then per video. Each
                        // candidate is requested at 1920, 1080.
                        attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: attachments?.filter { item: Attachment ->
                                item.id == "banner_horizontal"
                            }?.map { it.value?.getImageUrl(1920, 1080) }
                                ?.firstOrNull()
                            ?: attachments?.filter { item: Attachment ->
                                item.id == "long_banner"
                            }?.map { it.value?.getImageUrl(1920, 1080) }
                                ?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                // Within one video, long_banner is preferred. That video's
                                // horizontal_background is used only when the first long_banner
                                // match gives null. Across videos, the first one yielding either
                                // URL wins.
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "long_banner"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull() ?: it.attachments?.filter { item: Attachment ->
                                    item.id == "horizontal_background"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()

                            }?.firstOrNull() ?: ""

                    }
                    // Only the channel and its videos are searched here. The series and season are
                    // not consulted for this type.
                    AD_BANNER -> {
                        attachments?.filter { item: Attachment -> item.id == "player_banner" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "player_banner"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // TITLE_LOGO, like CHANNEL_LOGO, passes 0, 0 rather than a fixed pair, and
                    // searches only the channel and its videos.
                    TITLE_LOGO -> {
                        attachments?.filter { item: Attachment -> item.id == "title_logo" }
                            ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "title_logo"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(0, 0)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // CHANNEL_BANNER and CHANNEL_IMAGE look for attachment ids spelled exactly
                    // like the enum names. The id comparison is case-sensitive.
                    CHANNEL_BANNER -> {
                        attachments?.filter { item -> item.id == "CHANNEL_BANNER" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull { item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "CHANNEL_BANNER"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    CHANNEL_IMAGE -> {
                        attachments?.filter { item -> item.id == "CHANNEL_IMAGE" }
                            ?.map { it.value?.getImageUrl(720, 405) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull { item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "CHANNEL_IMAGE"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(720, 405)
                                }?.firstOrNull()
                            }
                                ?.firstOrNull() ?: ""
                    }
                }
            }
            // Same sources and order as GTD, except where a case below names a different id. Keep
            // the two in step by hand when changing either one.
            AVATEL -> {
                when (imageResourceType) {
                    CHANNEL_LOGO -> {
                        // The ids are listed in another order than in the GTD branch. Because in
                        // only tests membership, the result is the same: the channel's attachment
                        // order decides which of the four ids wins.
                        attachments?.filter { item: Attachment -> item.id in listOf("CHANNEL_LOGO","Logo","SquareImage","HorizontalImage") }
                            ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull{ item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "VerticalImage"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(0, 0)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    POSTER_VERTICAL -> {
                        attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                            ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: attachments?.filter { item: Attachment ->
                                item.id == "horizontal_background"
                            }?.map { it.value?.getImageUrl(220, 330) }
                                ?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull{ item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "VerticalImage"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(220, 330)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    POSTER_HORIZONTAL -> {
                        attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                            ?.map { it.value?.getImageUrl(580, 300) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(580, 300) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "HorizontalImage"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(580, 300)
                                }?.firstOrNull()
                            }?.firstOrNull()
                                ?: ""
                    }
                    CONTENT_BANNER -> {
                        attachments?.filter { item: Attachment -> item.id == "long_banner"  }
                            ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "long_banner" }
                                ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "long_banner" }
                                ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull { item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "HorizontalImage"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(1280, 654)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // Same two early returns on horizontal_background, then the same fallback
                    // chain as GTD.
                    INFOPAGE_FULLSCREEN -> {
                        attachments?.firstOrNull {
                            it.id == "horizontal_background"
                        }?.value?.let {
                            return@getImage it.getImageUrl(1920, 1080)
                        }

                        // A video with null attachments adds nothing to the flattened list. It
                        // does not stop the search.
                        uniqueVideos?.flatMap { it.attachments ?: emptyList() }
                            ?.firstOrNull {
                                it.id == "horizontal_background"
                            }?.value?.let {
                                return@getImage it.getImageUrl(1920, 1080)
                            }
                        attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: attachments?.filter { item: Attachment ->
                                item.id == "banner_horizontal"
                            }?.map { it.value?.getImageUrl(1920, 1080) }
                                ?.firstOrNull()
                            ?: attachments?.filter { item: Attachment ->
                                item.id == "long_banner"
                            }?.map { it.value?.getImageUrl(1920, 1080) }
                                ?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "long_banner"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull() ?: item.attachments?.filter { item: Attachment ->
                                    item.id == "horizontal_background"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()

                            }?.firstOrNull() ?: ""

                    }
                    AD_BANNER -> {
                        attachments?.filter { item: Attachment -> item.id == "player_banner" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "player_banner"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // Passes 0, 0 like the GTD TITLE_LOGO case. Only the channel and its videos
                    // are searched.
                    TITLE_LOGO -> {
                        attachments?.filter { item: Attachment -> item.id == "title_logo" }
                            ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "title_logo"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(0, 0)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    CHANNEL_BANNER -> {
                        attachments?.filter { item: Attachment -> item.id == "CHANNEL_BANNER" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull { item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "CHANNEL_BANNER"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    CHANNEL_IMAGE -> {
                        attachments?.filter { item: Attachment -> item.id == "CHANNEL_IMAGE"}
                            ?.map { it.value?.getImageUrl(720, 405) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "CHANNEL_IMAGE"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(720, 405)
                                }?.firstOrNull()
                            }
                                ?.firstOrNull() ?: ""
                    }
                }
            }
            // GUIGO and GUIGO_ALT share every case. CHANNEL_LOGO alone checks which of the two it
            // is.
            GUIGO, GUIGO_ALT -> {
                when (imageResourceType) {
                    CHANNEL_LOGO -> {
                        // GUIGO_ALT takes SquareImage at all three levels, and GUIGO takes
                        // VerticalImage at all three. Neither uses the four-id list of GTD, AVATEL
                        // and ANDORRA_TELECOM.
                        if (client == GUIGO_ALT) {
                            attachments?.filter { item: Attachment -> item.id == "SquareImage" }
                                ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                                ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "SquareImage" }
                                    ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                                ?: uniqueVideos?.mapNotNull {
                                    // Per video, only the first SquareImage match counts. Videos
                                    // whose match has a null value are skipped by mapNotNull, and
                                    // the next video is tried.
                                    it.attachments?.filter { item: Attachment ->
                                        item.id == "SquareImage"
                                    }?.map { innerItem ->
                                        innerItem.value?.getImageUrl(0, 0)
                                    }?.firstOrNull()
                                }?.firstOrNull() ?: ""
                        } else {
                            attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                                ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                    ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                                ?: uniqueVideos?.mapNotNull {
                                    it.attachments?.filter { item: Attachment ->
                                        item.id == "VerticalImage"
                                    }?.map { innerItem: Attachment -> innerItem.value?.getImageUrl(0, 0) }?.firstOrNull()
                                }
                                    ?.firstOrNull() ?: ""
                        }
                    }
                    // Same priority as GTD: channel VerticalImage, channel horizontal_background,
                    // series VerticalImage, season VerticalImage, then videos.
                    POSTER_VERTICAL -> {
                        attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                            ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: attachments?.filter { item: Attachment ->
                                item.id == "horizontal_background"
                            }?.map { it.value?.getImageUrl(220, 330) }
                                ?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map {
                                    it.value?.getImageUrl(220, 330)
                                }?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map {
                                    it.value?.getImageUrl(220, 330)
                                }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "VerticalImage"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(220, 330)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // The season is not consulted for POSTER_HORIZONTAL in any client. Only the
                    // channel, the series and the videos are searched.
                    POSTER_HORIZONTAL -> {
                        attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                            ?.map { it.value?.getImageUrl(580, 300) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map {
                                    it.value?.getImageUrl(580, 300)
                                }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "HorizontalImage"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(580, 300)
                                }?.firstOrNull()
                            }?.firstOrNull()
                                ?: ""
                    }
                    CONTENT_BANNER -> {
                        attachments?.filter { item: Attachment -> item.id == "long_banner"  }
                            ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "long_banner" }
                                ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "long_banner" }
                                ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "HorizontalImage"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1280, 654)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // Same early returns as GTD and AVATEL. A horizontal_background on the
                    // channel, then on any video, ends the search before the chain below.
                    INFOPAGE_FULLSCREEN -> {
                        attachments?.firstOrNull {
                            it.id == "horizontal_background"
                        }?.value?.let {
                            return@getImage it.getImageUrl(1920, 1080)
                        }
                        uniqueVideos?.flatMap { it.attachments ?: emptyList() }
                            ?.firstOrNull {
                                it.id == "horizontal_background"
                            }?.value?.let {
                                return@getImage it.getImageUrl(1920, 1080)
                            }

                        attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: attachments?.filter { item: Attachment ->
                                item.id == "banner_horizontal"
                            }?.map { it.value?.getImageUrl(1920, 1080) }
                                ?.firstOrNull()
                            ?: attachments?.filter { item: Attachment ->
                                item.id == "long_banner"
                            }?.map { it.value?.getImageUrl(1920, 1080) }
                                ?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                // Within each video, long_banner is tried before
                                // horizontal_background. The first video giving either one is
                                // used.
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "long_banner"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull() ?: it.attachments?.filter { item: Attachment ->
                                    item.id == "horizontal_background"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()

                            }?.firstOrNull() ?: ""
                    }
                    // player_banner is searched on the channel, then on each video in order.
                    // Series and season are skipped.
                    AD_BANNER -> {
                        attachments?.filter { item: Attachment -> item.id == "player_banner" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "player_banner"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    TITLE_LOGO -> {
                        attachments?.filter { item: Attachment -> item.id == "title_logo" }
                            ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "title_logo"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(0, 0)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    CHANNEL_BANNER -> {
                        attachments?.filter { item -> item.id == "CHANNEL_BANNER" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull { item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "CHANNEL_BANNER"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    CHANNEL_IMAGE -> {
                        attachments?.filter { item -> item.id == "CHANNEL_IMAGE" }
                            ?.map { it.value?.getImageUrl(720, 405) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "CHANNEL_IMAGE"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(720, 405)
                                }?.firstOrNull()
                            }
                                ?.firstOrNull() ?: ""
                    }
                }
            }
            // UNIVISION searches fewer sources than the other clients. CHANNEL_LOGO has no
            // fallback, and INFOPAGE_FULLSCREEN keys on vertical_background.
            UNIVISION -> {
                when (imageResourceType) {
                    CHANNEL_LOGO -> {
                        // Only the channel's own attachments are searched. A logo held only on the
                        // series or a video is not found, and the result is "".
                        attachments?.filter { item: Attachment -> item.id in listOf("CHANNEL_LOGO") }
                            ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull() ?: ""
                    }
                    // Unlike the other clients, the channel's horizontal_background is not a
                    // fallback for POSTER_VERTICAL here.
                    POSTER_VERTICAL -> {
                        attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                            ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "VerticalImage"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(220, 330)
                                }?.firstOrNull()
                            }?.firstOrNull()
                            ?: ""
                    }
                    POSTER_HORIZONTAL -> {
                        attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                            ?.map { it.value?.getImageUrl(580, 300) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(580, 300) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "HorizontalImage"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(580, 300)
                                }?.firstOrNull()
                            }?.firstOrNull()
                                ?: ""
                    }
                    CONTENT_BANNER -> {
                        attachments?.filter { item: Attachment -> item.id == "long_banner"  }
                            ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "long_banner" }
                                ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "long_banner" }
                                ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "long_banner"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1280, 654)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // Keys on vertical_background, not horizontal_background, and never looks at
                    // the series or season. If no channel or video attachment with a value has
                    // this id, the result is "".
                    INFOPAGE_FULLSCREEN -> {
                        // The first vertical_background on the channel is the only one considered.
                        // If its value is null, the video lists are searched next.
                        attachments?.firstOrNull {
                            it.id == "vertical_background"
                        }?.value?.let {
                            return@getImage it.getImageUrl(1920, 1080)
                        }
                        // Null video attachment lists count as empty. The first
                        // vertical_background in video order decides the result.
                        uniqueVideos?.flatMap { it.attachments ?: emptyList() }
                            ?.firstOrNull {
                                it.id == "vertical_background"
                            }?.value?.let {
                                return@getImage it.getImageUrl(1920, 1080)
                            }
                        uniqueVideos?.mapNotNull {
                            it.attachments?.filter { item: Attachment ->
                                item.id == "vertical_background"
                            }?.map { innerItem: Attachment ->
                                innerItem.value?.getImageUrl(1920, 1080)
                            }?.firstOrNull()
                        }?.firstOrNull() ?: ""
                    }
                    // Same player_banner search as the other clients: the channel first, then each
                    // video in order.
                    AD_BANNER -> {
                        attachments?.filter { item: Attachment -> item.id == "player_banner" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "player_banner"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // Passes 0, 0 like every TITLE_LOGO case. Only the channel and its videos are
                    // searched.
                    TITLE_LOGO -> {
                        attachments?.filter { item: Attachment -> item.id == "title_logo" }
                            ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "title_logo"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(0, 0)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // ids must equal "CHANNEL_BANNER" exactly. The requested pair is 1920, 1080,
                    // the same as AD_BANNER.
                    CHANNEL_BANNER -> {
                        attachments?.filter { item -> item.id == "CHANNEL_BANNER" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull { item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "CHANNEL_BANNER"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()
                            }
                                ?.firstOrNull() ?: ""
                    }
                    CHANNEL_IMAGE -> {
                        attachments?.filter { item -> item.id == "CHANNEL_IMAGE" }
                            ?.map { it.value?.getImageUrl(720, 405) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull { item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "CHANNEL_IMAGE"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(720, 405)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                }
            }
            // ANDORRA_TELECOM uses HorizontalImage for CONTENT_BANNER, INFOPAGE_FULLSCREEN and
            // AD_BANNER, where the other clients use long_banner, horizontal_background and
            // player_banner.
            ANDORRA_TELECOM -> {
                when (imageResourceType) {
                    CHANNEL_LOGO -> {
                        // The same four-id membership test as GTD. The channel's attachment order,
                        // not this list, decides which id wins.
                        attachments?.filter { item: Attachment -> item.id in listOf("SquareImage","Logo","CHANNEL_LOGO","HorizontalImage") }
                            ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "VerticalImage"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(0, 0)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // Same priority as GTD, including the channel's horizontal_background ahead of
                    // the series VerticalImage.
                    POSTER_VERTICAL -> {
                        attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                            ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: attachments?.filter { item: Attachment ->
                                item.id == "horizontal_background"
                            }?.map { it.value?.getImageUrl(220, 330) }
                                ?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(220, 330) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "VerticalImage"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(220, 330)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    POSTER_HORIZONTAL -> {
                        attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                            ?.map { it.value?.getImageUrl(580, 300) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(580, 300) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "HorizontalImage"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(580, 300)
                                }?.firstOrNull()
                            }?.firstOrNull()
                                ?: ""
                    }
                    // Priority: channel HorizontalImage, then series, then season, then the first
                    // video giving one, all requested at 1280, 654.
                    CONTENT_BANNER -> {
                        attachments?.filter { item: Attachment -> item.id == "HorizontalImage"  }
                            ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull { item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "HorizontalImage"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1280, 654)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // A channel HorizontalImage with a value ends the search here. The channel's
                    // first HorizontalImage is the only one looked at; if its value is null, the
                    // videos are tried.
                    INFOPAGE_FULLSCREEN -> {
                        attachments?.firstOrNull {
                            it.id == "HorizontalImage"
                        }?.value?.let {
                            return@getImage it.getImageUrl(1920, 1080)
                        }
                        // The first HorizontalImage across all videos, in order, is used if its
                        // value is non-null.
                        uniqueVideos?.flatMap { it.attachments ?: emptyList() }
                            ?.firstOrNull {
                                it.id == "HorizontalImage"
                            }?.value?.let {
                                return@getImage it.getImageUrl(1920, 1080)
                            }
                        // Reached only when the first HorizontalImage on the channel and across
                        // the videos both lacked a value. Later steps try the series,
                        // banner_horizontal, long_banner and the season, in that order.
                        attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: attachments?.filter { item: Attachment ->
                                item.id == "banner_horizontal"
                            }?.map { it.value?.getImageUrl(1920, 1080) }
                                ?.firstOrNull()
                            ?: attachments?.filter { item: Attachment ->
                                item.id == "long_banner"
                            }?.map { it.value?.getImageUrl(1920, 1080) }
                                ?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                                ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "HorizontalImage"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull() ?: it.attachments?.filter { item: Attachment ->
                                    item.id == "HorizontalImage"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // AD_BANNER here returns a HorizontalImage at 1920, 1080, from the channel
                    // first and then from the first video that has one.
                    AD_BANNER -> {
                        attachments?.filter { item: Attachment -> item.id == "HorizontalImage" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull { item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "HorizontalImage"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // Same title_logo lookup as the other clients, passing 0, 0.
                    TITLE_LOGO -> {
                        attachments?.filter { item: Attachment -> item.id == "title_logo" }
                            ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "title_logo"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(0, 0)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // Channel first, then the first video whose first CHANNEL_BANNER match has a
                    // value.
                    CHANNEL_BANNER -> {
                        attachments?.filter { item -> item.id == "CHANNEL_BANNER" }
                            ?.map { it.value?.getImageUrl(1920, 1080) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "CHANNEL_BANNER"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(1920, 1080)
                                }?.firstOrNull()
                            }
                                ?.firstOrNull() ?: ""
                    }
                    // CHANNEL_IMAGE is requested at 720, 405 in every client. This keeps the
                    // result the same whichever client is active.
                    CHANNEL_IMAGE -> {
                        attachments?.filter { item -> item.id == "CHANNEL_IMAGE" }
                            ?.map { it.value?.getImageUrl(720, 405) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull { item ->
                                item.attachments?.filter { innerItem ->
                                    innerItem.id == "CHANNEL_IMAGE"
                                }?.map { innerItem: Attachment ->
                                    innerItem.value?.getImageUrl(720, 405)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                }

            }
        }


    }
}
