package com.galnevex.network.guigo.domain.model

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.common.domain.subscription.SubscriptionPackage

data class HouseholdSubscriptionsServicePlanInfo(
    val servicePlan: HouseholdSubscriptionsServicePlan,
    val activationDate: String,
    val expirationDate: String
) {
    fun toDomain(isInPackage: Boolean = false): SubscriptionPackage {
        // Only an externalId containing "BASIC" in any case, such as "pkg_basic_01", allows cancel
        // and restore; a null externalId gives false.
        val canCancelAndRestore = servicePlan.externalId?.contains("BASIC", true) == true

        // Only the first "Poster" attachment counts, sized 220 by 330; if there is none, or its
        // value is null, the result is an empty string even when a later match has a value.
        val poster = servicePlan.attachments?.filter { it.id == "Poster" }?.map {
            it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 220, 330) }
        }?.firstOrNull().orEmpty()

        val banner = servicePlan.attachments?.filter { it.id == "banner" }?.map {
            it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 960, 720) }
        }?.firstOrNull().orEmpty()

        val background = servicePlan.attachments?.filter { it.id == "Full_Screen_Image" }?.map {
            it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) }
        }?.firstOrNull().orEmpty()

        // The raw value is passed on; here the name must match exactly, unlike the trimmed,
        // case-insensitive lookup in isSelfSubscriptionActive.
        val selfSubscription = servicePlan.extrafields?.find{ it.name == "Self_Subscription" }?.value.orEmpty()

        // A null id falls back to externalId; a non-numeric activation date becomes 0 but a
        // non-numeric expiration date becomes null; the unnamed arguments follow the constructor's
        // order.
        return SubscriptionPackage(
            id = servicePlan.id ?: servicePlan.externalId.orEmpty(),
            description = servicePlan.description.orEmpty(),
            externalId = servicePlan.externalId.orEmpty(),
            price = servicePlan.price ?: 0.0,
            name = servicePlan.name.orEmpty(),
            activationDate = activationDate.toLongOrNull() ?: 0,
            expirationDate = expirationDate.toLongOrNull(),
            subscriptionType = SubscriptionType.PLAN,
            poster,
            banner,
            background,
            canCancelAndRestore,
            servicePlan.priceType.orEmpty(),
            selfSubscription,
            isInPackage
        )
    }

    // Active unless the "Self_Subscription" extra field is "false" or "none" (case-insensitive, trimmed)
    val isSelfSubscriptionActive: Boolean
        get() = servicePlan
            .extrafields
            ?.find { it.name?.trim()?.equals("Self_Subscription", true) == true }
            ?.value?.trim()
            .let { !(it.equals("false", true) || it.equals("none", true)) }
}
