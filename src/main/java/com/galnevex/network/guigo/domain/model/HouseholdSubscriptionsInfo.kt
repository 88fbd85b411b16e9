package com.galnevex.network.guigo.domain.model

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.common.domain.subscription.SubscriptionPackage

data class HouseholdSubscriptionsInfo(
    val channelPackage: HouseholdSubscriptionsPackage,
    val activationDate: String,
    val expirationDate: String
) {


    /**
     * If channelPackagesInServicePlan is null, isBasicServicePlan is false and servicePlanId is
     * null; servicePlanId comes from the first plan listing this externalId, whether or not it is
     * BASIC.
     */
    fun toDomain(
        channelPackagesInServicePlan: List<HouseholdSubscriptionsServicePlanInfo>?
    ): SubscriptionPackage {
        // A non-numeric activationDate such as "abc" becomes 0L, while expirationDate becomes null
        // instead.
        return SubscriptionPackage(
            id = this.channelPackage.id.orEmpty(),
            description = this.channelPackage.description.orEmpty(),
            externalId = this.channelPackage.externalId.orEmpty(),
            price = this.channelPackage.price ?: 0.0,
            name = this.channelPackage.name.orEmpty(),
            activationDate = this.activationDate.toLongOrNull() ?: 0L,
            expirationDate = this.expirationDate.toLongOrNull(),
            subscriptionType = SubscriptionType.PACKAGE,
            poster = this.channelPackage.attachments?.filter { it.id == "Poster" }?.map {
                // Attachment ids match case-sensitively, and only the first match counts: if its
                // value is null the result is empty even when a later match has a value.
                it.value?.let { value ->
                    ImageResolutionConstants.getImageUrl(
                        value, 220, 330
                    )
                }
            }?.firstOrNull() ?: "",
            banner = this.channelPackage.attachments?.filter { it.id == "banner" }?.map {
                it.value?.let { value ->
                    ImageResolutionConstants.getImageUrl(
                        value, 960, 720
                    )
                }
            }?.firstOrNull() ?: "",
            fullScreenImage = this.channelPackage.attachments?.filter { it.id == "Full_Screen_Image" }
                ?.map {
                it.value?.let { value ->
                    ImageResolutionConstants.getImageUrl(
                        value, 1920, 1080
                    )
                }
            }?.firstOrNull() ?: "",
            priceType = "",
            selfSubscription = channelPackage.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value
                ?: "",
            isBasicServicePlan = channelPackagesInServicePlan?.filter { it.servicePlan.externalId?.contains("BASIC", true) == true }
                ?.map { info -> info.servicePlan.channelPackages?.any { it.externalId == this.channelPackage.externalId } ?:false }?.any { it } ?: false,
            servicePlanId = channelPackagesInServicePlan?.firstOrNull { info -> info.servicePlan.channelPackages?.any { it.externalId == this.channelPackage.externalId } ?:false }?.servicePlan?.externalId
        )
    }

    fun isSelfSubscriptionActive():Boolean{

        if(channelPackage.extrafields?.firstOrNull { it.name?.trim().equals("Self_Subscription",true) }?.value?.trim().equals("false",
                ignoreCase = true
            ) || channelPackage.extrafields?.firstOrNull { it.name?.trim().equals("Self_Subscription",true) }?.value?.trim().equals("none",
                ignoreCase = true
            )
        ){
            return false
        }else{
            return true
        }
    }

}
