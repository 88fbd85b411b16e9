package com.galnevex.common.domain.subscription

/**
 * Asks for the offers the household can subscribe to: those of one package or channel when given,
 * service plans only with showPackagesPlan, free offers only with showWithZeroPrice.
 */
data class SubscriptionOfferRequest(
    val packageExternalId: String? = null,
    val channelExternalId: String? = null,
    val showPackagesPlan: Boolean = true,
    val showWithZeroPrice: Boolean = false,
    val urlLinks: Boolean = false,
    val strictSearch: Boolean = false
)
