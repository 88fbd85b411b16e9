package com.galnevex.common.domain.subscription

/**
 * One way of buying a title: for how long (purchasePeriod in purchaseTimeUnit), how, and at what
 * price. effectivePrice is the price after the discount named by the discount fields; it equals
 * purchasePrice without one.
 */
data class TVODPurchaseInfo(
    val id: String,
    val serviceId: String,
    val purchasePeriod: String,
    val purchaseTimeUnit: TVODPurchaseTimeUnit,
    val type: TVODPurchaseType,
    val purchasePrice: Double,
    val effectivePrice: Double = purchasePrice,
    val discountType: String = "",
    val externalId: String,
    val showUntilDate: Long? = null,
    val discountExternalId: String = "",
    val discountOptionId: String = ""
)
