/*
 * A discount option's ids, type, percentage and price, with rental and download periods and their
 * units, all nullable.
 */
package com.galnevex.network.guigo.domain.subscriptions

data class DiscountPurchaseOption(
    val discountOptionId: String?,
    val discountExternalId: String?,
    val discountType: String?,
    val percentage: String?,
    val price: Double?,
    val rentalPeriod: String?,
    val rentalPeriodUnit: String?,
    val downloadPeriod: String?,
    val downloadPeriodUnit: String?
)
