package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.ContentFavourite
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.channel.VodType
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.network.guigo.domain.Client

/**
 * images, seriesImages, externalSeriesId and availabilities are nullable, and each use of them
 * below goes through a null-aware call.
 */
data class Favourite(
    @SerializedName("id") val id: Int,
    @SerializedName("contentType") val contentType: String,
    @SerializedName("externalContentId") val externalContentId: String,
    @SerializedName("images") val images: List<Attachment>?,
    @SerializedName("name") val name: String,
    @SerializedName("prLevel") val prLevel: Int,
    @SerializedName("prName") val prName: String,
    @SerializedName("seriesImages") val seriesImages: List<Attachment>?,
    @SerializedName("externalSeriesId") val externalSeriesId: String?,
    @SerializedName("availabilities") val availabilities: List<Availability>?
) {

    /**
     * A missing series id becomes an empty string through orEmpty, so the domain object never
     * carries null there.
     */
    fun toDomain() = ContentFavourite(
        id = id,
        contentType = contentType,
        externalContentId = externalContentId,
        externalSeriesId = externalSeriesId.orEmpty()
    )

    fun toDomainAsset(client: Client): IAsset {
        // Null and empty series ids are treated alike; for example, externalSeriesId "s1" gives
        // "season", while null or "" gives "VOD".
        val assetType =
            if (externalSeriesId.isNullOrEmpty()) "VOD" else "season"
        // The asset always starts as GUEST with WATCH_NOW and no bookmark or subscriptions.
        // assetExternalId follows the same rule as assetType: with externalSeriesId "s1" it is
        // "s1", and otherwise it is externalContentId.
        return AssetVod(
            title = name,
            url = "",
            trailerId = "",
            previewId = "",
            id = id.toString(),
            prLevel = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(prLevel.toString())
                .value,
            assetStatus = AssetStatus.GUEST,
            typeAsset = assetType,
            subtype = assetType,
            imageResources = getImageResources(client, assetType),
            vodInfo = VodInfo(
                "", listOf(), 0, 0, "", "", assetType, "", 0, 0, "", "", "", "", 0L, 0L, 0,
                creators = listOf(),
                duration = 0,
                tvShowName = name,
                vodType = VodType.DEFAULT,
                internalId = ""
            ),
            token = "",
            originalId = "",
            positionBookmark = "",
            prName = prName,
            isnPvr = false,
            guardTimeUI = 0,
            episodeNumber = -1,
            episodeTitle = name,
            productSuscriptions = listOf(),
            infoPageButtonType = InfoPageButtonType.WATCH_NOW,
            assetExternalId = if(externalSeriesId.isNullOrEmpty()) externalContentId else externalSeriesId?:"",
            reviewerRating = "",
            "",
            directors = listOf(),
            actors = listOf(),
            countries = listOf(),
            subtitles = listOf(),
            languages = listOf(),
            boxBadgeTagsList = getSortedLabels(availabilities),
            isAdult = false
        )
    }

    private fun getImageResources(clientType: Client, boxType: String) = ImageResources(
        posterVerticalImage = getImage(
            clientType,
            ImageResourceType.POSTER_VERTICAL,
            boxType
        ),
        posterHorizontalImage = getImage(
            clientType,
            ImageResourceType.POSTER_HORIZONTAL,
            boxType
        ),
        contentBannerImage = getImage(
            clientType,
            ImageResourceType.CONTENT_BANNER,
            boxType
        ),
        fullscreenImage = getImage(
            clientType,
            ImageResourceType.INFOPAGE_FULLSCREEN,
            boxType
        ),
        channelLogoImage = getImage(
            clientType,
            ImageResourceType.CHANNEL_LOGO,
            boxType
        ),
        adBannerImage = getImage(clientType, ImageResourceType.AD_BANNER, boxType),
        titleLogo = getImage(
            clientType,
            ImageResourceType.TITLE_LOGO,
            boxType
        ),
        channelBannerImage = getImage(
            clientType,
            ImageResourceType.CHANNEL_BANNER,
            boxType
        ),
        channelImage = getImage(
            clientType,
            ImageResourceType.CHANNEL_IMAGE,
            boxType
        )
    )

    /**
     * Always returns three entries in the order label1, label2, label3, with "" for any label not
     * found; a null availabilities list gives ["", "", ""].
     */
    private fun getSortedLabels(availabilities: List<Availability>?): List<String> {
        var box1 = ""
        var box2 = ""
        var box3 = ""

        // Properties named anything else are ignored. A repeated name overwrites the earlier
        // value, so the last occurrence across all availabilities wins. For example, label1="New"
        // in the first entry and label1="Free", label3="HD" in the second give ["Free", "", "HD"].
        availabilities?.mapNotNull { it.availabilityProperties }?.forEach { properties ->
            properties.forEach {
                when (it.name) {
                    "label1" -> box1 = it.value
                    "label2" -> box2 = it.value
                    "label3" -> box3 = it.value
                }
            }
        }
        return listOf(box1, box2, box3)
    }
    // The default image resolution in GuiGo for posters is - vertical: 220 x 330 and horizontal: 580 x 300.
    private fun findImageUrl(images: List<Attachment>?, boxList: List<String>, width: Int, height: Int) : String? {
        // The order of the images list decides which match is used, not the order of boxList. The
        // first matching attachment is taken even if its value is null, in which case the result
        // is null and getImage falls through to the next source.
        return images?.filter { boxList.contains(it.id) }?.map { attachment ->
            attachment.value?.let { ImageResolutionConstants.getImageUrl(it, width, height) }
        }?.firstOrNull()
    }

    private fun getImage(
        clientType: Client,
        imageResourceType: ImageResourceType,
        type: String
    ): String {
        // This when is exhaustive over Client, so every client added to that enum needs a branch
        // here.
        val infoPageImageId = when (clientType) {
            Client.UNIVISION -> "vertical_background"
            Client.GTD, Client.ANDORRA_TELECOM,
            Client.AVATEL,
            Client.GUIGO,
            Client.GUIGO_ALT -> "horizontal_background"
        }

        // Each resource type maps to the attachment ids that may hold it plus the size passed to
        // ImageResolutionConstants.getImageUrl. Logos pass 0 x 0 unchanged. CHANNEL_LOGO accepts
        // either of two ids.
        val (imageIds, width, height) = when (imageResourceType) {
            ImageResourceType.AD_BANNER -> Triple(listOf("player_banner"), 1920, 1080)
            ImageResourceType.CHANNEL_LOGO -> Triple(listOf("Logo", "CHANNEL_LOGO"), 0, 0)
            ImageResourceType.POSTER_VERTICAL -> Triple(listOf("VerticalImage"), 220, 330)
            ImageResourceType.POSTER_HORIZONTAL -> Triple(listOf("HorizontalImage"), 580, 300)
            ImageResourceType.CONTENT_BANNER -> Triple(listOf("long_banner"), 1280, 654)
            ImageResourceType.INFOPAGE_FULLSCREEN -> Triple(listOf(infoPageImageId), 1920, 1080)
            ImageResourceType.TITLE_LOGO -> Triple(listOf("title_logo"), 0, 0)
            ImageResourceType.CHANNEL_BANNER -> Triple(listOf("CHANNEL_BANNER"), 1920, 1080)
            ImageResourceType.CHANNEL_IMAGE -> Triple(listOf("CHANNEL_IMAGE"), 720, 405)
        }

        // Series images are only consulted when the item's own images give no URL, which includes
        // the case where images is null.
        return findImageUrl(images, imageIds, width, height)
            ?: findImageUrl(seriesImages, imageIds, width, height) ?: ""
    }
}
