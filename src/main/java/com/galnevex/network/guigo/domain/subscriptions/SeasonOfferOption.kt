/*
 * Holds a season-ticket offer option as raw strings and turns it into a TVODPurchaseInfo for a
 * given external id, preferring rental over download values, mapping a numeric unit code to a time
 * unit and parsing the price.
 */
package com.galnevex.network.guigo.domain.subscriptions

import com.galnevex.common.domain.subscription.TVODPurchaseInfo
import com.galnevex.common.domain.subscription.TVODPurchaseTimeUnit
import com.galnevex.common.domain.subscription.TVODPurchaseType

/*

Offer option details for the season Ticket purchase.
 */
data class SeasonOfferOption(
    val seasonOfferOptionId: String,
    val definition: String,
    val rentalPeriod: String,
    val downloadPeriod: String,
    val rentalPeriodUnit: String,
    val downloadPeriodUnit: String,
    val type: String,
    val offerEndDate: String,
    val rentalConsumptionPeriod: String,
    val price: String
) {
    fun toDomain(externalId: String): TVODPurchaseInfo {
        // rentalPeriod and rentalPeriodUnit is preferred, if not, downloadPeriod and downloadPeriodUnit are used
        val period = if (rentalPeriod.isNotEmpty()) {
            rentalPeriod
        } else {
            if (downloadPeriod.isNotEmpty()) {
                downloadPeriod
            } else{
                "0"
            }
        }
        // The unit is chosen separately from the period, so a rental period may pair with a
        // download unit.
        val periodUnit = if (rentalPeriodUnit.isNotEmpty()) {
            rentalPeriodUnit
        } else {
            if (downloadPeriodUnit.isNotEmpty()) {
                downloadPeriodUnit
            } else{
                "0"
            }
        }

        // Codes other than 2, 3, 4, 6 and 7, including non-numeric text and the "0" fallback, give
        // NON.
        val unit = when (periodUnit.toIntOrNull()) {
            2 -> TVODPurchaseTimeUnit.MINUTES
            3 -> TVODPurchaseTimeUnit.HOURS
            4 -> TVODPurchaseTimeUnit.DAYS
            6 -> TVODPurchaseTimeUnit.MONTHS
            7 -> TVODPurchaseTimeUnit.YEARS
            else -> TVODPurchaseTimeUnit.NON
        }
        // Lowercasing means differently cased type strings reach the lookup identically.
        val purchaseType: TVODPurchaseType = ExtendedPricingOption.stringToPurchaseType(type.lowercase())

        // A non-numeric price becomes 0.0, and showUntilDate is always null.
        return TVODPurchaseInfo(
            id = seasonOfferOptionId,
            serviceId = definition,
            externalId = externalId,
            purchasePeriod = period,
            purchaseTimeUnit = unit,
            type = purchaseType,
            purchasePrice = price.toDoubleOrNull() ?: 0.0,
            showUntilDate = null
        )
    }
}
