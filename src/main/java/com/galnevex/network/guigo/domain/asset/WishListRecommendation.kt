package com.galnevex.network.guigo.domain.asset

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.model.Attachment
import com.galnevex.network.guigo.domain.model.Availability

data class WishListRecommendation(
    val id: String,
    val externalContentId: String,
    val name: String,
    val images: List<Attachment>,
    val seriesImages: List<Attachment>? = listOf(),
    val rating: Float,
    val ratersCount: Int,
    val externalRating: Float,
    val prName: String,
    val prLevel: Int,
    val availabilities: List<Availability>,
    val genres: List<Genre>,
    val contentType: String,
    val externalSeasonId: String?,
    val seasonName: String?,
    val externalSeriesId: String?,
    val seriesName: String?,
    val sourceChannelId: String?,
) {
    /**
     * Builds the AssetVod from local values. The string fields typeAsset, subtype and vodInfo.type
     * can only take the values "VOD", "season" or "series". The title comes from name, and the id
     * and originalId are passed through unchanged. The client only affects which attachment ids
     * and sizes getImage uses.
     */
    fun toDomain(
        client: Client
    ): IAsset {
        // The template reads the constructor property, because the local being declared is not in
        // scope inside its own initializer. From here on, prLevel in this method means the parsed
        // result, and only its value is handed to AssetVod.
        val prLevel = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(value = "$prLevel")
        // Every asset built here gets GUEST status; no field of the recommendation is consulted.
        val assetStatus = AssetStatus.GUEST
        // "season" results only for a non-TV_SHOW with a non-empty series id. For example,
        // contentType "EPISODE" with externalSeriesId "S7" gives "season". The same input with a
        // null or "" series id gives "VOD", and any TV_SHOW gives "VOD".
        val assetType = if (contentType == "TV_SHOW") "VOD" else if (externalSeriesId.isNullOrEmpty()) "VOD" else "season"
        // Ignores contentType and looks only at the series id. It is read only in the non-TV_SHOW
        // info branch, where it always equals assetType.
        val productType = if (externalSeriesId.isNullOrEmpty()) "VOD" else "season"

        // Unlike assetType, a TV_SHOW maps to "series" here, so subtype and typeAsset can
        // differ for the same asset.
        val packageName = if (contentType == "TV_SHOW") "series" else if (externalSeriesId.isNullOrEmpty()) "VOD" else "season"

        // Follows the same rule as packageName, so a TV_SHOW yields "series" here. The value is
        // handed down unchanged to every getImage call.
        val source = if (contentType == "TV_SHOW") "series" else if (externalSeriesId.isNullOrEmpty()) "VOD" else "season"

        val imageResources = getImageResources(
            client = client,
            source = source
        )
        // A TV_SHOW carries score and genres instead of a type. rating.toInt() truncates toward
        // zero, so 4.9 becomes 4 and -0.5 becomes 0. With a single genre, genre and subgenre are
        // the same name. With no genres, both are "".
        val infoData = if (contentType == "TV_SHOW") {
            VodInfo(
                score = rating.toInt(),
                genre = genres.firstOrNull()?.name ?: "",
                subgenre = genres.lastOrNull()?.name ?: ""
            )
        } else {
            // Every other content type gets only the type string ("VOD" or "season"), with no
            // score or genres.
            VodInfo(
                type = productType
            )
        }

        // The series id is used only when the content is not a TV_SHOW and the series id is
        // non-empty. For example, "EPISODE" with externalSeriesId "S7" yields "S7". A TV_SHOW
        // always yields externalContentId, even when a series id is set.
        val epgId = if (contentType == "TV_SHOW") externalContentId else if (externalSeriesId.isNullOrEmpty()) externalContentId else externalSeriesId ?: ""

        // The recommendation name goes into title, while url, trailerId and previewId stay
        // empty. typeAsset carries the asset type string and subtype the package name.
        return AssetVod(
            title = name,
            url = "",
            trailerId = "",
            previewId = "",
            id = id,
            prLevel = prLevel.value,
            assetStatus = assetStatus,
            originalId = externalContentId,
            prName = prName,
            typeAsset = assetType,
            subtype = packageName,
            imageResources = imageResources,
            vodInfo = infoData,
            assetExternalId = epgId
        )
    }

    /**
     * Fills each ImageResources slot with one getImage call, nine in total. Each call gets the
     * same client and source. A slot with no usable attachment receives "".
     */
    private fun getImageResources(
        client: Client,
        source: String
    ): ImageResources {
        return ImageResources(
            posterVerticalImage = getImage(
                type = ImageResourceType.POSTER_VERTICAL,
                client = client,
                source = source
            ),
            posterHorizontalImage = getImage(
                type = ImageResourceType.POSTER_HORIZONTAL,
                client = client,
                source = source
            ),
            contentBannerImage = getImage(
                type = ImageResourceType.CONTENT_BANNER,
                client = client,
                source = source
            ),
            fullscreenImage = getImage(
                type = ImageResourceType.INFOPAGE_FULLSCREEN,
                client = client,
                source = source
            ),
            channelLogoImage = getImage(
                type = ImageResourceType.CHANNEL_LOGO,
                client = client,
                source = source
            ),
            adBannerImage = getImage(
                type = ImageResourceType.AD_BANNER ,
                client = client,
                source = source
            ),
            titleLogo = getImage(
                type = ImageResourceType.TITLE_LOGO,
                client = client,
                source = source
            ),
            channelBannerImage = getImage(
                type = ImageResourceType.CHANNEL_BANNER,
                client = client,
                source = source
            ),
            channelImage = getImage(
                type = ImageResourceType.CHANNEL_IMAGE,
                client = client,
                source = source
            )
        )
    }

    // Channel banner and channel image fall back to the series images when the asset has none.
    private fun getImage(
        type: ImageResourceType,
        client: Client,
        source: String
    ): String {
        // The outer when must cover every Client value, and each inner when must cover every
        // ImageResourceType, for these expressions to compile. A new enum value therefore needs a
        // branch here. Each branch filters images by attachment id and maps the value through
        // getImageUrl with a fixed number pair. It then takes the first mapped element, or "" when
        // nothing is found.
        return when (client) {
            Client.GUIGO,
            Client.GUIGO_ALT -> {
                when (type) {
                    ImageResourceType.CHANNEL_LOGO -> {
                        // Matches keep the order of images, so whichever of "Logo" or
                        // "CHANNEL_LOGO" comes first wins; neither id is preferred. If that first
                        // match has a null value, the result is "" even when a later match has a
                        // value.
                        images.filter { it.id in listOf("Logo", "CHANNEL_LOGO") }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 0, 0) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.POSTER_VERTICAL -> {
                        // Passes 220 and 330 to getImageUrl. Only the first attachment with id
                        // "VerticalImage" is used.
                        images.filter { it.id == "VerticalImage" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 220, 330) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.POSTER_HORIZONTAL -> {
                        images.filter { it.id == "HorizontalImage" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 580, 300) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.CONTENT_BANNER -> {
                        images.filter { it.id == "long_banner" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1280, 654) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.INFOPAGE_FULLSCREEN -> {
                        images.filter { it.id == "horizontal_background" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.AD_BANNER -> {
                        images.filter { it.id == "player_banner" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.TITLE_LOGO -> {
                        images.filter { it.id == "title_logo" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 0, 0) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.CHANNEL_BANNER -> {
                        // Falls back to seriesImages only when the first matching attachment in
                        // images is missing or has a null value. If seriesImages is null or also
                        // has no usable value, the result is "". For example, with no
                        // "CHANNEL_BANNER" in images and one in seriesImages, the series URL is
                        // used.
                        images.filter { it.id == "CHANNEL_BANNER" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            .firstOrNull() ?: seriesImages?.filter { it.id == "CHANNEL_BANNER" }
                            ?.map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            ?.firstOrNull() ?: ""
                    }

                    ImageResourceType.CHANNEL_IMAGE -> {
                        // Same two-step lookup as the banner, but with 720 and 405 passed to
                        // getImageUrl for both lists.
                        images.filter { it.id == "CHANNEL_IMAGE" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 720, 405) } }
                            .firstOrNull() ?: seriesImages?.filter { it.id == "CHANNEL_IMAGE" }
                            ?.map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 720, 405) } }
                            ?.firstOrNull() ?: ""
                    }
                }
            }

            Client.GTD,
            Client.ANDORRA_TELECOM -> {
                // This branch repeats the GUIGO branch exactly: the same attachment ids, sizes and
                // fallbacks. A change to one needs the same change in the other to keep them in
                // step.
                when (type) {
                    ImageResourceType.CHANNEL_LOGO -> {
                        images.filter { it.id in listOf("Logo", "CHANNEL_LOGO") }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 0, 0) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.POSTER_VERTICAL -> {
                        images.filter { it.id == "VerticalImage" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 220, 330) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.POSTER_HORIZONTAL -> {
                        images.filter { it.id == "HorizontalImage" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 580, 300) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.CONTENT_BANNER -> {
                        images.filter { it.id == "long_banner" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1280, 654) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.INFOPAGE_FULLSCREEN -> {
                        images.filter { it.id == "horizontal_background" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.AD_BANNER -> {
                        images.filter { it.id == "player_banner" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.TITLE_LOGO -> {
                        images.filter { it.id == "title_logo" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 0, 0) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.CHANNEL_BANNER -> {
                        images.filter { it.id == "CHANNEL_BANNER" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            .firstOrNull() ?: seriesImages?.filter { it.id == "CHANNEL_BANNER" }
                            ?.map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            ?.firstOrNull() ?: ""
                    }

                    ImageResourceType.CHANNEL_IMAGE -> {
                        images.filter { it.id == "CHANNEL_IMAGE" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 720, 405) } }
                            .firstOrNull() ?: seriesImages?.filter { it.id == "CHANNEL_IMAGE" }
                            ?.map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 720, 405) } }
                            ?.firstOrNull() ?: ""
                    }
                }
            }

            // Matches the other branches for every slot except the fullscreen image, which is read
            // from a different attachment id.
            Client.UNIVISION -> {
                when (type) {
                    ImageResourceType.CHANNEL_LOGO -> {
                        images.filter { it.id in listOf("Logo", "CHANNEL_LOGO") }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 0, 0) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.POSTER_VERTICAL -> {
                        images.filter { it.id == "VerticalImage" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 220, 330) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.POSTER_HORIZONTAL -> {
                        images.filter { it.id == "HorizontalImage" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 580, 300) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.CONTENT_BANNER -> {
                        images.filter { it.id == "long_banner" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1280, 654) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.INFOPAGE_FULLSCREEN -> {
                        // Here the fullscreen slot reads "vertical_background", while every other
                        // client reads "horizontal_background". The size pair passed is still 1920
                        // and 1080.
                        images.filter { it.id == "vertical_background" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.AD_BANNER -> {
                        images.filter { it.id == "player_banner" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.TITLE_LOGO -> {
                        images.filter { it.id == "title_logo" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 0, 0) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.CHANNEL_BANNER -> {
                        images.filter { it.id == "CHANNEL_BANNER" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            .firstOrNull() ?: seriesImages?.filter { it.id == "CHANNEL_BANNER" }
                            ?.map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            ?.firstOrNull() ?: ""
                    }

                    ImageResourceType.CHANNEL_IMAGE -> {
                        images.filter { it.id == "CHANNEL_IMAGE" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 720, 405) } }
                            .firstOrNull() ?: seriesImages?.filter { it.id == "CHANNEL_IMAGE" }
                            ?.map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 720, 405) } }
                            ?.firstOrNull() ?: ""
                    }
                }
            }

            // Same ids, sizes and fallbacks as the GUIGO branch, including "horizontal_background"
            // for the fullscreen slot.
            Client.AVATEL -> {
                when (type) {
                    ImageResourceType.CHANNEL_LOGO -> {
                        images.filter { it.id in listOf("Logo", "CHANNEL_LOGO") }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 0, 0) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.POSTER_VERTICAL -> {
                        images.filter { it.id == "VerticalImage" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 220, 330) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.POSTER_HORIZONTAL -> {
                        images.filter { it.id == "HorizontalImage" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 580, 300) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.CONTENT_BANNER -> {
                        images.filter { it.id == "long_banner" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1280, 654) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.INFOPAGE_FULLSCREEN -> {
                        images.filter { it.id == "horizontal_background" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.AD_BANNER -> {
                        images.filter { it.id == "player_banner" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.TITLE_LOGO -> {
                        images.filter { it.id == "title_logo" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 0, 0) } }
                            .firstOrNull() ?: ""
                    }

                    ImageResourceType.CHANNEL_BANNER -> {
                        images.filter { it.id == "CHANNEL_BANNER" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            .firstOrNull() ?: seriesImages?.filter { it.id == "CHANNEL_BANNER" }
                            ?.map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                            ?.firstOrNull() ?: ""
                    }

                    // As in the other branches, the series fallback is reached only when images
                    // yields no usable first match. It returns "" when seriesImages is null.
                    ImageResourceType.CHANNEL_IMAGE -> {
                        images.filter { it.id == "CHANNEL_IMAGE" }
                            .map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 720, 405) } }
                            .firstOrNull() ?: seriesImages?.filter { it.id == "CHANNEL_IMAGE" }
                            ?.map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 720, 405) } }
                            ?.firstOrNull() ?: ""
                    }
                }
            }
        }
    }

}
