/*
 * Holds one household subscription service record as it arrives, with every field nullable, and
 * turns it into a SubscriptionPackage of type SERVICE. The Self_Subscription extrafield decides
 * whether self-subscription counts as active.
 */
package com.galnevex.network.guigo.domain.model

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.common.domain.subscription.SubscriptionPackage

data class HouseholdSubscriptionsService(
	val attachments: List<Attachment>?,
	val description: String?,
	val externalId: String?,
	val responseElementType: String?,
	val price: Double?,
	val name: String?,
	val extrafields: List<Extrafield>?,
	val id: String?
) {
	fun isSelfSubscriptionActive(): Boolean {
		// The name is trimmed and compared case-insensitively, and the first match wins.
		val selfSubscription = extrafields?.firstOrNull { it.name?.trim().equals("Self_Subscription", true) }
		// A missing extrafield or null value makes both comparisons false, so the result is true.
		// Only "false" or "none", in any case, give false.
		return !selfSubscription?.value?.trim().equals("false", true) &&
				!selfSubscription?.value?.trim().equals("none", true)
	}

	fun toDomain(activationDate: Long?, expirationDate: Long?, includedInServicePlan: Boolean = false, servicePlanId: String? = null): SubscriptionPackage {
		// A null id, description, externalId or name becomes the text "null". Each image uses the
		// first attachment with an exact id match, or "" if none matches. The selfSubscription
		// field matches its name exactly, without trimming.
		return SubscriptionPackage(
			id = id.toString(),
			description = description.toString(),
			externalId = externalId.toString(),
			price = price ?: 0.0,
			name = name.toString(),
			activationDate = activationDate ?: 0,
			expirationDate = expirationDate,
			subscriptionType = SubscriptionType.SERVICE,
			poster = attachments?.filter { it.id == "Poster" }?.map { it.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) } }?.getOrNull(0) ?: "",
			banner = attachments?.filter { it.id == "banner" }?.map { it.value?.let { ImageResolutionConstants.getImageUrl(it, 960, 720) } }?.getOrNull(0) ?: "",
			fullScreenImage = attachments?.filter { it.id == "Full_Screen_Image" }?.map { it.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) } }?.getOrNull(0) ?: "",
			priceType = "",
			selfSubscription = extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value ?: "",
			includedInServicePlan = includedInServicePlan,
			servicePlanId = servicePlanId,
		)
	}
}
