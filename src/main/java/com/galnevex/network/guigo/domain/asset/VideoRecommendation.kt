package com.galnevex.network.guigo.domain.asset

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.ChannelData
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.HeaderTemplate
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.model.Attachment
import com.galnevex.network.guigo.domain.model.Availability
import com.galnevex.network.guigo.domain.model.Genre

data class VideoRecommendation(
    val id: String?,
    val externalContentId: String?,
    val name: String?,
    val images: List<Attachment>?,
    val seriesImages: List<Attachment>?,
    val rating: Float?,
    val ratersCount: Int?,
    val profileRating: Int?,
    val externalRating: Float?,
    val type: String?,
    val prName: String?,
    val prLevel: Int?,
    val availabilities: List<Availability>?,
    val genres: List<Genre>?,
    val contentType: String?,
    val externalSeasonId: String?,
    val seasonName: String?,
    val externalSeriesId: String?,
    val seriesName: String?,
    val sourceChannelId: String?,
) {

    /**
     * Most fields get fixed defaults. Only identity, names, parental data, images, type and the
     * three availability labels come from the recommendation. The index sets both the position and
     * display_number, and index 0 marks the highlighted element.
     */
    fun toDomain(index: Int, client: Client): AbstractMediaElement {

        // prLevel is turned into text before the lookup, so a null level is passed on as the
        // string "null"; the parental factory decides what level that yields. Only the resulting
        // value is stored, next to the raw prName.
        val parentalLevel = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(this.prLevel.toString())

        // Example: with seriesName "Show", name "Ep 1", externalSeriesId "S9" and index 0, the
        // element gets title "Show - Ep 1", originalId and externalAssetId "S9", searchableTitle
        // "Ep 1", itemPosition and display_number 0, and isFirstElement true. With seriesName null
        // or empty, the title is just the name and both ids come from externalContentId.
        return AbstractMediaElement(
            id = id,
            originalId = if(!seriesName.isNullOrEmpty()) externalSeriesId else externalContentId,
            title = if(seriesName.isNullOrEmpty()) name.orEmpty() else "$seriesName - $name",
            searchableTitle = name.orEmpty(),
            url = "",
            trailerId = "",
            previewId = "",
            headerDescription = "",
            headerLink = "",
            headerTemplate = HeaderTemplate.NONE,
            itemPosition = index,
            isFirstElement = index == 0,
            imageResources = this.getImageResources(client, this.getTypeHelper()) ,
            currentEvent = null,
            events = emptyList(),
            prLevel = parentalLevel.value,
            prName = this.prName,
            assetStatus = AssetStatus.GUEST,
            typeAsset = this.getTypeHelper(),
            startOverUrl = "",
            catchUpUrl = "",
            startOverWindow = 0,
            positionBookmark = "",
            display_number = index,
            lastStartOverUrl = "",
            guardTimeUI = 0,
            isFavourite = false,
            subtype = this.getTypeHelper(),
            // Series images are only consulted when the item has no image list at all
            posterImageOrigin = this.images?.let { images -> images.firstOrNull { it.id == "VerticalImage" }?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) } ?: "" } ?: this.seriesImages?.firstOrNull { it.id == "VerticalImage" }?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) } ?: "",
            vodInfo = VodInfo(),
            liveInfo = LiveInfo(),
            channelData = ChannelData(),
            token = "",
            tokenDRM = "",
            isnPvr = false,
            country = "",
            duration = 0,
            locked = false,
            productSuscriptions = emptyList(),
            appDrawable = null,
            blockElementType = BlockElementTypes.LIST,
            packageName = "",
            leanbackActivityToLaunchName = "",
            externalAssetId = (if (seriesName.isNullOrEmpty()) this.externalContentId else this.externalSeriesId).orEmpty(),
            boxBadgeTagsList = this.getSortedLabels(this.availabilities).map { it.orEmpty() },
        )
    }

    fun toDomainAsset(index: Int, client: Client): IAsset {
        return AbstractMediaElement.mapAbstractMediaElementToIAsset(this.toDomain(index, client))
    }

    /**
     * Matches contentType case-sensitively: "Series" gives "series", "Season" and "Program" give
     * "season", and anything else, including null or a lower-case "series", gives "VOD". The
     * result fills typeAsset and subtype and is passed to the image lookup.
     */
    private fun getTypeHelper(): String {
        return when (this.contentType) {
            "Series" -> "series"
            "Season", "Program" -> "season"
            else -> "VOD"
        }
    }

    /**
     * Always returns exactly three slots, for label1, label2 and label3 in that fixed order,
     * whatever order the properties arrive in. Properties with other names are ignored, and when a
     * name repeats, within one availability or across several, the last one read wins. Example:
     * label3="4K" followed by label1="New" yields ["New", "", "4K"].
     */
    private fun getSortedLabels(availabilities: List<Availability>?): List<String?> {

        val labels = MutableList<String?>(3) { "" }

        // A null list, or availabilities whose properties are null, leaves the three defaults
        // untouched.
        availabilities
            ?.mapNotNull { it.availabilityProperties }
            ?.forEach { properties ->

                properties.forEach { availability ->

                    when (availability.name) {
                        "label1" -> labels[0] = availability.value
                        "label2" -> labels[1] = availability.value
                        "label3" -> labels[2] = availability.value
                    }
                }
            }

        return labels
    }

    /**
     * Fills each ImageResources slot with its own getImage call, so nine lookups run per element;
     * a slot with no matching attachment holds "".
     */
    private fun getImageResources(client: Client, type: String): ImageResources {
        return ImageResources(
            posterVerticalImage = this.getImage(client, ImageResourceType.POSTER_VERTICAL, typeHelper = type),
            posterHorizontalImage = this.getImage(client, ImageResourceType.POSTER_HORIZONTAL, typeHelper = type),
            contentBannerImage = this.getImage(client, ImageResourceType.CONTENT_BANNER, typeHelper = type),
            fullscreenImage = this.getImage(client, ImageResourceType.INFOPAGE_FULLSCREEN, typeHelper = type),
            channelLogoImage = this.getImage(client, ImageResourceType.CHANNEL_LOGO, typeHelper = type),
            adBannerImage = this.getImage(client, ImageResourceType.AD_BANNER, typeHelper = type),
            titleLogo = this.getImage(client, ImageResourceType.TITLE_LOGO, typeHelper = type),
            channelBannerImage = this.getImage(client, ImageResourceType.CHANNEL_BANNER, typeHelper = type),
            channelImage = this.getImage(client, ImageResourceType.CHANNEL_IMAGE, typeHelper = type),
        )
    }

    /**
     * Returns a sized URL for one matching attachment, or null when the list is null or nothing
     * matches.
     */
    private fun imageFrom(
        attachments: List<Attachment>?,
        ids: List<String>,
        width: Int,
        height: Int,
    ): String? {
        // Only the first attachment whose id is in ids counts, taken in the attachments' own order
        // rather than the order of ids. With ids ["Logo", "CHANNEL_LOGO"] and attachments
        // [CHANNEL_LOGO, Logo], the CHANNEL_LOGO one is used. If that first match has a null
        // value, the result is null even when a later match has a value.
        return attachments
            ?.filter { it.id in ids }
            ?.map { it.value?.let { it1 -> ImageResolutionConstants.getImageUrl(it1, width, height) } }
            ?.firstOrNull()
    }

    // Looks in the item's own images first, then in the series images
    private fun imageOf(ids: List<String>, width: Int, height: Int): String {
        // A null from the item's images, not an empty string, is what triggers the series lookup;
        // "" is the final fallback, so callers never receive null.
        return imageFrom(images, ids, width, height)
            ?: imageFrom(seriesImages, ids, width, height)
            ?: ""
    }

    /**
     * Chooses the attachment ids and the width and height to request for one client and image
     * kind; the result is always a string, possibly empty.
     */
    private fun getImage(
        client: Client,
        imageResourceType: ImageResourceType,
        typeHelper: String,
    ): String {
        // Neither when has an else branch, so every new Client or ImageResourceType value must get
        // a branch here before the code compiles.
        return when (client) {
            Client.GUIGO, Client.GUIGO_ALT -> when (imageResourceType) {
                // Both "Logo" and "CHANNEL_LOGO" ids are accepted, and whichever comes first in
                // the attachment list wins. Width and height 0 are passed through unchanged.
                ImageResourceType.CHANNEL_LOGO -> imageOf(listOf("Logo", "CHANNEL_LOGO"), 0, 0)
                ImageResourceType.POSTER_VERTICAL -> imageOf(listOf("VerticalImage"), 220, 330)
                ImageResourceType.POSTER_HORIZONTAL -> imageOf(listOf("HorizontalImage"), 580, 300)
                ImageResourceType.CONTENT_BANNER -> imageOf(listOf("long_banner"), 1280, 654)
                ImageResourceType.INFOPAGE_FULLSCREEN -> imageOf(listOf("horizontal_background"), 1920, 1080)
                ImageResourceType.AD_BANNER -> imageOf(listOf("player_banner"), 1920, 1080)
                ImageResourceType.TITLE_LOGO -> imageOf(listOf("title_logo"), 0, 0)
                ImageResourceType.CHANNEL_BANNER -> imageOf(listOf("CHANNEL_BANNER"), 1920, 1080)
                ImageResourceType.CHANNEL_IMAGE -> imageOf(listOf("CHANNEL_IMAGE"), 720, 405)
            }

            // This table matches the GUIGO one entry for entry.
            Client.AVATEL -> when (imageResourceType) {
                ImageResourceType.CHANNEL_LOGO -> imageOf(listOf("Logo", "CHANNEL_LOGO"), 0, 0)
                ImageResourceType.POSTER_VERTICAL -> imageOf(listOf("VerticalImage"), 220, 330)
                ImageResourceType.POSTER_HORIZONTAL -> imageOf(listOf("HorizontalImage"), 580, 300)
                ImageResourceType.CONTENT_BANNER -> imageOf(listOf("long_banner"), 1280, 654)
                ImageResourceType.INFOPAGE_FULLSCREEN -> imageOf(listOf("horizontal_background"), 1920, 1080)
                ImageResourceType.AD_BANNER -> imageOf(listOf("player_banner"), 1920, 1080)
                ImageResourceType.TITLE_LOGO -> imageOf(listOf("title_logo"), 0, 0)
                ImageResourceType.CHANNEL_BANNER -> imageOf(listOf("CHANNEL_BANNER"), 1920, 1080)
                ImageResourceType.CHANNEL_IMAGE -> imageOf(listOf("CHANNEL_IMAGE"), 720, 405)
            }

            // Also identical to the GUIGO table.
            Client.GTD, Client.ANDORRA_TELECOM -> when (imageResourceType) {
                ImageResourceType.CHANNEL_LOGO -> imageOf(listOf("Logo", "CHANNEL_LOGO"), 0, 0)
                ImageResourceType.POSTER_VERTICAL -> imageOf(listOf("VerticalImage"), 220, 330)
                ImageResourceType.POSTER_HORIZONTAL -> imageOf(listOf("HorizontalImage"), 580, 300)
                ImageResourceType.CONTENT_BANNER -> imageOf(listOf("long_banner"), 1280, 654)
                ImageResourceType.INFOPAGE_FULLSCREEN -> imageOf(listOf("horizontal_background"), 1920, 1080)
                ImageResourceType.AD_BANNER -> imageOf(listOf("player_banner"), 1920, 1080)
                ImageResourceType.TITLE_LOGO -> imageOf(listOf("title_logo"), 0, 0)
                ImageResourceType.CHANNEL_BANNER -> imageOf(listOf("CHANNEL_BANNER"), 1920, 1080)
                ImageResourceType.CHANNEL_IMAGE -> imageOf(listOf("CHANNEL_IMAGE"), 720, 405)
            }

            Client.UNIVISION -> when (imageResourceType) {
                ImageResourceType.CHANNEL_LOGO -> imageOf(listOf("Logo", "CHANNEL_LOGO"), 0, 0)
                ImageResourceType.POSTER_VERTICAL -> imageOf(listOf("VerticalImage"), 220, 330)
                ImageResourceType.POSTER_HORIZONTAL -> imageOf(listOf("HorizontalImage"), 580, 300)
                ImageResourceType.CONTENT_BANNER -> imageOf(listOf("long_banner"), 1280, 654)
                // Differs from the other clients only here: the fullscreen image comes from
                // "vertical_background" instead of "horizontal_background".
                ImageResourceType.INFOPAGE_FULLSCREEN -> imageOf(listOf("vertical_background"), 1920, 1080)
                ImageResourceType.AD_BANNER -> imageOf(listOf("player_banner"), 1920, 1080)
                ImageResourceType.TITLE_LOGO -> imageOf(listOf("title_logo"), 0, 0)
                ImageResourceType.CHANNEL_BANNER -> imageOf(listOf("CHANNEL_BANNER"), 1920, 1080)
                ImageResourceType.CHANNEL_IMAGE -> imageOf(listOf("CHANNEL_IMAGE"), 720, 405)
            }

        }
    }
}
