package com.galnevex.network.guigo.domain.subscriptions

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.TimestampResources
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.extensions.ifNullOrEmpty
import com.galnevex.common.domain.home.menu.ChannelData
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.common.domain.subscription.PayPerViewPlan
import com.galnevex.common.domain.subscription.PayPerViewStatus
import com.galnevex.network.guigo.domain.model.Attachment
import com.galnevex.network.guigo.domain.model.Extrafield

data class SubscriptionServicePlan(
    val attachments: List<Attachment>?,
    val externalId: String?,
    val price: Double,
    val name: String?,
    val description: String?,
    val fixedEndDate: String?,
    var services: List<SubscriptionService>?,
    var id: String?,
    var removalDate: String?,
    var activationDate: String?,
    var channelPackages: List<SubscriptionPackage>?,
    var extrafields: List<Extrafield>?,
    var priceType: String?,
    var isSubscribed: Boolean = false
) {
    fun toDomain(): AbstractMediaElement {
        // Attachment ids accepted for each image slot
        val horizontalImage = arrayOf("HorizontalImage")
        // find returns the first attachment in list order whose id matches either entry, so a
        // Poster listed before a VerticalImage wins.
        val verticalImages = arrayOf("VerticalImage", "Poster")
        val longBanners = arrayOf("long_banner", "banner")
        val fullScreenBackground = arrayOf("Full_Screen_Image")
        val backgroundImage = arrayOf("player_banner")
        val logoImage = arrayOf("title_logo")
        val childrenList = mutableListOf<List<AbstractMediaElement>>()
        // Packages are converted before services, so when both exist childElements holds the
        // packages list at index 0 and the services list at index 1.
        val packagesElements = channelPackages?.map { it.toDomain(false) }
        val servicesElements = services?.map { it.toDomain(listOf()) }
        // A null source list adds nothing, but an empty non-null list is still added as an empty
        // child list. childElements therefore has zero, one or two entries.
        if (packagesElements != null) {
            childrenList.add(packagesElements)
        }
        if (servicesElements != null) {
            childrenList.add(servicesElements)
        }

        // id, originalId and externalAssetId all use externalId.ifNullOrEmpty(id), and are empty
        // when that yields null. activationDate and fixedEndDate must be numeric strings. A null
        // or unparsable value becomes 0 in both vodInfo and timestamps.
        return AbstractMediaElement(
            id = externalId.ifNullOrEmpty(this.id).orEmpty(),
            originalId = externalId.ifNullOrEmpty(this.id).orEmpty(),
            title = name.orEmpty(),
            searchableTitle = "",
            url = "",
            trailerId = "",
            previewId = "",
            imageResources = ImageResources(
                posterVerticalImage = attachments?.find { it.id in verticalImages }?.value
                    ?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) }
                    .orEmpty(),
                posterHorizontalImage = attachments?.find { it.id in horizontalImage }?.value
                    ?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) }
                    .orEmpty(),
                contentBannerImage = attachments?.find { it.id in longBanners }?.value
                    ?.let { ImageResolutionConstants.getImageUrl(it, 960, 720) }
                    .orEmpty(),
                fullscreenImage = attachments?.find { it.id in fullScreenBackground }?.value
                    ?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                    .orEmpty(),
                adBannerImage = attachments?.find { it.id in backgroundImage }?.value
                    ?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                    .orEmpty(),
                titleLogo = attachments?.find { it.id in logoImage }?.value
                    ?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) }
                    .orEmpty()
            ),
            currentEvent = null,
            events = listOf(),
            prLevel = 0,
            assetStatus = if (isSubscribed) AssetStatus.LOGGED_ALLOWED else AssetStatus.GUEST,
            typeAsset = "SUBSCRIPTION",
            startOverUrl = "",
            catchUpUrl = "",
            startOverWindow = 0,
            vodInfo = VodInfo(
                synopsis = description.orEmpty(),
                eventStart = activationDate?.toLongOrNull() ?: 0,
                eventEnd = fixedEndDate?.toLongOrNull() ?: 0
            ),
            channelData = ChannelData(""),
            externalAssetId = externalId.ifNullOrEmpty(this.id).orEmpty(),
            suscriptionType = SubscriptionType.PLAN,
            price = price,
            childElements = childrenList,
            timestampResources = TimestampResources(
                availabilityStart = activationDate?.toLongOrNull() ?: 0,
                availabilityEnd = fixedEndDate?.toLongOrNull() ?: 0,
            )
        )
    }


    fun toPayPerViewPlan(): PayPerViewPlan {
        return PayPerViewPlan(
            id.orEmpty(),
            externalId.orEmpty(),
            price,
            description,
            name.orEmpty(),
            if(removalDate?.toLongOrNull() != null && removalDate!!.toLong() > currentTimeMillis()){
                // Reached only when removalDate parses as a Long greater than currentTimeMillis().
                // The parsed value is then passed to setTime on the AVAILABLE status.
                PayPerViewStatus.AVAILABLE.apply {
                    setTime(removalDate?.toLongOrNull())
                }
            }else{
                // Covers a null removalDate, a non-numeric one such as "abc", and any value at or
                // below the current time, since the comparison is strictly greater than.
                PayPerViewStatus.UNDEFINED
            }
        )
    }
}

/**
 * Wraps a message and status pair from the network layer. Success is read only from status.
 */
data class VODResult(
    val message: String,
    val status: String
) {
    /**
     * Exact, case-sensitive match, so "success" or "SUCCESS " evaluates to false.
     */
    val isSuccess: Boolean
        get() = status == "SUCCESS"

    /**
     * Uses the same comparison as isSuccess, so the two properties always agree.
     */
    val isSuccessfully: Boolean
        get() = status == "SUCCESS"
}
