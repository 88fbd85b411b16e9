package com.galnevex.common.domain.subscription

import com.galnevex.common.domain.media.SubscriptionType

/**
 * A subscription of the household: a service, a package of channels or a service plan. Dates are
 * epoch milliseconds, expirationDate null when it does not end. The three images are the poster,
 * the banner and the full-screen background. isBasicServicePlan is true for the basic plan and
 * what it includes; selfSubscription is the Self_Subscription extrafield; servicePlanId names the
 * plan a service or package comes with.
 */
data class SubscriptionPackage(
    val id: String,
    val description: String,
    val externalId: String,
    val price: Double,
    val name: String,
    val activationDate: Long,
    val expirationDate: Long?,
    val subscriptionType: SubscriptionType,
    val poster: String = "",
    val banner: String = "",
    val fullScreenImage: String = "",
    val isBasicServicePlan: Boolean = false,
    val priceType: String = "",
    val selfSubscription: String = "",
    val includedInServicePlan: Boolean = false,
    val servicePlanId: String? = null
)
