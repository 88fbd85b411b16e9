package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.bookmark.Bookmark
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.channel.VodType
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.asset.Chapter
import java.util.concurrent.TimeUnit

data class BookmarkGetResponse(
    @SerializedName("content") val content: BookmarkGetResponseContent,
    @SerializedName("status") val status: String?,
    @SerializedName("viewDuration") val viewDuration: Int?,
    @SerializedName("viewPercentage") val viewPercentage: Int?,
    @SerializedName("lastViewTime") val lastViewTime: String?,
    @SerializedName("viewSource") val viewSource: String?,
    @SerializedName("chapters") val chapters: List<Chapter>?
) {
    /**
     * A null viewDuration counts as 0; for example, 95 seconds becomes a 95000 ms bookmark. Longs
     * past the Int range keep only their low 32 bits when converted with toInt.
     */
    fun toBookmark(): Bookmark {
        val bookmarkedSeconds = (viewDuration ?: 0).toLong()
        return Bookmark(
            TimeUnit.SECONDS.toMillis(bookmarkedSeconds).toInt(),
            content.id
        )
    }

    /**
     * A null content type becomes an empty string in vodInfo but "VOD" for the image lookup, and
     * the raw type is kept as subtype unless it equals "episode" ignoring case. Chapter markers
     * are matched by name ignoring case, and a missing marker leaves its position empty.
     */
    fun toDomain(client: Client): IAsset {
        // positionBookmark uses the same seconds-to-milliseconds rule as toBookmark but as text,
        // so a viewDuration of 30 gives "30000".
        return AssetVod(
            title = content.name ?: "",
            url = "",
            trailerId = "",
            previewId = "",
            id = content.id,
            prLevel = 0,
            assetStatus = AssetStatus.GUEST,
            typeAsset = "VOD",
            subtype = if ((content.type ?: "").equals("episode", true)) "EPISODE" else content.type,
            imageResources = getImageResources(client, content.type ?: "VOD"),
            vodInfo = VodInfo(
                synopsis = "",
                cast = emptyList(),
                year = 0,
                rating = 0,
                genre = "",
                subgenre = "",
                type = content.type ?: "",
                seriesId = content.seriesId ?: "",
                season = content.seasonNumber?.toInt() ?: 0,
                episode = content.episodeNumber?.toInt() ?: 0,
                origin = "",
                originType = "",
                bookmarkId = "",
                ingestType = "",
                eventStart = 0,
                eventEnd = 0,
                score = 0,
                creators = emptyList(),
                duration = content.duration ?: 0,
                tvShowName = content.name ?: "",
                vodType = VodType.DEFAULT,
                internalId = content.id ?: "",
                creditsPosition = chapters?.firstOrNull { it.name.equals("start_credits", true) }?.position ?: "",
                introPosition = Pair(
                    chapters?.firstOrNull { it.name.equals("start_intro", true) }?.position ?: "",
                    chapters?.firstOrNull { it.name.equals("stop_intro", true) }?.position ?: ""
                )
            ),
            originalId = content.id,
            positionBookmark = (TimeUnit.SECONDS.toMillis((viewDuration ?: 0).toLong())).toString(),
            prName = "",
            episodeNumber = content.episodeNumber?.toInt() ?: 0,
            assetExternalId = content.id ?: ""
        )
    }

    /**
     * Each slot runs a separate getImage call, so the images list is scanned once per slot.
     */
    fun getImageResources(client: Client, type: String): ImageResources {
        return ImageResources(
            posterVerticalImage = getImage(client, ImageResourceType.POSTER_VERTICAL, type),
            posterHorizontalImage = getImage(client, ImageResourceType.POSTER_HORIZONTAL, type),
            contentBannerImage = getImage(client, ImageResourceType.CONTENT_BANNER, type),
            fullscreenImage = getImage(client, ImageResourceType.INFOPAGE_FULLSCREEN, type),
            channelLogoImage = getImage(client, ImageResourceType.CHANNEL_LOGO, type),
            adBannerImage = getImage(client, ImageResourceType.AD_BANNER, type),
            titleLogo = getImage(client, ImageResourceType.TITLE_LOGO, type),
            channelBannerImage = getImage(client, ImageResourceType.CHANNEL_BANNER, type),
            channelImage = getImage(client, ImageResourceType.CHANNEL_IMAGE, type)
        )
    }

    /**
     * Image names are matched exactly, case included. Each branch yields null when there is no
     * list, no match or no path, and the trailing elvis turns every such miss into an empty
     * string. The two numbers passed to getImageUrl are the width and height asked for, and logos
     * pass 0 for both.
     */
    private fun getImage(client: Client, resourceType: ImageResourceType, pType: String): String {
        return when (resourceType) {
            ImageResourceType.CHANNEL_LOGO -> {
                // A channel logo may be stored under either "Logo" or "CHANNEL_LOGO", and
                // whichever comes first in the list wins.
                content.images?.firstOrNull { it.name == "Logo" || it.name == "CHANNEL_LOGO" }?.path?.let {
                    ImageResolutionConstants.getImageUrl(it, 0, 0)
                }
            }

            ImageResourceType.POSTER_VERTICAL -> {
                content.images?.firstOrNull { it.name == "VerticalImage" }?.path?.let {
                    ImageResolutionConstants.getImageUrl(
                        it, 220, 330
                    )
                }
            }

            ImageResourceType.POSTER_HORIZONTAL -> {
                content.images?.firstOrNull { it.name == "HorizontalImage" }?.path?.let {
                    ImageResolutionConstants.getImageUrl(
                        it, 580, 300
                    )
                }
            }

            ImageResourceType.CONTENT_BANNER -> content.images?.firstOrNull { it.name == "long_banner" }?.path?.let {
                ImageResolutionConstants.getImageUrl(it, 1280, 654)
            }

            ImageResourceType.INFOPAGE_FULLSCREEN -> content.images?.firstOrNull {
                // UNIVISION uses the vertical background and every other client the horizontal
                // one. This when has no else branch, so a new Client value will not compile until
                // it is given a name here.
                it.name == when (client) {
                    Client.UNIVISION -> "vertical_background"
                    Client.GTD -> "horizontal_background"
                    Client.ANDORRA_TELECOM -> "horizontal_background"
                    Client.AVATEL -> "horizontal_background"
                    Client.GUIGO -> "horizontal_background"
                    Client.GUIGO_ALT -> "horizontal_background"
                }
            }?.path?.let {
                ImageResolutionConstants.getImageUrl(it, 1920, 1080)
            }

            ImageResourceType.AD_BANNER -> (
                content.images?.firstOrNull {
                    it.name == "player_banner"
                }
            )?.path?.let {
                ImageResolutionConstants.getImageUrl(
                    it, 1920, 1080
                )
            }

            ImageResourceType.TITLE_LOGO -> (
                content.images?.firstOrNull { it.name == "title_logo" }
            )?.path?.let {
                (ImageResolutionConstants.getImageUrl(it, 0, 0))
            }

            ImageResourceType.CHANNEL_BANNER -> (
                content.images?.firstOrNull { it.name == "CHANNEL_BANNER" }
            )?.path?.let {
                (ImageResolutionConstants.getImageUrl(
                    it, 1920, 1080
                ))
            }

            // Only the first image named "CHANNEL_IMAGE" counts. If its path is null, the mapped
            // list starts with null, so the result is an empty string even when a later match has
            // a path.
            ImageResourceType.CHANNEL_IMAGE -> content.images
                ?.filter { image: BookmarkImagePath ->
                    image.name == "CHANNEL_IMAGE"
                }?.map { image: BookmarkImagePath ->
                    image.path?.let {
                        ImageResolutionConstants.getImageUrl(
                            it,
                            720,
                            405
                        )
                    }
                }?.firstOrNull()
        } ?: ""
    }
}
