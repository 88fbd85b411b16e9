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

data class SubscriptionService(
	val attachments: List<Attachment>?,
	val description: String?,
	val externalId: String,
	val price: Double,
	val name: String?,
	val model: String,
	val id: String,
	val serviceCatalogFolders: List<Extrafield>?,
	var extrafields: List<Extrafield>?,
	var isIncludedInServicePlan: Boolean = false,
	var isSubscribed: Boolean = false,
	) {

	/**
	 * Plan membership is worked out again here from servicePlanServicesList, so the
	 * isIncludedInServicePlan property is not read; an empty list gives false.
	 */
	fun toDomain(servicePlanServicesList: List<SubscriptionService>): AbstractMediaElement {
		// Each image slot takes the first attachment whose id is in its type array, so when both
		// VerticalImage and Poster exist, whichever comes first in attachments wins.
		val verticalImageTypes = arrayOf("VerticalImage", "Poster")
		val horizontalImageTypes = arrayOf("HorizontalImage")
		val bannerTypes = arrayOf("long_banner","banner")
		val fullScreenTypes = arrayOf("Full_Screen_Image")
		val playerBannerTypes = arrayOf("player_banner")
		val titleLogoTypes = arrayOf("title_logo")

		val isIncludedInServicePlan = servicePlanServicesList.any { it.externalId == this.externalId }
		// A null extrafields list or a missing entry gives null here, and null equals neither
		// "all" nor "true", so the self-subscription flag ends up false.
		val isSelfSubscription =
			extrafields?.find { it.name == "Self_Subscription" }?.value
		// The asset status is LOGGED_ALLOWED only when isSubscribed is true; otherwise it is
		// GUEST.
		return AbstractMediaElement(
			id = id,
			originalId = externalId,
			title = name ?: "",
			"",
			"",
			"",
			"",
			startOverWindow = 0,
			events = emptyList(),
			currentEvent = null,
			prLevel = 0,
			// Map images
			imageResources = ImageResources(
				posterVerticalImage = attachments?.find { it.id in verticalImageTypes }?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) } ?: "",
				posterHorizontalImage = attachments?.find { it.id in horizontalImageTypes }?.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) } ?: "",
				contentBannerImage = attachments?.find { it.id in bannerTypes }?.value?.let { ImageResolutionConstants.getImageUrl(it, 960, 720) } ?: "",
				fullscreenImage = attachments?.find { it.id in fullScreenTypes }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) } ?: "",
				adBannerImage = attachments?.find { it.id in playerBannerTypes }?.value?.let {
					// The player_banner attachment fills adBannerImage at the same 1920x1080 size
					// as the fullscreen image.
					ImageResolutionConstants.getImageUrl(it, 1920, 1080)
				} ?: "",
				titleLogo = attachments?.find { it.id in titleLogoTypes }?.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) } ?: ""
			),
			vodInfo = VodInfo(synopsis = description ?: ""),
			channelData = ChannelData(""),
			assetStatus = if (isSubscribed) AssetStatus.LOGGED_ALLOWED else AssetStatus.GUEST,
			typeAsset = "SUBSCRIPTION",
			startOverUrl = "",
			catchUpUrl = "",
			suscriptionType = SubscriptionType.SERVICE,
			price = price,
			externalAssetId = externalId,
			// Only catalog folders with a non-empty external id are kept
			externalMultipleIds = serviceCatalogFolders?.mapNotNull {
				// For example, folders with external ids "a", "" and null give ["a"].
				it.externalId?.takeIf { folderExternalId -> folderExternalId.isNotEmpty() }
			} ?: emptyList(),
			servicePlanPackagesSelfSubscription = isSelfSubscription.equals("all",ignoreCase=true)  || isSelfSubscription.equals("true",ignoreCase=true) ,
			isIncludedInServicePlan = isIncludedInServicePlan
		)
	}
}
