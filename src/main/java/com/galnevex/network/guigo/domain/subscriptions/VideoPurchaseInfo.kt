/*
 * Converts a purchase-info record into the domain VODInfo and decides which services and service
 * plans a viewer in a given city may see. Pricing and season offers are mapped directly with this
 * record's externalId. Services and plans are first filtered on extrafield values read through
 * extrafieldValue. A null city skips every city-based check.
 */
package com.galnevex.network.guigo.domain.subscriptions

import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.subscription.VODInfo
import com.galnevex.common.domain.subscription.VODType
import com.galnevex.network.guigo.domain.model.Extrafield

data class VideoPurchaseInfo(
    val id: String,
    val externalId: String,
    val template: String,
    val name: String,
    val pricingOptions: List<ExtendedPricingOption>,
    val services: List<SubscriptionService>?,
    val servicePlans: List<SubscriptionServicePlan>?,
    val status: Int,
    val seasonOfferOptions: List<SeasonOfferOption>?
) {
    fun toDomain(city: String?): VODInfo {
        // Service plans are dropped if their externalId contains BASIC, their price type is
        // ONE_TIME, isPlanVisible rejects them, their price is not above zero, or a date has
        // passed. A missing or non-numeric fixedEndDate or removalDate counts as now plus
        // 10,000,000 ms, so it never excludes a plan. The template must equal "svod_service"
        // exactly to give S_VOD. discountExternalId comes from the first pricing option that has a
        // discount, or is empty.
        return VODInfo(
            id = id,
            externalId = externalId,
            name = name,
            purchaseOptions = pricingOptions.map { it.toDomain(externalId) },
            services = services.orEmpty().filter { service ->
                city == null ||
                    extrafieldValue(service.extrafields, "Self_Subscription").let { value ->
                        when {
                            value.equals("false", true) || value.equals("none", true) -> false
                            // Otherwise the untrimmed value is a comma list that must contain the
                            // city exactly, so "Rome,Milan" with city "Milan" keeps the service. A
                            // missing value hides it.
                            value.equals("all", true) || value.equals("true", true) -> true
                            else -> value?.split(",")?.contains(city) ?: false
                        }
                    }
            }.map { it.toDomain(emptyList()) },
            servicePlans = servicePlans.orEmpty()
                .filter { !it.externalId.orEmpty().contains("BASIC", true) }
                .filter { !it.priceType.orEmpty().equals("ONE_TIME", true) }
                .filter { isPlanVisible(it, city) }
                .filter { it.price > 0.0 }
                .filter { (it.fixedEndDate?.toLongOrNull() ?: (currentTimeMillis() + 10_000_000)) > currentTimeMillis() }
                .filter { (it.removalDate?.toLongOrNull() ?: (currentTimeMillis() + 10_000_000)) > currentTimeMillis() }
                .map { it.toDomain() },
            seasonOfferOptions = seasonOfferOptions.orEmpty().map { it.toDomain(externalId) },
            type = if (template == "svod_service") VODType.S_VOD else VODType.T_VOD,
            discountExternalId = pricingOptions
                .filter { it.discountPurchaseOption != null }
                .map { it.discountPurchaseOption?.discountExternalId.orEmpty() }
                .firstOrNull().orEmpty()
        )
    }

    /**
     * A Treatment value of "true" hides the plan in every case. A missing Self_Subscription leaves
     * it visible, because the else branch compares null with true.
     */
    private fun isPlanVisible(plan: SubscriptionServicePlan, city: String?): Boolean {
        if (city == null) return true
        val treatment = extrafieldValue(plan.extrafields, "Treatment")
        if (treatment.equals("true", true)) return false
        val selfSubscription = extrafieldValue(plan.extrafields, "Self_Subscription")?.trim()
        return when {
            selfSubscription.equals("false", true) || selfSubscription.equals("none", true) -> false
            selfSubscription.equals("all", true) || selfSubscription.equals("true", true) -> true
            // A plan is hidden for the cities listed in Self_Subscription
            else -> selfSubscription?.split(",")?.contains(city) != true
        }
    }

    private fun extrafieldValue(
        extrafields: List<Extrafield>?,
        fieldName: String
    ): String? {
        // The first extrafield whose name matches exactly, with case, gives the value. The result
        // is null if the list is null or nothing matches.
        return extrafields?.firstOrNull { it.name == fieldName }?.value
    }
}
