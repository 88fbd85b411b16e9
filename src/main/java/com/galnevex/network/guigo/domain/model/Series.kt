package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.asset.TvShowReference
import com.galnevex.network.guigo.domain.asset.TvShowSeries
import com.galnevex.network.guigo.domain.asset.UniqueVideo

data class Series(
    @SerializedName(value = "url") var url: String? = "",
    @SerializedName("attachments") var attachments: List<Attachment>?,
    @SerializedName("id") override var id: String?,
    @SerializedName("externalId") var externalId: String?,
    @SerializedName("prLevel") var prLevel: Int,
    @SerializedName("prName") var prName: String?,
    @SerializedName("assetExternalId") var assetExternalId: String? = null,
    @SerializedName("name") var title: String?,
    @SerializedName("responseElementType") var responseElementType: String?,
    @SerializedName("contentType") var contentType: String?,
    @SerializedName("tvShowSeries") var tvShowSeries: TvShowSeries?,
    @SerializedName("seasonNumber") var seasonNumber: Int?,
    @SerializedName("seriesExternalId") var seriesExternalId: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("uniqueVideos") val uniqueVideos: List<UniqueVideo>?,
    @SerializedName("tvShowReference") val tvShowReference: TvShowReference?,
    @SerializedName("year") val year: String?,
    @SerializedName("duration") val duration: Int?,

    ) : AbstractItem() {
    /**
     * The id, the ratings and the VodInfo are taken from this record's fields. The client is
     * passed on only to getImageResources, so two clients give the same asset apart from its image
     * URLs.
     */
    fun toDomain(client: Client): IAsset {
        // Takes the first attachment whose id is "asset_t", matched without regard to case, and
        // uses its assetId. With attachments ["Logo", "ASSET_T"], the second one's assetId is
        // used. No match, a null list or a null assetId on that first match all give "".
        val assetId =
            attachments?.filter { it.id.equals("asset_t", ignoreCase = true) }
                ?.map { it.assetId }?.firstOrNull()
                .orEmpty()

        // The first non-null id wins, from the most specific nested source down to the item's own
        // ids. For example, if tvShowSeries is null, uniqueVideos is empty and seriesExternalId is
        // "S1", the result is "S1" even when externalId is also set.
        val resolvedId = tvShowSeries?.externalId
            ?: uniqueVideos?.firstOrNull()?.externalId
            ?: seriesExternalId
            ?: externalId
            ?: id
            ?: assetExternalId
            ?: ""
        // The parental level is worked out twice from the same prLevel text, once for the
        // positional argument and once for rating, so the two always agree. Inside VodInfo, genre
        // and subgenre both take the first genre's name. The season number prefers
        // tvShowReference, then tvShowSeries.numberOfSeasons, then seasonNumber, with 0 as the
        // last resort. Missing year, duration and episode values become 0.
        return AssetVod(
            title.orEmpty(),
            url.orEmpty(),
            assetId,
            "",
            resolvedId,
            ParentalFactoryObject.parentalFactoryCreator.definePRLevel(prLevel.toString()).value,
            AssetStatus.GUEST,
            "VOD",
            "season",
            imageResources = getImageResources(client, "season"),
            vodInfo = VodInfo(
                synopsis = this.description ?: tvShowSeries?.description ?: "",
                cast = tvShowSeries?.contributors?.map { it.firstName + " " + it.lastName }
                    .orEmpty(),
                year = tvShowSeries?.year?.toIntOrNull() ?: year?.toIntOrNull() ?: 0,
                rating = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(prLevel.toString()).value,
                genre = tvShowSeries?.genres?.firstOrNull()?.name ?: "",
                subgenre = tvShowSeries?.genres?.firstOrNull()?.name ?: "",
                type = seasonNumber?.toString() ?: "0",
                bookmarkId = "",
                season = tvShowReference?.seasonNumber
                    ?: tvShowSeries?.numberOfSeasons
                    ?: seasonNumber
                    ?: 0,
                episode = tvShowReference?.episodeNumber ?: 0,
                origin = this.externalId ?: uniqueVideos?.firstOrNull()?.externalId ?: "",
                seriesId = this.externalId ?: "",
                duration = duration ?: 0,
                tvShowName = tvShowReference?.seriesName ?: ""
            ),
            originalId = tvShowSeries?.externalId ?: externalId,
            prName = prName ?: tvShowSeries?.prName,
            assetExternalId = assetExternalId.orEmpty()
        )
    }

    /**
     * Builds an ImageResources with nine slots. The first seven are positional and follow the
     * constructor's order, and the two channel images are passed by name. Each slot is looked up
     * on its own, so one empty slot never blocks another.
     */
    private fun getImageResources(client: Client, assetType: String): ImageResources {
        // Any slot without a matching attachment gets "" instead of null.
        return ImageResources(
            getImage(client, ImageResourceType.POSTER_VERTICAL, assetType),
            getImage(client, ImageResourceType.POSTER_HORIZONTAL, assetType),
            getImage(client, ImageResourceType.CONTENT_BANNER, assetType),
            getImage(client, ImageResourceType.INFOPAGE_FULLSCREEN, assetType),
            getImage(client, ImageResourceType.CHANNEL_LOGO, assetType),
            getImage(client, ImageResourceType.AD_BANNER, assetType),
            getImage(client, ImageResourceType.TITLE_LOGO, assetType),
            channelBannerImage = getImage(client, ImageResourceType.CHANNEL_BANNER, assetType),
            channelImage = getImage(client, ImageResourceType.CHANNEL_IMAGE, assetType)
        )
    }

    // Looks in the item's own attachments first, then in the series' and the episodes' attachments.
    private fun getImage(
        client: Client,
        imageResourceType: ImageResourceType,
        assetType: String
    ): String {
        // The URL is picked only for the clients listed here. For those clients the image type
        // decides which attachment ids and pixel sizes are used. A null outcome is turned into ""
        // on the return line.
        val url =
            when (client) {
                // All listed clients share one set of lookups. The only per-client difference is
                // the background id chosen inside the INFOPAGE_FULLSCREEN branch.
                Client.UNIVISION,
                Client.GTD,
                Client.ANDORRA_TELECOM,
                Client.AVATEL,
                Client.GUIGO,
                Client.GUIGO_ALT -> {
                    // Each branch chains sources with ?:, so a later source is tried only when the
                    // earlier one gives null. Within a source, map followed by firstOrNull looks
                    // only at the first matching attachment. If that attachment's value is null,
                    // the lookup moves to the next source and skips any later match in the same
                    // list.
                    when (imageResourceType) {
                        // The item's own "Logo" or "CHANNEL_LOGO" attachment comes first. Without
                        // one, the logo falls back to a "VerticalImage" from the series and then
                        // from the episodes, all requested at size 0 by 0.
                        ImageResourceType.CHANNEL_LOGO ->
                            attachments?.filter { it.id in listOf("Logo", "CHANNEL_LOGO") }
                                ?.map { attachment ->
                                    attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) }
                                }?.firstOrNull()
                                ?: tvShowSeries?.attachments?.filter { it.id == "VerticalImage" }
                                    ?.map { attachment ->
                                        attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) }
                                    }?.firstOrNull()
                                ?: uniqueVideos?.mapNotNull { video ->
                                    video.attachments?.filter { it.id == "VerticalImage" }
                                        ?.map { attachment ->
                                            attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) }
                                        }?.firstOrNull()
                                }?.firstOrNull()

                        // For the episode source, mapNotNull keeps each video's first resolvable
                        // match, and the outer firstOrNull takes the earliest one. If video 1 has
                        // no "VerticalImage" and video 2 has one, video 2's image is used at 220
                        // by 330.
                        ImageResourceType.POSTER_VERTICAL ->
                            attachments?.filter { it.id == "VerticalImage" }
                                ?.map { attachment ->
                                    attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) }
                                }?.firstOrNull()
                                ?: tvShowSeries?.attachments?.filter { it.id == "VerticalImage" }
                                    ?.map { attachment ->
                                        attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) }
                                    }?.firstOrNull()
                                ?: uniqueVideos?.mapNotNull { video ->
                                    video.attachments?.filter { it.id == "VerticalImage" }
                                        ?.map { attachment ->
                                            attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) }
                                        }?.firstOrNull()
                                }?.firstOrNull()

                        // Follows the same three-source order as the vertical poster, but looks
                        // for "HorizontalImage" at 580 by 300.
                        ImageResourceType.POSTER_HORIZONTAL ->
                            attachments?.filter { it.id == "HorizontalImage" }
                                ?.map { attachment ->
                                    attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) }
                                }?.firstOrNull()
                                ?: tvShowSeries?.attachments?.filter { it.id == "HorizontalImage" }
                                    ?.map { attachment ->
                                        attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) }
                                    }?.firstOrNull()
                                ?: uniqueVideos?.mapNotNull { video ->
                                    video.attachments?.filter { it.id == "HorizontalImage" }
                                        ?.map { attachment ->
                                            attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) }
                                        }?.firstOrNull()
                                }?.firstOrNull()

                        // Only the item's own and the series' "long_banner" are tried, at 1280 by
                        // 654. No episode attachments are consulted, so a banner that exists only
                        // on an episode gives "".
                        ImageResourceType.CONTENT_BANNER ->
                            attachments?.filter { it.id == "long_banner" }
                                ?.map { attachment ->
                                    attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 1280, 654) }
                                }?.firstOrNull()
                                ?: tvShowSeries?.attachments?.filter { it.id == "long_banner" }
                                    ?.map { attachment ->
                                        attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 1280, 654) }
                                    }?.firstOrNull()

                        // A full-screen background at 1920 by 1080, with an attachment id that
                        // depends on the client.
                        ImageResourceType.INFOPAGE_FULLSCREEN -> {
                            // UNIVISION uses "vertical_background"; every other listed client uses
                            // "horizontal_background".
                            val id = if (client == Client.UNIVISION) "vertical_background" else "horizontal_background"
                            // firstOrNull with a predicate picks the first attachment with the id
                            // and then reads its value. The fallback flattens all episodes'
                            // attachments into one list in video order and takes the first match
                            // there.
                            attachments?.firstOrNull { it.id == id }?.value
                                ?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                ?: uniqueVideos?.flatMap { it.attachments.orEmpty() }?.firstOrNull { it.id == id }?.value
                                    ?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                ?: uniqueVideos?.mapNotNull { video ->
                                    video.attachments?.filter { it.id == id }
                                        ?.map { attachment ->
                                            attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                        }?.firstOrNull()
                                }?.firstOrNull()
                        }

                        // The player banner is looked for on the item and then on the episodes, at
                        // 1920 by 1080. The series' attachments are never checked for this type.
                        ImageResourceType.AD_BANNER ->
                            attachments?.filter { it.id == "player_banner" }
                                ?.map { attachment ->
                                    attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                }?.firstOrNull()
                                ?: uniqueVideos?.mapNotNull { video ->
                                    video.attachments?.filter { it.id == "player_banner" }
                                        ?.map { attachment ->
                                            attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                        }?.firstOrNull()
                                }?.firstOrNull()

                        // The title logo is requested at size 0 by 0, as the channel logo is,
                        // looking first on the item and then on the episodes.
                        ImageResourceType.TITLE_LOGO ->
                            attachments?.filter { it.id == "title_logo" }
                                ?.map { attachment ->
                                    attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) }
                                }?.firstOrNull()
                                ?: uniqueVideos?.mapNotNull { video ->
                                    video.attachments?.filter { it.id == "title_logo" }
                                        ?.map { attachment ->
                                            attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) }
                                        }?.firstOrNull()
                                }?.firstOrNull()

                        // The channel banner uses the same item-then-episode order at 1920 by
                        // 1080.
                        ImageResourceType.CHANNEL_BANNER ->
                            attachments?.filter { it.id == "CHANNEL_BANNER" }
                                ?.map { attachment ->
                                    attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                }?.firstOrNull()
                                ?: uniqueVideos?.mapNotNull { video ->
                                    video.attachments?.filter { it.id == "CHANNEL_BANNER" }
                                        ?.map { attachment ->
                                            attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                        }?.firstOrNull()
                                }?.firstOrNull()

                        // The channel image is looked for on the item and then on the episodes, at
                        // 720 by 405.
                        ImageResourceType.CHANNEL_IMAGE ->
                            attachments?.filter { it.id == "CHANNEL_IMAGE" }
                                ?.map { attachment ->
                                    attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 720, 405) }
                                }?.firstOrNull()
                                ?: uniqueVideos?.mapNotNull { video ->
                                    video.attachments?.filter { it.id == "CHANNEL_IMAGE" }
                                        ?.map { attachment ->
                                            attachment.value?.let { ImageResolutionConstants.getImageUrl(it, 720, 405) }
                                        }?.firstOrNull()
                                }?.firstOrNull()
                    }
                }
            }
        // Callers always get a String, so a missing image shows up as "" in ImageResources.
        return url ?: ""
    }
}
