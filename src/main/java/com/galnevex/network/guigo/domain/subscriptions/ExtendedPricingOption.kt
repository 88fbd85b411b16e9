package com.galnevex.network.guigo.domain.subscriptions

import com.galnevex.common.domain.subscription.TVODPurchaseInfo
import com.galnevex.common.domain.subscription.TVODPurchaseTimeUnit
import com.galnevex.common.domain.subscription.TVODPurchaseType
import java.util.Locale

data class ExtendedPricingOption(val id: String, val name: String,
                                 val rentalPeriod: String, val downloadPeriod: String,
                                 val price: Double, val rentalPeriodUnit: String,
                                 val estOnlineAvailabilityPeriod: String, val downloadPeriodUnit: String,
                                 val estOnlineAvailabilityPeriodUnit: String, val type: String,
                                 val discountPurchaseOption: DiscountPurchaseOption? = null) {

    fun toDomain(externalId: String): TVODPurchaseInfo {
        // Rental wins over download and download over EST, so an empty rentalPeriod with
        // downloadPeriod "48" gives "48"; with all three empty the period is "0".
        val period = when {
            rentalPeriod.isNotEmpty() -> rentalPeriod
            downloadPeriod.isNotEmpty() -> downloadPeriod
            estOnlineAvailabilityPeriod.isNotEmpty() -> estOnlineAvailabilityPeriod
            else -> "0"
        }
        // The same precedence is applied to the units, separately from the choice made for the
        // period.
        val timeUnit = when {
            rentalPeriodUnit.isNotEmpty() -> rentalPeriodUnit
            downloadPeriodUnit.isNotEmpty() -> downloadPeriodUnit
            estOnlineAvailabilityPeriodUnit.isNotEmpty() -> estOnlineAvailabilityPeriodUnit
            else -> "0"
        }
        // Numeric unit codes as sent by the backend
        val timeUnitEnum = when (timeUnit.toIntOrNull()) {
            // A unit string that is not an integer, or a code with no branch here such as the "0"
            // fallback, yields NON.
            2 -> TVODPurchaseTimeUnit.MINUTES
            3 -> TVODPurchaseTimeUnit.HOURS
            4 -> TVODPurchaseTimeUnit.DAYS
            6 -> TVODPurchaseTimeUnit.MONTHS
            7 -> TVODPurchaseTimeUnit.YEARS
            else -> TVODPurchaseTimeUnit.NON
        }
        // Locale.ROOT keeps the lowercasing independent of the device locale, so "EST" matches
        // "est".
        val purchaseType = stringToPurchaseType(type.lowercase(Locale.ROOT))
        // With price 4.99 and a discount priced 2.99, the effective price is 2.99, while the list
        // price is still passed on separately.
        val effectivePrice = discountPurchaseOption?.price ?: price
        
        // Arguments are positional, and missing discount fields become empty strings.
        return TVODPurchaseInfo(
            id,
            name,
            period,
            timeUnitEnum,
            purchaseType,
            price,
            effectivePrice,
            discountPurchaseOption?.discountType ?: "",
            externalId,
            null,
            discountPurchaseOption?.discountExternalId ?: "",
            discountPurchaseOption?.discountOptionId ?: ""
        )
    }

    companion object {

        /**
         * Types without a branch, PRE_ORDER and NON among them, yield an empty string.
         */
        fun purchaseTypeToString(purchaseType: TVODPurchaseType) : String {
            return when (purchaseType) {
                TVODPurchaseType.DOWNLOAD -> "download"
                TVODPurchaseType.STREAMING -> "streaming"
                TVODPurchaseType.CONVERGED -> "converged"
                TVODPurchaseType.EST -> "est"
                else -> ""
            }
        }

        /**
         * Matching is exact and case-sensitive, so callers pass lowercased text; unknown names
         * give NON.
         */
        fun stringToPurchaseType(type: String) : TVODPurchaseType {
            return when (type) {
                "streaming" -> TVODPurchaseType.STREAMING
                "converged" -> TVODPurchaseType.CONVERGED
                "download" -> TVODPurchaseType.DOWNLOAD
                "est-pre-order" -> TVODPurchaseType.PRE_ORDER
                "est" -> TVODPurchaseType.EST
                else -> TVODPurchaseType.NON
            }
        }
    }
}
