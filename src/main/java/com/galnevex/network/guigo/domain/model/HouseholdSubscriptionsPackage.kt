/*
 * Turns a household subscription package record, whose fields may all be null, into the domain
 * SubscriptionPackage, filling gaps with empty strings or zero. It also reads named extra fields
 * as on/off flags for self subscription and treatment.
 */
package com.galnevex.network.guigo.domain.model

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.common.domain.subscription.SubscriptionPackage

data class HouseholdSubscriptionsPackage(
    val responseElementType: String?,
    val price: Double?,
    val name: String?,
    val extrafields: List<Extrafield>?,
    val description: String?,
    val externalId: String?,
    val id: String?,
    val attachments: List<Attachment>?,
) {

    fun toDomain(
        activationDate: Long?,
        expirationDate: Long?,
        isIncludedInServicePlan: Boolean = false,
        servicePlanId: String? = null,
    ): SubscriptionPackage {
        // Each image comes from the first attachment whose id matches exactly, resized through
        // getImageUrl. If that first match has a null value, the result is an empty string even
        // when a later match has a value. The expiration date stays nullable.
        return SubscriptionPackage(
            id = this.id ?: "",
            description = this.description ?: "",
            externalId = this.externalId ?: "",
            price = this.price ?: 0.0,
            name = this.name ?: "",
            activationDate = activationDate ?: 0L,
            expirationDate = expirationDate,
            subscriptionType = SubscriptionType.PACKAGE,
            poster = this.attachments?.filter { it.id == "Poster" }
                ?.map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 220, 330) } }
                ?.firstOrNull() ?: "",
            banner = this.attachments?.filter { it.id == "banner" }
                ?.map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 960, 720) } }
                ?.firstOrNull() ?: "",
            fullScreenImage = this.attachments?.filter { it.id == "Full_Screen_Image" }
                ?.map { it.value?.let { value -> ImageResolutionConstants.getImageUrl(value, 1920, 1080) } }
                ?.firstOrNull() ?: "",
            priceType = "",
            selfSubscription = this.extrafields?.find { it.name == "Self_Subscription" }?.value
                ?: "",
            includedInServicePlan = isIncludedInServicePlan,
            servicePlanId = servicePlanId,
        )
    }

    fun isSelfSubscriptionActive(): Boolean =
        this.extrafields?.find { it.name?.trim()?.equals("Self_Subscription", true) == true }?.value?.trim()
            .let {
                // A missing field or null value counts as active, because a null receiver equals
                // neither word; " FALSE " trims to false and gives inactive.
                !it.equals("false", true) && !it.equals("none", true)
            }

    /**
     * The check is case-sensitive: only the exact value "true" enables it, so "True" or a missing
     * field gives false.
     */
    fun isTreatmentEnabled(): Boolean =
        this.extrafields?.find { it.name == "Treatment" }?.value == "true"
}
