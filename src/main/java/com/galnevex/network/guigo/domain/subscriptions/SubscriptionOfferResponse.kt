package com.galnevex.network.guigo.domain.subscriptions

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.network.guigo.domain.model.Extrafield

data class SubscriptionOfferResponse(
    val response: SubscriptionOffer
) {
    private fun matchesCity(
        extrafields: List<Extrafield>?,
        city: String?,
        trimFirst: Boolean
    ): Boolean {
        // With no city, nothing is filtered by city or by extrafields.
        if (city == null) return true

        // 1. Check Treatment
        val treatment = extrafields?.find { it.name == "Treatment" }?.value
        // A Treatment of "true" excludes the item whatever Self_Subscription says; a missing field
        // gives null, which does not equal "true".
        if (treatment.equals("true", ignoreCase = true)) return false

        // 2. Check Self_Subscription (keywords are compared trimmed)
        val selRaw = extrafields?.find { it.name == "Self_Subscription" }?.value
        val selCheck = selRaw?.trim()

        // These keywords decide the result before any city list is read.
        if (selCheck.equals("false", ignoreCase = true) || selCheck.equals("none", ignoreCase = true)) return false
        if (selCheck.equals("all", ignoreCase = true) || selCheck.equals("true", ignoreCase = true)) return true

        // Plans split the trimmed value and are kept unless the city is listed;
        // packages and services split the raw value and are kept only if the city is listed.
        if (trimFirst) return selCheck?.split(",")?.contains(city) != true
        // Packages and services with no Self_Subscription field are dropped, while plans in the
        // same case reach the trimFirst branch with a null list and are kept.
        if (selRaw == null) return false

        // List entries are not trimmed: with "Lima, Quito" and city "Quito" the entry is " Quito",
        // so the item is dropped.
        return selRaw.split(",").contains(city)
    }

    fun toDomain(city: String?, showPlan: Boolean, showWithPriceZero: Boolean): List<BlockElement> {
        val menu = mutableListOf<BlockElement>()

        // ── 1. CHANNEL PACKAGES ──
        val packages = response.channelPackageList
            ?.filter { matchesCity(it.extrafields, city, trimFirst = false) }
            ?.filter { showWithPriceZero || it.price > 0.0 }
            ?.map { it.toDomain(it.isIncludedInServicePlan) }
            ?: emptyList()
        if (packages.isNotEmpty()) {
            menu.add(BlockElement(BlockElementTypes.SUBSCRIPTION).apply {
                name = "subscription_channel_package_list"
                mediaBlockElements = packages
            })
        }

        // ── 2. SERVICES ──
        val services = response.serviceList
            ?.filter { matchesCity(it.extrafields, city, trimFirst = false) }
            ?.filter { showWithPriceZero || it.price > 0.0 }
            ?.map {
                // Every service is sorted against the services of the first plan only, looked up
                // again for each service.
                val sortFieldSubscriptions =
                    response.servicePlanList?.firstOrNull()?.services ?: emptyList()

                it.toDomain(sortFieldSubscriptions)
            }
            ?: emptyList()
        if (services.isNotEmpty()) {
            menu.add(BlockElement(BlockElementTypes.SUBSCRIPTION).apply {
                name = "subscription_service_list"
                mediaBlockElements = services
            })
        }

        // ── 3. SERVICE PLANS ──
        if (showPlan) {
            // An exception while building plans drops only the plan block; packages and services
            // already added stay in the menu.
            try {
                val plans =
                    response.servicePlanList
                        ?.filter { !(it.externalId ?: "").contains("BASIC", ignoreCase = true) }
                        ?.filter { !(it.priceType ?: "").equals("ONE_TIME", ignoreCase = true) }
                        ?.filter {
                            // With trimFirst, a listed city removes the plan: " Lima,Quito"
                            // becomes ["Lima","Quito"], so "Quito" is excluded.
                            matchesCity(it.extrafields, city, trimFirst = true)
                        }
                        ?.filter { showWithPriceZero || it.price > 0.0 }
                        ?.filter { plan ->
                            val endDate = plan.fixedEndDate?.toLongOrNull()
                                ?: (currentTimeMillis() + 10_000_000)
                            // A missing or non-numeric end date defaults to 10,000,000 ms in the
                            // future, so the plan is kept.
                            endDate > currentTimeMillis()
                        }
                        ?.filter { plan ->
                            val removalDate = plan.removalDate?.toLongOrNull()
                                ?: (currentTimeMillis() + 10_000_000)
                            // Removal date follows the same default as the end date.
                            removalDate > currentTimeMillis()
                        }
                        ?.map { it.toDomain() } ?: emptyList()

                if (plans.isNotEmpty()) {
                    menu.add(BlockElement(BlockElementTypes.SUBSCRIPTION).apply {
                        name = "subscription_service_plan_list"
                        mediaBlockElements = plans
                    })
                }
            } catch (e: Exception) {
                println()
            }
        }

        // The menu is empty when every group was filtered out.
        return menu
    }
}
