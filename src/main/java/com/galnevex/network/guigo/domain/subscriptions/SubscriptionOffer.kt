/*
 * Groups the optional service, service plan and channel package lists of a subscription offer.
 */
package com.galnevex.network.guigo.domain.subscriptions

data class SubscriptionOffer(
    val serviceList: List<SubscriptionService>?,
    val servicePlanList: MutableList<SubscriptionServicePlan>?,
    val channelPackageList: List<SubscriptionPackage>?,
)
