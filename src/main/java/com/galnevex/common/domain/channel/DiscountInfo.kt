package com.galnevex.common.domain.channel

import com.galnevex.common.domain.subscription.TVODPurchaseType

/**
 * A discount and the first pricing option it applies to. discount is a percentage; the validity
 * period is in epoch milliseconds.
 */
data class DiscountInfo(
    val price: Double,
    val discount: Int,
    val rentalPeriod: String,
    val downloadPeriodUnit: String,
    val id: String,
    val type: TVODPurchaseType,
    val name: String,
    val externalID: String?,
    val description: String,
    val discountType: DiscountInfoType,
    val validityTimePeriodStart: Long,
    val validityTimePeriodEnd: Long
)
