/*
 * Builds subscription offers and channel packages for a channel by combining SubscriptionsApi
 * responses with the household's subscriptions and the stored province, and returns each result as
 * a cold flow that emits one list. getSubscriptionOffers fetches the offered packages and the
 * household subscriptions, may append requested service plans, then mutates every channel package,
 * service and plan in place to set inclusion and subscription flags and fill blank details from
 * linked pages before mapping to domain. getChannelPackages filters service plans and the full
 * package list by price, dates and province-related extrafields, and marks packages included in
 * the first offered plan. The network calls run only when a flow is collected, once per
 * collection.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.common.domain.subscription.SubscriptionOfferRequest
import com.galnevex.network.cloud.datasource.SubscriptionOfferDataSource
import com.galnevex.network.guigo.calls.SubscriptionsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds no mutable state of its own: the locale supplies the language code passed to the API and
 * preferenceService supplies the province used in mapping and filtering.
 */
class SubscriptionOfferDataSourceImpl(
    private val subscriptionsApi: SubscriptionsApi,
    private val provideLocale: ProvideLocale,
    private val preferenceService: PreferenceService,
) : SubscriptionOfferDataSource {

    /**
     * Failures of the first two API calls reach the collector, while failures of the plan lookup
     * and of page lookups are swallowed, keeping the fields already in the response.
     */
    override suspend fun getSubscriptionOffers(
        request: SubscriptionOfferRequest
    ): Flow<List<BlockElement>> = flow {
        // The lists inside this response are mutated in place below and then converted to domain,
        // so every flag set in the loops reaches the emitted list.
        var pkgListResponse =
            subscriptionsApi.getSubscriptionsOfferPackages(request.channelExternalId, provideLocale.getLanguageISO())

        val subInfo = subscriptionsApi.getHouseHoldSubscriptions(provideLocale.getLanguageISO())

        // Plans whose externalId or id equals the requested package id exactly, with case counted,
        // are appended to the offered plans so they get subscription flags below; if
        // servicePlanList is null the matches are dropped, and any failure leaves the offered list
        // unchanged.
        if (!request.packageExternalId.isNullOrEmpty()) {
            try {
                subscriptionsApi.getAllServicePlanList().response.filter { servicePlan ->
                    servicePlan.externalId.equals(request.packageExternalId, ignoreCase = false) ||
                        servicePlan.id.equals(request.packageExternalId, ignoreCase = false)
                }.let {
                    pkgListResponse.response.servicePlanList?.addAll(it)
                }
            } catch (e: Exception) {
            }
        }

        // Process Channel packages.
        pkgListResponse.response.channelPackageList?.forEach {
            // set plan select button if it is included in the first service plan.
            it.isIncludedInServicePlan = if (subInfo.response.servicePlanSubscriptionInfoList.isNullOrEmpty()) {
                // Only the first subscribed service plan is checked here: with subscribed plans A
                // then B, a package contained only in B is not marked included.
                false
            } else subInfo.response.servicePlanSubscriptionInfoList?.firstOrNull()?.servicePlan?.channelPackages?.any { servicePlanChannelPackage ->
                servicePlanChannelPackage.externalId == it.externalId
            } == true

            // set is Subscribed to True if package is Subscribed.
            if (it.isIncludedInServicePlan) {
                // An included package counts as subscribed if any subscribed plan contains it,
                // otherwise if the household subscribed to it directly as a channel package.
                it.isSubscribed = subInfo.response.servicePlanSubscriptionInfoList?.firstOrNull { servicePlanWrapper ->
                    servicePlanWrapper.servicePlan.channelPackages?.any { servicePlanChannelPackage ->
                        servicePlanChannelPackage.externalId == it.externalId
                    } == true
                }?.let { true } ?: subInfo.response.channelPackageSubscriptionInfoList?.firstOrNull { channelPackageWrapper ->
                    channelPackageWrapper.channelPackage.externalId == it.externalId
                }?.let { true } ?: false
            } else {
                // A package outside the first plan counts as subscribed only through a direct
                // channel-package subscription.
                it.isSubscribed = subInfo.response.channelPackageSubscriptionInfoList?.firstOrNull { channelPackageWrapper ->
                    channelPackageWrapper.channelPackage.externalId == it.externalId
                }?.let { true } ?: false
            }

            // Complete name, description and attachments from the linked page; errors are ignored.
            try {
                // Uses the value of the first extrafield named PageID; with no such extrafield or
                // an empty value the package is left as it is.
                val pageId = it.extrafields?.firstOrNull { extrafield -> extrafield.name == "PageID" }?.value
                if (!pageId.isNullOrEmpty()) {
                    // The fetched page replaces the attachments, but name and description are
                    // filled only where they are blank; if the page fetch fails the existing
                    // attachments are kept.
                    it.attachments = try {
                        val onDemandPageResponse = subscriptionsApi.getPage(pageId)
                        if (it.name.isNullOrEmpty()) {
                            // A page with no name still leaves an empty string rather than null.
                            it.name = onDemandPageResponse.response.name ?: ""
                        }
                        if (it.description.isNullOrEmpty()) {
                            it.description = onDemandPageResponse.response.description
                        }
                        onDemandPageResponse.response.attachments
                    } catch (e: Exception) {
                        it.attachments
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Process Services.
        pkgListResponse.response.serviceList?.forEach {
            // set plan select button if it is included in any service plan.
            it.isIncludedInServicePlan = subInfo.response.servicePlanSubscriptionInfoList?.any { servicePlanWrapper ->
                servicePlanWrapper.servicePlan.services?.any { servicePlanService ->
                    servicePlanService.externalId == it.externalId
                } == true
            } == true

            // set is Subscribed to True if Service is Subscribed.
            if (it.isIncludedInServicePlan) {
                // Services, unlike channel packages, are marked included when any subscribed plan
                // lists them; subscribed then means contained in a subscribed plan or subscribed
                // directly as a service.
                it.isSubscribed = subInfo.response.servicePlanSubscriptionInfoList?.firstOrNull { servicePlanWrapper ->
                    servicePlanWrapper.servicePlan.services?.any { servicePlanService ->
                        servicePlanService.externalId == it.externalId
                    } == true
                }?.let { true } ?: subInfo.response.serviceSubscriptionInfoList?.firstOrNull { serviceSubscriptionInfoWrapper ->
                    serviceSubscriptionInfoWrapper.service.externalId == it.externalId
                }?.let { true } ?: false
            } else {
                // A service outside every subscribed plan counts as subscribed only through a
                // direct service subscription.
                it.isSubscribed = subInfo.response.serviceSubscriptionInfoList?.firstOrNull { serviceSubscriptionInfoWrapper ->
                    serviceSubscriptionInfoWrapper.service.externalId == it.externalId
                }?.let { true } ?: false
            }
        }

        // Process Service plans
        pkgListResponse.response.servicePlanList?.forEach {
            // set is Subscribed to True if plan is Subscribed.
            it.isSubscribed = subInfo.response.servicePlanSubscriptionInfoList?.firstOrNull { servicePlanWrapper ->
                servicePlanWrapper.servicePlan.externalId == it.externalId
            }?.let { true } == true

            // Plans are subscribed only on an exact externalId match; each channel package inside
            // a plan then gets the same page enrichment, one page fetch per package that has a
            // PageID.
            it.channelPackages?.forEach { channelPackage ->
                // Complete name, description and attachments from the linked page; errors are ignored.
                try {
                    val pageId = channelPackage.extrafields?.firstOrNull { extrafield -> extrafield.name == "PageID" }?.value
                    if (!pageId.isNullOrEmpty()) {
                        channelPackage.attachments = try {
                            val onDemandPageResponse = subscriptionsApi.getPage(pageId)
                            if (channelPackage.name.isNullOrEmpty()) {
                                channelPackage.name = onDemandPageResponse.response.name ?: ""
                            }
                            if (channelPackage.description.isNullOrEmpty()) {
                                channelPackage.description = onDemandPageResponse.response.description
                            }
                            onDemandPageResponse.response.attachments
                        } catch (e: Exception) {
                            channelPackage.attachments
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        // The province and the two request flags are passed through to the domain conversion,
        // which decides what is shown.
        emit(
            pkgListResponse.toDomain(
                preferenceService.getProvince(),
                request.showPackagesPlan,
                request.showWithZeroPrice
            )
        )
    }

    /**
     * Emits the channel's packages that pass the province rules, each marked by whether the first
     * offered plan contains it.
     */
    override suspend fun getChannelPackages(channelExternalId: String): Flow<List<AbstractMediaElement>> = flow {
        // A null province turns off the extrafield rules in both filters below, so every plan and
        // package passes them.
        val province = preferenceService.getProvince()

        val servicePlansResponse =
            subscriptionsApi.getSubscriptionsOfferPackages(channelExternalId, provideLocale.getLanguageISO())
        val allPkgListResponse = subscriptionsApi.getPackageList(channelExternalId)

        // The plan chain is a lazy sequence; later steps drop plans priced at zero or less and
        // plans whose fixedEndDate or removalDate, read as epoch milliseconds, is already past,
        // while a missing or unparsable date becomes now plus 10000000 ms and so keeps the plan.
        val servicePlanList = servicePlansResponse.response.servicePlanList?.asSequence()?.filter { servicePlan ->
            // Filter out basic packages.
            !(servicePlan.externalId ?: "").contains(
                "BASIC", ignoreCase = true
            )
        }?.filter { servicePlan ->
            // Filter out one time packages (not subscription)
            val priceType = servicePlan.priceType
            // A plan with no price type is kept; only ONE_TIME, in any case, is removed.
            priceType == null || !"ONE_TIME".equals(priceType, ignoreCase = true)
        }?.filter { servicePlanPackage ->
            if (province == null) {
                return@filter true
            }
            // A plan whose Treatment extrafield is true, in any case, is dropped, but only when a
            // province is known.
            val values = servicePlanPackage.extrafields?.firstOrNull { it.name == "Treatment" }?.value
            if ("true".equals(values, ignoreCase = true)) {
                return@filter false
            }

            val selfSubStr =
                servicePlanPackage.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value?.trim()
            // For plans, false or none drops the plan, all or true keeps it, and a comma list
            // containing the province drops it; e.g. ON,QC with province QC removes the plan, and
            // a missing value reaches the final true and keeps it. Entries are not trimmed, so ON,
            // QC yields " QC", which does not equal QC.
            when {
                "false".equals(selfSubStr, ignoreCase = true) || "none".equals(
                    selfSubStr,
                    ignoreCase = true
                ) -> {
                    return@filter false
                }

                "all".equals(selfSubStr, true) || "true".equals(selfSubStr, true) -> {
                    return@filter true
                }

                selfSubStr != null && selfSubStr.trim().split(",").contains(province) -> {
                    return@filter false
                }
            }
            true
        }
            ?.filter { it.price > 0.0 } // filter out free packages and zero price packages.
            ?.filter { (it.fixedEndDate?.toLongOrNull() ?: (currentTimeMillis() + 10000000)) > currentTimeMillis() }
            ?.filter { (it.removalDate?.toLongOrNull() ?: (currentTimeMillis() + 10000000)) > currentTimeMillis() }
            ?.toList()

        // Packages follow the opposite list rule to plans: false or none drops, all or true keeps,
        // and otherwise the package is kept only when the comma list contains the province, so
        // ON,QC with province QC keeps it and a missing value drops it.
        emit(allPkgListResponse.response.filter { pkg ->
            if (province == null) {
                return@filter true
            }
            val selfSubStr = pkg.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value
            if ("false".equals(selfSubStr, ignoreCase = true) || "none".equals(selfSubStr, ignoreCase = true)) {
                false
            } else if ("all".equals(selfSubStr, true) || "true".equals(selfSubStr, true)) true else {
                selfSubStr?.split(",")?.contains(province) ?: false
            }
        }
            .map { subscriptionPackage ->
                val isIncludedInPlan = servicePlansResponse.response.servicePlanList?.firstOrNull()?.channelPackages?.any { servicePlanChannelPackage ->
                    servicePlanChannelPackage.externalId == subscriptionPackage.externalId
                } ?: false
                // Inclusion is read from the first plan of the unfiltered response, not from the
                // filtered servicePlanList.
                subscriptionPackage.toDomain(isIncludedInPlan)
            }.toMutableList().apply {
                // When no package survives, a placeholder plan element built from the first
                // filtered plan is emitted instead; if no plan survived either, the emitted list
                // is empty.
                if (isEmpty()) {
                    servicePlanList?.firstOrNull()?.let {
                        add(AbstractMediaElement.getEmptyAbstractMediaElement().apply {
                            externalAssetId = it.externalId ?: ""
                            subtype = "SUBSCRIPTION"
                            suscriptionType = SubscriptionType.PLAN
                        })
                    }
                }
            })
    }
}
