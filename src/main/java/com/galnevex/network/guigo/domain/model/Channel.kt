package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.channel.MediaFiles
import com.galnevex.network.guigo.domain.asset.Chapter
import com.galnevex.network.guigo.domain.asset.Contributors
import com.galnevex.network.guigo.domain.asset.Country
import com.galnevex.network.guigo.domain.asset.TvShowReference
import com.galnevex.network.guigo.domain.asset.TvShowSeasonChild
import com.galnevex.network.guigo.domain.asset.TvShowSeries
import com.galnevex.network.guigo.domain.asset.UniqueVideo
import com.galnevex.common.domain.channel.ActiveServices
import com.galnevex.common.domain.channel.Advertisement
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.channel.VodType
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.PlayerMediaType
import com.galnevex.network.guigo.domain.Client
import com.galnevex.common.domain.ImageResolutionConstants.getImageUrl
import com.galnevex.common.domain.images.ImageResourceType.*
import com.galnevex.network.guigo.domain.Client.*
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.AdvertisementTypes

data class Channel(
    @SerializedName("attachments") var attachments: List<Attachment>?,
    @SerializedName("id") override var id: String?,
    @SerializedName("externalChannelId") var externalChannelId: String?,
    @SerializedName("flags") var flags: Int?,
    @SerializedName("prLevel") var prLevel: Int?,
    @SerializedName("assetExternalId") var assetExternalId: String? = null,
    @SerializedName("name") var title: String?,
    @SerializedName("externalId") var externalId: String?,
    @SerializedName("contentType") var contentType: String?,
    @SerializedName("tvShowSeries") var tvShowSeries: TvShowSeries?,
    @SerializedName("tvShowReference") var tvShowReference: TvShowReference?,
    @SerializedName("tvShowSeason") var tvShowSeason: TvShowSeasonChild?,
    @SerializedName("uniqueVideos") val uniqueVideos: List<UniqueVideo>?,
    @SerializedName("sourceType") var sourceType: String?,
    @SerializedName("responseElementType") val responseElementType: String?,
    @SerializedName("number") val number: Int?,
    @SerializedName("prName") val prName: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("extrafields") val extrafields: List<Extrafield>?,
    @SerializedName("category") val category: String?,
    @SerializedName("year") val year: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("genreEntityList") val genreEntityList: List<Genre>?,
    @SerializedName("ip") val ip: String?,
    @SerializedName("port") val port: String?,
    @SerializedName("reviewerRating") val reviewerRating: String?,
    @SerializedName("countries") val countries: List<Country>?,
    @SerializedName("contributors") val contributors: List<Contributors>?,
    @SerializedName("mediaFiles") val mediaFiles: List<MediaFiles>?,
    @SerializedName("template") val template: String?,
    @SerializedName("chapters") val chapters: List<Chapter>?
    ) : AbstractItem() {

    // Builds the domain asset for the given client. The client only affects image selection and
    // the fallback parental rating; every other value depends solely on this item's fields. The
    // result type is chosen by isChannel. The VOD subtype comes from assetClassType, which is
    // computed first because getImageResources receives it too.
    fun toDomain(client: Client): IAsset {
        // Takes the first non-empty genre name from the item's own list. If that list is null or
        // holds only null or empty names, firstNotNullOfOrNull yields null and the series genres
        // are tried instead. With no match anywhere the genre is "". The VOD subgenre below reuses
        // this value to skip the same name.
        val genre = genreEntityList
            ?.firstNotNullOfOrNull { it.name?.takeIf { name -> name.isNotEmpty() } }
            ?: tvShowSeries?.genres
                ?.firstNotNullOfOrNull { it.name?.takeIf { name -> name.isNotEmpty() } }
            ?: ""
        // The match is exact and case-sensitive, so "channel" or " Channel" counts as not a
        // channel. The blank check does not change the result, because a blank string can never
        // equal "Channel".
        val isChannel = !responseElementType.isNullOrBlank()
                && responseElementType == "Channel"

        // The branches are checked top to bottom, so the first match wins. Example: an item with
        // responseElementType "Channel" is LIVE even if it also carries a series. An item with a
        // tvShowReference whose seriesExternalId is "abc" is EPISODE even when tvShowSeason is
        // also set. Only items with neither of those but with a series or season become "season",
        // and all others are "VOD".
        val assetClassType = when {
            isChannel -> "LIVE"
            // A reference whose seriesExternalId is null or "" does not count, so such an item
            // falls through to the series and season check.
            !tvShowReference?.seriesExternalId.isNullOrEmpty() -> "EPISODE"
            // This value is lowercase, unlike the other three subtypes. Consumers comparing
            // subtype strings must match it exactly.
            tvShowSeries != null || tvShowSeason != null -> "season"
            else -> "VOD"
        }

        // Missing title and url become "", so neither output asset receives a null for these.
        val name = title ?: ""
        val assetUrl = url ?: ""

        // The trailer is detected by an item attachment whose id equals "asset_t" ignoring case.
        // With attachments null the comparison against true yields false.
        val hasTrailer = attachments?.any { it.id.equals("asset_t", true) } == true
        // A trailer attachment only switches this on. The id itself is the first unique video's
        // externalId, and it is "" when there are no videos or that video has no externalId.
        val trailerId = if (hasTrailer) {
            uniqueVideos?.firstOrNull()?.externalId ?: ""
        } else ""

        // The preview id is "" unless the first unique video allows previews; see getPreviewId.
        val previewId = getPreviewId()
        val images = getImageResources(client, assetClassType)
        // An explicit prLevel always wins. getDefaultPRLevel is reached only when prLevel is null.
        val rating = prLevel ?: getDefaultPRLevel(client)

        // Only the first extrafield named exactly "is_adult" counts, and later duplicates are
        // ignored. Its value turns true only when it reads "true" in any letter case. If no such
        // field exists, or extrafields is null, the flag is false.
        val parentalLocked = extrafields
            ?.filter { it.name == "is_adult" }
            ?.map { it.value.toBoolean() }
            ?.firstOrNull() ?: false

        // A live channel gets fixed defaults: no events, GUEST status, empty start-over and
        // catch-up URLs, and a start-over window of 1. PPV and interactive are each read from the
        // first matching extrafield, like is_adult above. "interactive" matches its name ignoring
        // case, while "PPV" must match exactly.
        return if (isChannel) {
            // The live id is externalChannelId, not id, so a channel without externalChannelId
            // gets a null id. sourceType "IP" maps to MULTICAST, "MPEGDash" to OTT, and anything
            // else, including null, to NONE. The channel number defaults to 0.
            AssetLive(
                title = name,
                url = assetUrl,
                trailerId = trailerId,
                previewId = previewId,
                imageResources = images,
                id = externalChannelId,
                events = emptyList(),
                prLevel = rating,
                assetStatus = AssetStatus.GUEST,
                typeAsset = "LIVE",
                startOverUrl = "",
                catchUpUrl = "",
                startOverWindow = 1,
                display_number = number ?: 0,
                isPayPerView = extrafields
                    ?.filter { it.name == "PPV" }
                    ?.map { it.value.toBoolean() }
                    ?.firstOrNull() ?: false,
                category = category ?: "",
                playerMediaType = when (sourceType ?: "") {
                    "IP" -> PlayerMediaType.MULTICAST
                    "MPEGDash" -> PlayerMediaType.OTT
                    else -> PlayerMediaType.NONE
                },
                multicastUdp = buildMulticastUdp(),
                activeServicesList = when (flags) {
                    // The flags value is matched as a whole number, not tested bit by bit. Only
                    // 140 enables timeshift alone.
                    140 -> ActiveServices(replay = false, timeshift = true)
                    // 460 and 396 enable both replay and timeshift. Any other value, including
                    // null, disables both.
                    460, 396 -> ActiveServices(replay = true, timeshift = true)
                    else -> ActiveServices(replay = false, timeshift = false)
                },
                isInteractive = extrafields
                    ?.filter { it.name.equals("interactive", true) }
                    ?.map { it.value.toBoolean() }
                    ?.firstOrNull() ?: false,
                isAdult = parentalLocked,
            )
        } else {
            // The VOD id prefers externalId and then id. Synopsis falls back item, then series,
            // then season. Year parses the item's text and then the series', and non-numeric text
            // counts as missing, giving 0. Season count prefers the series' numberOfSeasons over
            // the reference's seasonNumber. Episode, duration and definition default to 0, 0 and
            // "". A template of "svod_service" maps to SVOD and "vod_service" to TVOD. Intro and
            // credits positions come from the first chapter matching each name, ignoring case. The
            // externalId chain ends in the nullable item externalId, so that field can be null.
            AssetVod(
                title = name,
                url = assetUrl,
                trailerId = trailerId,
                previewId = previewId,
                id = externalId ?: id ?: "",
                prLevel = rating,
                assetStatus = AssetStatus.GUEST,
                typeAsset = "VOD",
                subtype = assetClassType,
                imageResources = images,
                vodInfo = VodInfo(
                    synopsis = description
                        ?: tvShowSeries?.description
                        ?: tvShowSeason?.description
                        ?: "",
                    cast = tvShowSeries?.contributors
                        ?.map { contributor -> "${contributor.firstName} ${contributor.lastName}" }
                        ?: emptyList(),
                    year = (year?.toIntOrNull()
                        ?: tvShowSeries?.year?.toIntOrNull()
                        ?: 0),
                    rating = rating,
                    genre = genre,
                    subgenre = genreEntityList
                        ?.firstNotNullOfOrNull { genreEntity ->
                            genreEntity.name?.takeIf { it.isNotEmpty() && it != genre }
                        }
                        ?: tvShowSeries?.genres
                            ?.firstNotNullOfOrNull { newGenre ->
                                newGenre.name?.takeIf { it.isNotEmpty() && it != genre }
                            }
                        ?: "",
                    type = type ?: "",
                    seriesId = tvShowReference?.seriesExternalId
                        ?: tvShowSeries?.externalId
                        ?: "",
                    season = (tvShowSeries?.numberOfSeasons
                        ?: tvShowReference?.seasonNumber
                        ?: 0),
                    episode = (tvShowReference?.episodeNumber ?: 0),
                    duration = (duration ?: 0),
                    definition = mediaFiles?.firstOrNull()?.definition ?: "",
                    vodType = when (template ?: "") {
                        "svod_service" -> VodType.SVOD
                        "vod_service" -> VodType.TVOD
                        else -> VodType.DEFAULT
                    },
                    seasonId = tvShowSeason?.externalId
                        ?: tvShowReference?.seasonExternalId
                        ?: "",
                    tvShowName = tvShowReference?.seriesName ?: "",
                    creditsPosition = chapters?.firstOrNull { it.name.equals("start_credits", true) }?.position ?: "",
                    introPosition = Pair(
                        chapters?.firstOrNull { it.name.equals("start_intro", true) }?.position ?: "",
                        chapters?.firstOrNull { it.name.equals("stop_intro", true) }?.position ?: "",
                    ),
                    hasTrailer = hasTrailer,
                    hasPreview = (uniqueVideos?.firstOrNull()?.extrafields?.firstOrNull { it.name == "allow_preview" }?.value?.toBooleanStrictOrNull()
                        ?: false),
                ),
                externalId = uniqueVideos
                    ?.firstOrNull()?.externalId
                    ?: tvShowSeries?.externalId
                    ?: tvShowSeason?.seriesExternalId
                    ?: externalId,
                prName = prName ?: tvShowSeries?.prName,
                assetExternalId =
                    tvShowSeason?.externalId
                        ?: tvShowSeries?.externalId
                        ?: assetExternalId
                        ?: "",
                reviewerRating = reviewerRating ?: "",
                directors = contributors
                    ?.filter { it.role == "Director" }
                    ?.map { contributor -> "${contributor.firstName} ${contributor.lastName}" }
                    ?: emptyList(),
                actors = contributors
                    ?.filter { it.role == "Actor" }
                    ?.map { contributor -> "${contributor.firstName} ${contributor.lastName}" }
                    ?: emptyList(),
                countries = countries?.map { it.name } ?: emptyList(),
                isAdult = parentalLocked,
                languages = getLanguages(),
                subtitles = getSubtitles(),
                boxBadgeTagsList = getSortedLabels(),
                ads = getAds()
            )
        }
    }

    private fun getPreviewId(): String {
        // Only the first video is considered. A later video that allows previews is never used.
        val firstVideo = uniqueVideos?.firstOrNull() ?: return ""
        // toBooleanStrictOrNull accepts only the exact text "true" or "false". "TRUE", "yes" or a
        // missing field give null, which counts as not allowed.
        val allowPreview = firstVideo.extrafields
            ?.firstOrNull { it.name == "allow_preview" }?.value?.toBooleanStrictOrNull()

        // When previews are allowed but the video has no externalId, the result is still "".
        return if (allowPreview == true) firstVideo.externalId ?: "" else ""
    }

    // Fills each of the nine slots with one getImage call, all with the same client and asset
    // type. Every slot ends up with a URL or "", never null.
    private fun getImageResources(client: Client, assetType: String): ImageResources {
        return ImageResources(
            posterVerticalImage = getImage(client, ImageResourceType.POSTER_VERTICAL, assetType),
            posterHorizontalImage = getImage(client, ImageResourceType.POSTER_HORIZONTAL, assetType),
            contentBannerImage = getImage(client, ImageResourceType.CONTENT_BANNER, assetType),
            fullscreenImage = getImage(client, ImageResourceType.INFOPAGE_FULLSCREEN, assetType),
            channelLogoImage = getImage(client, ImageResourceType.CHANNEL_LOGO, assetType),
            adBannerImage = getImage(client, ImageResourceType.AD_BANNER, assetType),
            titleLogo = getImage(client, ImageResourceType.TITLE_LOGO, assetType),
            channelBannerImage = getImage(client, ImageResourceType.CHANNEL_BANNER, assetType),
            channelImage = getImage(client, ImageResourceType.CHANNEL_IMAGE, assetType)
        )
    }

    // Looks up the image URL for a given client and image resource type, from the
    // channel's attachments, its series, its season and its unique videos.
    private fun getImage(
        client: Client,
        imageResourceType: ImageResourceType,
        assetType: String,
    ): String {
        // Both this when and each inner when serve as the return value, so they must cover every
        // Client and ImageResourceType constant. Adding a constant means adding a branch here.
        // Within a branch, each ?: step is reached only when the step before yields null.
        return when (client) {
            // For this client, lookups generally go from the item's own attachments to the series,
            // then the season, then the unique videos. Not every image type uses every level.
            GTD -> {
                when (imageResourceType) {
                    // The logo accepts any of four ids. Because filter keeps the attachments' own
                    // order, the first attachment holding any of these ids wins; the order of the
                    // ids in the list does not matter.
                    CHANNEL_LOGO -> {
                        // If the first matching attachment has a null value, map yields null and
                        // firstOrNull returns it. The chain then moves to the series rather than
                        // to a later matching attachment in the same list. The same holds for
                        // every step below.
                        attachments?.filter { item: Attachment -> item.id in listOf("SquareImage","Logo","CHANNEL_LOGO","HorizontalImage") }
                            ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "VerticalImage" }
                                ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                // For each video, mapNotNull keeps the URL of its first matching
                                // attachment and drops videos with none. The first video that
                                // yields a URL supplies the result.
                                it.attachments?.filter { innerItem ->
                                    innerItem.id == "VerticalImage"
                                }?.map { innerItem -> innerItem.value?.getImageUrl(0, 0) }
                                    ?.firstOrNull()
                            }
                                ?.firstOrNull() ?: ""
                    }
                    // The vertical poster uses VerticalImage from the item, then the item's
                    // horizontal_background, then series, season and video VerticalImage. Each
                    // step passes 220 and 330 to getImageUrl.
                    POSTER_VERTICAL -> {
                        // An item with both attachments takes VerticalImage, because its step
                        // comes first.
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
                                // Only VerticalImage is searched on the videos;
                                // horizontal_background is checked on the item alone.
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "VerticalImage"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(220, 330)
                                }?.firstOrNull()
                            }?.firstOrNull() ?: ""
                    }
                    // The horizontal poster skips the season level: item, then series, then
                    // videos, all with 580 and 300.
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
                    // The content banner uses long_banner at every level, from item to series to
                    // season to videos, with 1280 and 654.
                    CONTENT_BANNER -> {
                        attachments?.filter { item: Attachment -> item.id == "long_banner" }
                            ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "long_banner" }
                                ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: tvShowSeason?.attachments?.filter { item: Attachment -> item.id == "long_banner" }
                                ?.map { it.value?.getImageUrl(1280, 654) }?.firstOrNull()
                            ?: uniqueVideos?.mapNotNull {
                                // Videos are searched in list order, so the first video carrying a
                                // long_banner supplies the URL.
                                it.attachments?.filter { item: Attachment ->
                                    item.id == "long_banner"
                                }?.map { attachment: Attachment ->
                                    attachment.value?.getImageUrl(1280, 654)
                                }?.firstOrNull()
                            }
                                ?.firstOrNull() ?: ""
                    }
                    // The fullscreen image tries horizontal_background twice before the general
                    // chain. If one is found, the function returns at once and the chain below is
                    // never evaluated.
                    INFOPAGE_FULLSCREEN -> {
                        // Only the first item attachment with this id is examined. If its value is
                        // null, the let does not run and the search moves on to the videos.
                        attachments?.firstOrNull {
                            it.id == "horizontal_background"
                        }?.value?.let {
                            // return@getImage exits getImage itself, not just the let lambda. That
                            // is what stops the chain below from running.
                            return@getImage it.getImageUrl(1920, 1080)
                        }
                        // Attachments of all videos are merged in video order, so the first
                        // horizontal_background across every video wins. A video whose attachments
                        // are null adds nothing.
                        uniqueVideos?.flatMap { it.attachments ?: emptyList() }
                            ?.firstOrNull {
                                it.id == "horizontal_background"
                            }?.value?.let {
                                return@getImage it.getImageUrl(1920, 1080)
                            }
                        // Fallback order: item VerticalImage, series HorizontalImage, item
                        // banner_horizontal, item long_banner, season HorizontalImage, then for
                        // each video long_banner or else horizontal_background. Every step passes
                        // 1920 and 1080.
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
                                // Within one video, long_banner is preferred.
                                // horizontal_background is used only when that video's long_banner
                                // search yields null.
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
                    // The ad banner uses player_banner from the item and then from the videos,
                    // with no series or season step.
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
                    // The title logo uses title_logo from the item and then from the videos,
                    // passing 0 and 0 like the channel logo.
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
                    // CHANNEL_BANNER is looked up on the item and the videos only, with 1920 and
                    // 1080.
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
                    // CHANNEL_IMAGE is looked up on the item and the videos only, with 720 and
                    // 405.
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
            // This client follows the same levels and sizes as the branch above.
            AVATEL -> {
                when (imageResourceType) {
                    // The logo id list is in a different order from the first branch. That gives
                    // the same result, since the first matching attachment in attachments order
                    // wins either way.
                    CHANNEL_LOGO -> {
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
                    // Like the first branch: VerticalImage, then the item's horizontal_background,
                    // then series, season and videos.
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
                    // The horizontal poster checks item, series and videos, with no season step.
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
                    // Item, series and season are searched for long_banner, but the video step
                    // matches HorizontalImage.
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
                    // The early returns for horizontal_background work as in the first branch.
                    // Either one ends the function before the chain below.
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
                        // Same ordered chain as the first branch, ending in the per-video choice
                        // of long_banner over horizontal_background.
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
                    // player_banner from the item, then from the first video that has one.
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
                    // title_logo from the item, then from the first video that has one.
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
                    // CHANNEL_BANNER from the item, then from the first video that has one.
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
                    // CHANNEL_IMAGE from the item, then from the first video that has one, with
                    // 720 and 405.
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
            // Two clients share this branch. Only the logo tells them apart, through the check
            // below.
            GUIGO, GUIGO_ALT -> {
                when (imageResourceType) {
                    CHANNEL_LOGO -> {
                        // The second client of this branch takes SquareImage at the item, series
                        // and video levels.
                        if (client == GUIGO_ALT) {
                            attachments?.filter { item: Attachment -> item.id == "SquareImage" }
                                ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                                ?: tvShowSeries?.attachments?.filter { item: Attachment -> item.id == "SquareImage" }
                                    ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull()
                                ?: uniqueVideos?.mapNotNull {
                                    it.attachments?.filter { item: Attachment ->
                                        item.id == "SquareImage"
                                    }?.map { innerItem ->
                                        innerItem.value?.getImageUrl(0, 0)
                                    }?.firstOrNull()
                                }?.firstOrNull() ?: ""
                        } else {
                            // The other client takes VerticalImage at the same three levels. An
                            // item carrying only a SquareImage therefore gets no logo for it.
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
                    // The vertical poster chain is the same as in the first branch.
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
                    // The horizontal poster checks item, series and videos, with 580 and 300.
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
                    // Item, series and season use long_banner, while the video step matches
                    // HorizontalImage, as in the second branch.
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
                    // Fullscreen first tries horizontal_background on the item and then across all
                    // videos, each ending the function on success.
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

                        // The remaining chain runs only when both early searches found nothing
                        // with a value.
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
                    // The ad banner uses player_banner from the item and then the videos.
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
                    // title_logo from the item, then the videos.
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
                    // CHANNEL_BANNER from the item, then the videos.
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
                    // CHANNEL_IMAGE from the item, then the videos.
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
            // This client uses fewer fallbacks than the others for the logo and the fullscreen
            // image.
            UNIVISION -> {
                when (imageResourceType) {
                    CHANNEL_LOGO -> {
                        // The logo comes only from an item attachment with id CHANNEL_LOGO. There
                        // is no series or video fallback, so items without one get "".
                        attachments?.filter { item: Attachment -> item.id in listOf("CHANNEL_LOGO") }
                            ?.map { it.value?.getImageUrl(0, 0) }?.firstOrNull() ?: ""
                    }
                    // Unlike the three branches above, the vertical poster has no
                    // horizontal_background step. The chain runs from VerticalImage on the item to
                    // series, season and videos.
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
                    // The horizontal poster checks item, series and videos.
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
                    // long_banner is used at all four levels, including videos.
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
                    // Fullscreen uses vertical_background instead of horizontal_background, first
                    // on the item and then across all videos. It does not look at the series or
                    // season.
                    INFOPAGE_FULLSCREEN -> {
                        attachments?.firstOrNull {
                            it.id == "vertical_background"
                        }?.value?.let {
                            return@getImage it.getImageUrl(1920, 1080)
                        }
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
                    // player_banner from the item, then the videos.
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
                    // title_logo from the item, then the videos.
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
                    // CHANNEL_BANNER from the item, then the videos.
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
                    // CHANNEL_IMAGE from the item, then the videos.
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
            // This client takes the logo and vertical poster the same way as the first branch. For
            // the banner-type images it relies on HorizontalImage.
            ANDORRA_TELECOM -> {
                when (imageResourceType) {
                    // Any of the four logo ids on the item, in attachments order, then
                    // VerticalImage on the series and videos.
                    CHANNEL_LOGO -> {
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
                    // The vertical poster chain is the same as in the first branch.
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
                    // The horizontal poster checks item, series and videos.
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
                    // The content banner uses HorizontalImage at every level, with 1280 and 654.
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
                    // Fullscreen returns early on the item's first HorizontalImage, then on the
                    // first HorizontalImage across all videos.
                    INFOPAGE_FULLSCREEN -> {
                        attachments?.firstOrNull {
                            it.id == "HorizontalImage"
                        }?.value?.let {
                            return@getImage it.getImageUrl(1920, 1080)
                        }
                        uniqueVideos?.flatMap { it.attachments ?: emptyList() }
                            ?.firstOrNull {
                                it.id == "HorizontalImage"
                            }?.value?.let {
                                return@getImage it.getImageUrl(1920, 1080)
                            }
                        // This chain is reached only when neither early search found a
                        // HorizontalImage with a value.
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
                    // The ad banner uses HorizontalImage from the item and then the videos, not
                    // player_banner.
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
                    // title_logo from the item, then the videos.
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
                    // CHANNEL_BANNER from the item, then the videos.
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
                    // CHANNEL_IMAGE from the item, then the videos.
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


    // Returns exactly three badge labels in fixed slots. Slot 0 holds label1, slot 1 label2 and
    // slot 2 label3, and an unset slot stays "".
    private fun getSortedLabels(): List<String> {

        // The three slots are created first so the later writes by index cannot go out of range.
        val labels = mutableListOf<String>().apply {
            // If nothing has been set, a label keeps the "" value
            (0..2).forEach { _ ->
                add("")
            }
        }

        // Only one source is used, and the two are never merged. It is the first unique video with
        // an extrafield whose name contains "label", or the item's own extrafields when no video
        // has one.
        val extraFieldsList = uniqueVideos?.firstOrNull { it?.extrafields?.any { lbl -> lbl.name?.contains("label") == true } == true }?.extrafields ?: extrafields

        // The contains filter is wider than the when below. Names like "label9" or "mylabel1" pass
        // the filter but are ignored. Example: fields label2="New" and label9="X" give ["", "New",
        // ""].
        extraFieldsList?.filter {
            // If a name appears twice, the later field overwrites the earlier one in the same
            // slot. A value that is null is written as the text "null" by toString.
            it.name?.contains("label") == true
        }?.forEach { field ->

            when(field.name) {
                "label1" -> labels[0] = field.value.toString()
                "label2" -> labels[1] = field.value.toString()
                "label3" -> labels[2] = field.value.toString()
            }
        }

        // The list is always three elements long, even when every slot is empty.
        return labels
    }

    // Supplies the parental rating when the item has no prLevel. The client decides whether to ask
    // the parental factory, and from which field.
    private fun getDefaultPRLevel(client: Client) : Int {
        return when (client) {
            // These three clients pass the item's own prLevel, as text, to the factory's
            // definePRLevel and use the value it returns.
            Client.UNIVISION, Client.GTD, Client.ANDORRA_TELECOM -> {
                ParentalFactoryObject.parentalFactoryCreator.definePRLevel(
                    prLevel.toString()).value
            }
            // This client gets -1 with no factory lookup.
            Client.AVATEL -> {
                -1
            }
            // These two clients read the item's rating for channels and the series' rating for
            // everything else.
            Client.GUIGO, Client.GUIGO_ALT -> {

                // The channel test matches the one used for isChannel, so the same items take this
                // path.
                if (responseElementType != null && responseElementType.isNotBlank() && responseElementType == "Channel") {
                    ParentalFactoryObject.parentalFactoryCreator.definePRLevel(
                        prLevel.toString()).value
                } else {
                    // Non-channel items take their rating from tvShowSeries. When the series is
                    // absent, the text passed becomes "null".
                    ParentalFactoryObject.parentalFactoryCreator.definePRLevel(
                        tvShowSeries?.prLevel.toString()).value
                }
            }
        }
    }

    // Builds the multicast address that AssetLive stores in multicastUdp.
    private fun buildMulticastUdp() : String {
        val ipAddress = ip ?: ""
        val port = port ?: ""
        return if (ipAddress.isNotEmpty() && port.isNotEmpty()) {
            "udp://${ipAddress}:${port}"
        } else
            ""
    }

    // Collects the subtitle languages of the first media file only. Other media files are ignored.
    private fun getSubtitles() : List<String> {
        // With mediaFiles null the elvis yields an empty list. With mediaFiles empty, firstOrNull
        // is null and the list also stays empty.
        return  mediaFiles?. let {
            val results: MutableList<String> = mutableListOf()

            // Subtitle entries whose language is null are skipped. Duplicates are kept in their
            // original order.
            it.firstOrNull()?.let { media ->
                media.subtitles?.forEach { subs ->
                    subs.language?.let { lang ->
                        results.add(lang)
                    }
                }
            }
            // Returns a read-only copy, so callers cannot change the list built here.
            results.toList()
        } ?: listOf()
    }

    // Collects the dubbing languages of the first media file, with the same null and empty
    // handling as getSubtitles.
    private fun getLanguages() : List<String> {
        return  mediaFiles?. let {
            val results: MutableList<String> = mutableListOf()

            // Dubbing entries without a language are skipped, and the order of the rest is kept.
            it.firstOrNull()?.let { media ->
                media.dubbing?.forEach { lang ->
                    lang.language?.let { l ->
                        results.add(l)
                    }
                }
            }
            results.toList()
        } ?: listOf()
    }

    // Builds one Advertisement for each attachment whose id is one of the six roll types, keeping
    // attachment order.
    private fun getAds(): List<Advertisement> {

        val ads = mutableListOf<Advertisement>()

        // Ad attachments come from the unique videos when present, otherwise from the channel itself
        val filteredAttachments = (uniqueVideos?.let {
            // All videos' attachments are merged in video order. A video with null attachments
            // adds nothing.
            val list = mutableListOf<Attachment>()
            it.forEach { uniqueV ->
                list.addAll(uniqueV.attachments ?: listOf())
            }

            // When uniqueVideos is an empty list, this result is an empty list rather than null.
            // The item's own attachments are then never consulted, and no ads are produced.
            list
        }?.filter {att ->
            listOf(
                "pre_roll",
                "mid_roll",
                "post_roll",
                "pre_roll_v",
                "mid_roll_v",
                "post_roll_v",
            ).contains(att.id)
        }) ?: attachments?.filter { att ->
            listOf(
                "pre_roll",
                "mid_roll",
                "post_roll",
                "pre_roll_v",
                "mid_roll_v",
                "post_roll_v",
            ).contains(att.id)
        } ?: listOf<Attachment>()

        // Every ad carries the same adVideoInfoId: the last video's externalId, then the first
        // video's, then "".
        filteredAttachments.forEach { att ->

            val ad = Advertisement(
                advertisementTypes = try {
                    // An id that fromName cannot map throws. The catch turns that into UNKNOWN so
                    // one bad attachment does not stop the others.
                    AdvertisementTypes.fromName(att.id ?: "")
                } catch (e: Exception) {
                    // Any exception thrown by fromName is caught here, not only a failed name
                    // lookup.
                    AdvertisementTypes.UNKNOWN
                },
                url = if (AdvertisementTypes.hasAdsVideo(att.id ?: "")) {
                    // When hasAdsVideo says the id is a video roll, the attachment value is used
                    // unchanged as the URL.
                    att.value ?: ""
                } else {
                    att.value?.let {
                        // Other roll ids are treated as images. Their value goes through
                        // getImageUrl with 1920 and 1080, and a null value becomes "".
                        ImageResolutionConstants.getImageUrl(it, 1920, 1080)
                    } ?: ""
                },
                adVideoInfoId = uniqueVideos?.last()?.externalId ?: uniqueVideos?.first()?.externalId ?: ""
            )

            // Ads are added in the same order as the filtered attachments, so duplicates of one
            // roll type all appear.
            ads.add(ad)

        }

        // The list is empty when no attachment matched or when no attachment source was available.
        return ads
    }
}
