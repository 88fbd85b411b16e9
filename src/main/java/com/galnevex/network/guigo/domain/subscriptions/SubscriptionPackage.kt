package com.galnevex.network.guigo.domain.subscriptions

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.home.menu.ChannelData
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.network.guigo.domain.model.Attachment
import com.galnevex.network.guigo.domain.model.Extrafield

data class SubscriptionPackage(
    var attachments: List<Attachment>?,
    var extrafields: List<Extrafield>?,
    val id: String,
    val externalId: String,
    val price: Double,
    var name: String?,
    var description: String?,
    var isIncludedInServicePlan: Boolean = false,
    var isSubscribed: Boolean = false,
    var servicePlanReferenceList: List<SubscriptionReference>?,
) {

    /**
     * isIncludedInServicePlan comes from this argument; the isIncludedInServicePlan property is not
     * read here. A null name or description becomes an empty string.
     */
    fun toDomain(includedInServicePlan: Boolean): AbstractMediaElement {
        // Attachment ids accepted for each image slot
        val verticalImageIds = listOf(
            "VerticalImage",
            "Poster"
        )
        // Each slot list is checked with in, so a match needs exact, case-sensitive equality of
        // the attachment id.
        val horizontalImageIds = listOf(
            "HorizontalImage",
        )
        // Both ids fill one slot, and the first matching attachment in attachments order wins, so
        // with [banner, long_banner] the banner image is used whatever this list's order is.
        val bannerIds = listOf(
            "long_banner",
            "banner"
        )
        val fullScreenIds = listOf(
            "Full_Screen_Image",
        )
        val playerBannerIds = listOf(
            "player_banner",
        )

        val titleLogoIds = listOf(
            "title_logo",
        )

        // Extract self-subscription value from extrafields
        val selfSubscription = extrafields?.find { it.name == "Self_Subscription" }?.value

        // Only the first attachment with a matching id is used, even if its value is missing
        val verticalImageUrl = attachments?.find { attachment ->
            attachment.id in verticalImageIds
        }?.value?.let {
            // The vertical poster URL is built with 220 and 330; a null attachments list or no
            // match leaves it null, which later becomes an empty string.
            ImageResolutionConstants.getImageUrl(it, 220, 330)
        }

        val horizontalImageUrl = attachments?.find { attachment ->
            attachment.id in horizontalImageIds
        }?.value?.let {
            ImageResolutionConstants.getImageUrl(it, 580, 300)
        }

        val bannerUrl = attachments?.find { attachment ->
            attachment.id in bannerIds
        }?.value?.let {
            ImageResolutionConstants.getImageUrl(it, 960, 720)
        }

        val fullScreenUrl = attachments?.find { attachment ->
            attachment.id in fullScreenIds
        }?.value?.let {
            ImageResolutionConstants.getImageUrl(it, 1920, 1080)
        }

        val playerBannerUrl = attachments?.find { attachment ->
            attachment.id in playerBannerIds
        }?.value?.let {
            // Uses the same 1920 and 1080 as the fullscreen slot, but the result goes to
            // adBannerImage.
            ImageResolutionConstants.getImageUrl(it, 1920, 1080)
        }

        val titleLogoUrl = attachments?.find { attachment ->
            attachment.id in titleLogoIds
        }?.value?.let {
            // The title logo is requested with 0 and 0 instead of a fixed size.
            ImageResolutionConstants.getImageUrl(it, 0, 0)
        }

        // Fields that a package has no value for get empty strings, zero or null, and typeAsset
        // and subtype are both SUBSCRIPTION. The self-subscription flag is true only for the
        // values all or true, in any letter case. A missing extrafield makes that value null, and
        // null compares unequal to both, so the flag is false.
        return AbstractMediaElement(
            id = this.id,
            originalId = this.externalId,
            title = this.name.orEmpty(),
            searchableTitle = "",
            url = "",
            trailerId = "",
            previewId = "",
            imageResources = ImageResources(
                posterVerticalImage = verticalImageUrl.orEmpty(),
                posterHorizontalImage = horizontalImageUrl.orEmpty(),
                contentBannerImage = bannerUrl.orEmpty(),
                fullscreenImage = fullScreenUrl.orEmpty(),
                adBannerImage = playerBannerUrl.orEmpty(),
                titleLogo = titleLogoUrl.orEmpty()
            ),
            currentEvent = null,
            events = emptyList(),
            prLevel = 0,
            assetStatus = if (isSubscribed) AssetStatus.LOGGED_ALLOWED else AssetStatus.GUEST,
            typeAsset = "SUBSCRIPTION",
            startOverUrl = "",
            catchUpUrl = "",
            startOverWindow = 0,
            subtype = "SUBSCRIPTION",
            vodInfo = VodInfo(this.description.orEmpty()),
            channelData = ChannelData(""),
            externalAssetId = this.externalId,
            suscriptionType = SubscriptionType.PACKAGE,
            price = this.price,
            isIncludedInServicePlan = includedInServicePlan,
            servicePlanPackagesSelfSubscription = selfSubscription.equals("all", ignoreCase = true) || selfSubscription.equals("true", ignoreCase = true),
        )
    }
}
