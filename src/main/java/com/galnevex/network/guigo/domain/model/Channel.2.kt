package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.channel.ActiveServices
import com.galnevex.common.domain.channel.Advertisement
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.MediaFiles
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.channel.VodType
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.PlayerMediaType
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.asset.Chapter
import com.galnevex.network.guigo.domain.asset.Contributors
import com.galnevex.network.guigo.domain.asset.Country
import com.galnevex.network.guigo.domain.asset.TvShowReference
import com.galnevex.network.guigo.domain.asset.TvShowSeasonChild
import com.galnevex.network.guigo.domain.asset.TvShowSeries
import com.galnevex.network.guigo.domain.asset.UniqueVideo

class Channel : AbstractItem() {

    @SerializedName("assetExternalId")
    var assetExternalId: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("externalChannelId")
    var externalChannelId: String? = null

    @SerializedName("flags")
    var flags: Int? = null

    @SerializedName("prLevel")
    var prLevel: Int? = null

    /**
     * The JSON key "name" fills this property, so title is the display name.
     */
    @SerializedName("name")
    var title: String? = null

    @SerializedName("externalId")
    var externalId: String? = null

    @SerializedName("tvShowSeries")
    var tvShowSeries: TvShowSeries? = null

    @SerializedName("tvShowReference")
    var tvShowReference: TvShowReference? = null

    @SerializedName("tvShowSeason")
    var tvShowSeason: TvShowSeasonChild? = null

    @SerializedName("uniqueVideos")
    private val uniqueVideos: List<UniqueVideo>? = null

    @SerializedName("sourceType")
    var sourceType: String? = null

    @SerializedName("responseElementType")
    private val responseElementType: String? = null

    @SerializedName("number")
    private val number: Int? = null

    @SerializedName("prName")
    private val prName: String? = null

    @SerializedName("attachments")
    private val attachments: List<Attachment>? = null

    @SerializedName("url")
    private val url: String? = null

    @SerializedName("extrafields")
    private val extrafields: List<Extrafield>? = null

    @SerializedName("category")
    private val category: String? = null

    @SerializedName("year")
    private val year: String? = null

    @SerializedName("type")
    private val type: String? = null

    @SerializedName("description")
    private val description: String? = null

    @SerializedName("duration")
    private val duration: Int? = null

    @SerializedName("genreEntityList")
    private val genreEntityList: List<Genre>? = null

    @SerializedName("reviewerRating")
    private val reviewerRating: String? = null

    @SerializedName("countries")
    private val countries: List<Country>? = null

    @SerializedName("contributors")
    private val contributors: List<Contributors>? = null

    @SerializedName("mediaFiles")
    private val mediaFiles: List<MediaFiles>? = null

    @SerializedName("template")
    private val template: String? = null

    @SerializedName("chapters")
    private val chapters: List<Chapter>? = null

    fun toDomain(client: Client): IAsset {
        // The asset's own genre list is tried first, then the series genres. Empty names are
        // skipped at each level, and "" results when neither list has one. The sub-category below
        // repeats this search but skips names equal to this genre.
        val genre = genreEntityList
            ?.firstNotNullOfOrNull { it.name?.takeIf { name -> name.isNotEmpty() } }
            ?: tvShowSeries?.genres
                ?.firstNotNullOfOrNull { it.name?.takeIf { name -> name.isNotEmpty() } }
            ?: ""
        // Only the exact, case-sensitive value "Channel" produces a live asset. A null, blank or
        // differently cased value falls through to the VOD branch.
        val isChannel = !responseElementType.isNullOrBlank()
                && responseElementType == "Channel"

        // Branch order decides the class type. A channel always wins. A reference with a non-empty
        // seriesExternalId beats any series or season object. The lowercase "season" reaches both
        // the image lookups and assetClassTypeName as it stands.
        val assetClassType = when {
            isChannel -> "LIVE"
            !tvShowReference?.seriesExternalId.isNullOrEmpty() -> "EPISODE"
            tvShowSeries != null || tvShowSeason != null -> "season"
            else -> "VOD"
        }

        // A missing title or url becomes an empty string rather than null.
        val name = title ?: ""
        val assetUrl = url ?: ""

        // The trailer id is set only when an attachment id matches "asset_t" ignoring case. It is
        // then taken from the first unique video, not from the attachment.
        val hasTrailer = attachments?.any { it.id.equals("asset_t", true) } == true
        val trailerId = if (hasTrailer) {
            uniqueVideos?.first()?.externalId ?: ""
        } else ""

        // The preview id is empty unless the first unique video's allow_preview extrafield is
        // exactly "true".
        val previewId = getPreviewId()
        val images = getImageResources(client, assetClassType)
        // A missing prLevel falls back to the client's default level, so the rating is never null
        // here.
        val rating = prLevel ?: getDefaultPRLevel(client)

        // Only the first "is_adult" extrafield counts, and toBoolean treats any value other than
        // "true" (ignoring case) as false. The result also feeds isRated for VOD assets.
        val parentalLocked = extrafields
            ?.filter { it.name == "is_adult" }
            ?.map { it.value.toBoolean() }
            ?.firstOrNull() ?: false

        // Both branches return status GUEST regardless of the input.
        return if (isChannel) {
            AssetLive(
                title = name,
                url = assetUrl,
                trailerExternalId = trailerId,
                previewExternalId = previewId,
                imageResources = images,
                externalId = externalChannelId,
                emptyList(),
                ratingLevel = rating,
                status = AssetStatus.GUEST,
                assetTypeName = "LIVE",
                "",
                "",
                1,
                number = number ?: 0,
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
                services = when (flags) {
                    // Flags are matched by exact value only. 140 enables timeshift without replay.
                    140 -> ActiveServices(replay = false, timeshift = true)
                    // 460 and 396 enable both replay and timeshift. Any other value, or null,
                    // enables neither.
                    460, 396 -> ActiveServices(replay = true, timeshift = true)
                    else -> ActiveServices(replay = false, timeshift = false)
                },
                isInteractive = extrafields
                    ?.filter { it.name.equals("interactive", true) }
                    ?.map { it.value.toBoolean() }
                    ?.firstOrNull() ?: false,
                isParentalContentLocked = parentalLocked,
            )
        } else {
            // Episodes, seasons and plain VOD all build an AssetVod. assetTypeName stays "VOD" for
            // all of them, and only assetClassTypeName tells them apart.
            AssetVod(
                title = name,
                url = assetUrl,
                trailerExternalId = trailerId,
                previewExternalId = previewId,
                externalId = externalId ?: id ?: "",
                ratingLevel = rating,
                status = AssetStatus.GUEST,
                assetTypeName = "VOD",
                assetClassTypeName = assetClassType,
                imageResources = images,
                info = VodInfo(
                    description = description
                        ?: tvShowSeries?.description
                        ?: tvShowSeason?.description
                        ?: "",
                    contributors = tvShowSeries?.contributors
                        ?.map { contributor -> "${contributor.firstName} ${contributor.lastName}" }
                        ?: emptyList(),
                    year = (year?.toIntOrNull()
                        ?: tvShowSeries?.year?.toIntOrNull()
                        ?: 0),
                    ratingLevel = rating,
                    category = genre,
                    subCategory = genreEntityList
                        ?.firstNotNullOfOrNull { genre2 ->
                            genre2.name?.takeIf { it.isNotEmpty() && it != genre }
                        }
                        ?: tvShowSeries?.genres
                            ?.firstNotNullOfOrNull { newGenre ->
                                newGenre.name?.takeIf { it.isNotEmpty() && it != genre }
                            }
                        ?: "",
                    type = type ?: "",
                    seriesExternalId = tvShowReference?.seriesExternalId
                        ?: tvShowSeries?.externalId
                        ?: "",
                    seasonsCount = (tvShowSeries?.numberOfSeasons
                        ?: tvShowReference?.seasonNumber
                        ?: 0),
                    episodesCount = (tvShowReference?.episodeNumber ?: 0),
                    lastEpisodeExternalId = uniqueVideos
                        ?.last()?.externalId
                        ?: uniqueVideos?.first()?.externalId
                        ?: "",
                    seasonExternalId = externalId ?: "",
                    duration = (duration ?: 0),
                    definition = mediaFiles?.first()?.definition ?: "",
                    contentType = when (template ?: "") {
                        "svod_service" -> VodType.SVOD
                        "vod_service" -> VodType.TVOD
                        else -> VodType.DEFAULT
                    },
                    pricePlan = uniqueVideos?.firstOrNull()?.pricingMatrixId ?: id ?: "",
                    seasonId = tvShowSeason?.externalId
                        ?: tvShowReference?.seasonExternalId
                        ?: "",
                    seriesName = tvShowReference?.seriesName ?: "",
                    creditsTimeMarker = chapters?.firstOrNull { it.name.equals("start_credits", true) }?.position ?: "",
                    introTimeMarker = Pair(
                        chapters?.firstOrNull { it.name.equals("start_intro", true) }?.position ?: "",
                        chapters?.firstOrNull { it.name.equals("stop_intro", true) }?.position ?: "",
                    ),
                    hasTrailer = hasTrailer,
                    itemPreview = (uniqueVideos?.firstOrNull()?.extrafields?.firstOrNull { it.name == "allow_preview" }?.value?.toBooleanStrictOrNull()
                        ?: false),
                ),
                externalUniqueVideoId = uniqueVideos
                    ?.firstOrNull()?.externalId
                    ?: tvShowSeries?.externalId
                    ?: tvShowSeason?.seriesExternalId
                    ?: externalId,
                prName = prName ?: tvShowSeries?.prName,
                externalAssetId =
                    tvShowSeason?.externalId
                        ?: tvShowSeries?.externalId
                        ?: assetExternalId
                        ?: "",
                reviewerRating = reviewerRating ?: "",
                directorList = contributors
                    ?.filter { it.role == "Director" }
                    ?.map { contributor -> "${contributor.firstName} ${contributor.lastName}" }
                    ?: emptyList(),
                actorList = contributors
                    ?.filter { it.role == "Actor" }
                    ?.map { contributor -> "${contributor.firstName} ${contributor.lastName}" }
                    ?: emptyList(),
                countriesList = countries?.map { it.name } ?: emptyList(),
                isRated = parentalLocked,
                languageList = languages,
                subtitleLanguageList = subtitles,
                subLabelList = sortedLabels,
                adList = ads
            )
        }
    }

    /**
     * The strict parse accepts only "true" or "false" in lowercase, so "TRUE" or "1" counts as not
     * allowed. The is_adult flag below is parsed case-insensitively instead.
     */
    private fun getPreviewId(): String {
        // With no unique videos there is nothing to preview, so the result is empty.
        val firstVideo = uniqueVideos?.firstOrNull() ?: return ""
        val allowPreview = firstVideo.extrafields
            ?.firstOrNull { it.name == "allow_preview" }?.value?.toBooleanStrictOrNull()

        // An allowed preview whose video has no externalId still yields an empty id.
        return if (allowPreview == true) firstVideo.externalId ?: "" else ""
    }

    /**
     * Every image type is looked up with the same class type string, so a live asset asks for
     * "LIVE" variants and a season for "season" variants.
     */
    private fun getImageResources(client: Client, assetType: String): ImageResources {
        return ImageResources(
            previewPoster = getImage(client, ImageResourceType.POSTER_VERTICAL, assetType),
            backgroundPoster = getImage(client, ImageResourceType.POSTER_HORIZONTAL, assetType),
            contentBanner = getImage(client, ImageResourceType.CONTENT_BANNER, assetType),
            infoPageFullscreen = getImage(client, ImageResourceType.INFOPAGE_FULLSCREEN, assetType),
            channelLogo = getImage(client, ImageResourceType.CHANNEL_LOGO, assetType),
            adBanner = getImage(client, ImageResourceType.AD_BANNER, assetType),
            contentLogo = getImage(client, ImageResourceType.TITLE_LOGO, assetType),
            channelBanner = getImage(client, ImageResourceType.CHANNEL_BANNER, assetType),
            channelImage = getImage(client, ImageResourceType.CHANNEL_IMAGE, assetType)
        )
    }
}
