package com.galnevex.network.guigo.domain.model

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.common.domain.subscription.SubscriptionPackage

/**
 * Represents a service a household is subscribed to.
 *
 * @property service The subscribed service.
 * @property activationDate The activation date of the service.
 * @property expirationDate The expiration date of the service.
 */
data class HouseholdSubscriptionsServiceInfo(
    val service: HouseholdSubscriptionsService,
    val activationDate: String,
    val expirationDate: String
) {
    /**
     * Converts the subscribed service to a domain object.
     *
     * @param servicesInServicePlan The household's service plans, used to find the plan containing this service.
     * @return The domain object.
     */
    fun toDomain(servicesInServicePlan: List<HouseholdSubscriptionsServicePlanInfo>?): SubscriptionPackage {
        // Dates are parsed as numbers: an unparseable activation date becomes 0, an unparseable
        // expiration date stays null. Image attachments match their ids case-sensitively, and a
        // missing attachment or value gives "". isBasicService needs a plan whose externalId
        // contains "BASIC" in any case and lists this service's externalId; servicePlanExternalId
        // takes the first listing plan, basic or not.
        return SubscriptionPackage(
            id = service.id.toString(),
            description = service.description.toString(),
            externalId = service.externalId.toString(),
            price = service.price ?: 0.0,
            name = service.name.toString(),
            activationDate = activationDate.toLongOrNull() ?: 0,
            expirationDate = expirationDate.toLongOrNull(),
            subscriptionType = SubscriptionType.SERVICE,
            poster = service.attachments?.filter { it.id == "Poster" }
                ?.map { it.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) } }
                ?.firstOrNull() ?: "",
            banner = service.attachments?.filter { it.id == "banner" }
                ?.map { it.value?.let { ImageResolutionConstants.getImageUrl(it, 960, 720) } }
                ?.firstOrNull() ?: "",
            fullScreenImage = service.attachments?.filter { it.id == "Full_Screen_Image" }
                ?.map { it.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) } }
                ?.firstOrNull() ?: "",
            priceType = "",
            selfSubscription = service.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value .orEmpty(),
            isBasicServicePlan = servicesInServicePlan?.filter { it.servicePlan.externalId?.contains("BASIC", ignoreCase = true) == true }
                ?.any { servicePlanInfo ->
                    servicePlanInfo.servicePlan.services?.any { it.externalId == service.externalId } ?: false
                } ?: false,
            servicePlanId = servicesInServicePlan?.firstOrNull { servicePlanInfo ->
                servicePlanInfo.servicePlan.services?.any { it.externalId == service.externalId } ?: false
            }?.servicePlan?.externalId
        )
    }

    /**
     * Self subscription counts as active unless its extra field is set to "false" or "none".
     */
    fun isSelfSubscriptionActive(): Boolean {
        // The field name is trimmed and matched in any case. A missing list, field or value counts
        // as active, so only "false" or "none" turn it off. For example, " NONE " turns it off,
        // while "" keeps it on.
        return service.extrafields
            ?.firstOrNull { it.name?.trim()?.equals("Self_Subscription", ignoreCase = true) == true }
            ?.value
            ?.trim()
            ?.let { !it.equals("false", ignoreCase = true) && !it.equals("none", ignoreCase = true) }
            ?: true
    }
}
