/*
 * Builds subscription offers and channel package lists from the subscriptions API, each as a flow
 * that emits once. getSubscriptionOffers fetches a channel's offer packages and the household's
 * subscriptions, and can append a requested service plan. It then edits each service and channel
 * package in place, setting inclusion and subscription flags and filling in page details, before
 * converting the whole response. The steps depend on order: the requested plan is appended before
 * the page lookups so its packages are filled in too, and service inclusion is set in the first
 * loop before the last loop reads it. getChannelPackages filters a channel's packages by the
 * stored province against each package's self-subscription field, and marks the ones found in the
 * first offered service plan.
 */
package com.galnevex.network.guigo.dataSourceImpl.gtd

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.subscription.SubscriptionOfferRequest
import com.galnevex.network.cloud.datasource.SubscriptionOfferDataSource
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.domain.subscriptions.SubscriptionPackage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements SubscriptionOfferDataSource on top of SubscriptionsApi; preferenceService supplies
 * the province used both for filtering and for domain mapping.
 */
class SubscriptionOfferDataSourceGTDImpl(
    private val subscriptionsApi: SubscriptionsApi,
    private val provideLocale: ProvideLocale,
    private val preferenceService: PreferenceService
) : SubscriptionOfferDataSource {
    /**
     * Each collection repeats the API calls and emits exactly one list. A failure of either of the
     * first two calls reaches the collector, while errors from the plan lookup and the page
     * lookups are caught here.
     */
    override suspend fun getSubscriptionOffers(request: SubscriptionOfferRequest): Flow<List<BlockElement>> =
        flow {

            // The lists in this response are edited in place by every later step, and this edited
            // object is what gets converted and emitted.
            val packageRequest = subscriptionsApi.getSubscriptionsOfferPackages(
                request.channelExternalId,
                null
            )

            // Household subscriptions are only read here; they are the reference for the inclusion
            // and subscription flags.
            val householdSubscriptions = subscriptionsApi.getHouseHoldSubscriptions(
                language = null
            )

            // A request that names a package pulls matching plans into the offer, so they get page
            // details and are converted like the offered plans.
            if(request.packageExternalId.isNullOrEmpty().not()) {
                try {
                    val allServicePlanList = subscriptionsApi.getAllServicePlanList()
                    // A plan matches on either externalId or id, and every match is appended
                    // without removing plans already offered. If the offer has no servicePlanList
                    // the matches are dropped, and any API error leaves the offer unchanged.
                    allServicePlanList.response?.filter {subServicePlan ->
                        subServicePlan.externalId == request.packageExternalId || subServicePlan.id == request.packageExternalId
                    }?.also {
                        packageRequest.response?.servicePlanList?.addAll(it)
                    }

                } catch (ex: Exception) {

                }
            }

            // Inclusion checks only the first plan the household subscribes to. An empty plan list
            // forces false; a null list skips the early return, but the null-safe chain below also
            // yields false.
            packageRequest.response?.serviceList?.forEach { subscriptionService ->

                if (householdSubscriptions.response?.servicePlanSubscriptionInfoList?.isEmpty() == true) {
                    subscriptionService.isIncludedInServicePlan = false
                    return@forEach
                }
                // Example: service "S1" is included when the first household plan lists a service
                // with externalId "S1"; a match in a later plan does not count.
                subscriptionService.isIncludedInServicePlan =
                    householdSubscriptions.response?.servicePlanSubscriptionInfoList?.firstOrNull()?.servicePlan?.services?.firstOrNull { subScService ->
                        subScService.externalId == subscriptionService.externalId
                    } != null
            }

            // Channel packages get the same first-plan inclusion rule as services, followed by the
            // subscription flag and page details in the same pass.
            packageRequest.response?.channelPackageList?.forEach { subscriptionCPackage ->
                if (householdSubscriptions.response?.servicePlanSubscriptionInfoList?.isEmpty() == true) {
                    subscriptionCPackage.isIncludedInServicePlan = false
                } else {
                    subscriptionCPackage.isIncludedInServicePlan =
                        householdSubscriptions.response?.servicePlanSubscriptionInfoList?.firstOrNull()?.servicePlan?.channelPackages?.firstOrNull { subScCPackage ->
                            subScCPackage.externalId == subscriptionCPackage.externalId
                        } != null
                }
                // An included package counts as subscribed if any household plan, not just the
                // first, contains it, or if it has a direct entry in
                // channelPackageSubscriptionInfoList.
                if (subscriptionCPackage.isIncludedInServicePlan) {
                    subscriptionCPackage.isSubscribed =
                        householdSubscriptions.response?.servicePlanSubscriptionInfoList?.firstOrNull { servicePlanSubscriptionInfo ->
                            servicePlanSubscriptionInfo.servicePlan.channelPackages?.firstOrNull { servicePlanChannelPackages ->
                                servicePlanChannelPackages.externalId == subscriptionCPackage.externalId
                            } != null
                        } != null || householdSubscriptions.response?.channelPackageSubscriptionInfoList?.firstOrNull { sci ->
                            sci.channelPackage.externalId == subscriptionCPackage.externalId
                        } != null
                } else {

                    // A package outside the plan is marked subscribed only through a direct
                    // channel package subscription.
                    subscriptionCPackage.isSubscribed =
                        householdSubscriptions.response?.channelPackageSubscriptionInfoList?.firstOrNull { sci ->
                            sci.channelPackage.externalId == subscriptionCPackage.externalId
                        } != null
                }

                try {
                    // The page reference comes from the first extra field named "PageID"; if there
                    // is no such field or its value is empty, the page call is skipped.
                    val pageId =
                        subscriptionCPackage.extrafields?.firstOrNull { it.name == "PageID" }?.value

                    if (pageId.isNullOrEmpty().not()) {

                        // Page details only complete the package; on failure it keeps its own attachments
                        subscriptionCPackage.attachments = try {
                            val pageResponse =
                                subscriptionsApi.getPage(externalId = pageId.orEmpty())

                            // The page's name and description only fill gaps; values already on
                            // the package are kept.
                            if (subscriptionCPackage.name.isNullOrEmpty()) {
                                subscriptionCPackage.name = pageResponse.response?.name.orEmpty()
                            }
                            if (subscriptionCPackage.description.isNullOrEmpty()) {
                                subscriptionCPackage.description = pageResponse.response?.description
                            }
                            // On success the package's attachments are replaced by the page's,
                            // which are null if the page response has no body.
                            pageResponse.response?.attachments
                        } catch (ex: Exception) {
                            subscriptionCPackage.attachments
                        }

                    }
                } catch (ex: Exception) {

                }
            }

            // Packages inside offered plans, including any appended above, get the same page
            // details but no inclusion or subscription flags.
            packageRequest.response?.servicePlanList?.forEach { servicePlan ->
                servicePlan.channelPackages?.forEach { subscriptionCPackage ->

                    try {
                        val pageId =
                            subscriptionCPackage.extrafields?.firstOrNull { it.name == "PageID" }?.value

                        if (pageId.isNullOrEmpty().not()) {

                            subscriptionCPackage.attachments = try {
                                val pageResponse =
                                    subscriptionsApi.getPage(externalId = pageId.orEmpty())

                                if (subscriptionCPackage.name.isNullOrEmpty()) {
                                    subscriptionCPackage.name = pageResponse.response?.name.orEmpty()
                                }
                                if (subscriptionCPackage.description.isNullOrEmpty()) {
                                    subscriptionCPackage.description = pageResponse.response?.description
                                }
                                pageResponse.response?.attachments
                            } catch (ex: Exception) {
                                subscriptionCPackage.attachments
                            }
                        }
                    } catch (ex: Exception) {

                    }
                }
            }

            // This loop must run after the first service loop because it reads the
            // isIncludedInServicePlan flag set there. An included service is subscribed through
            // any household plan that contains it or through a direct service subscription;
            // otherwise only the direct subscription counts.
            packageRequest.response?.serviceList?.forEach { subscriptionService ->
                if (subscriptionService.isIncludedInServicePlan) {
                    subscriptionService.isSubscribed =
                        householdSubscriptions.response?.servicePlanSubscriptionInfoList?.firstOrNull {
                            it.servicePlan.services?.firstOrNull { servicePlanSubscriptionInfo ->
                                servicePlanSubscriptionInfo.externalId == subscriptionService.externalId
                            } != null
                        } != null || householdSubscriptions.response?.serviceSubscriptionInfoList?.firstOrNull { sci ->
                            sci.service.externalId == subscriptionService.externalId
                        } != null

                } else {
                    subscriptionService.isSubscribed =
                        householdSubscriptions.response?.serviceSubscriptionInfoList?.firstOrNull { sci ->
                            sci.service.externalId == subscriptionService.externalId
                        } != null
                }
            }
            // Conversion gets the stored province and the request's two display switches, along
            // with the response edited above.
            emit(
                packageRequest.toDomain(
                    preferenceService.getProvince(),
                    request.showPackagesPlan,
                    request.showWithZeroPrice
                )
            )
        }

    /**
     * Emits one filtered and mapped list per collection; a failure of either API call reaches the
     * collector.
     */
    override suspend fun getChannelPackages(channelExternalId: String): Flow<List<AbstractMediaElement>> =
        flow {
            val province = preferenceService.getProvince()
            // Holds the channel's offer response; only its first service plan is consulted when
            // mapping.
            val householdSubscriptions = subscriptionsApi.getSubscriptionsOfferPackages(
                channelExternalId,
                null
            )
            val response = subscriptionsApi.getPackageList(
                channelExternalId = channelExternalId
            )

            // With no stored province every package passes. Otherwise the "Self_Subscription"
            // extra field decides, and its keywords are matched without regard to case.
            val filteredResponse: List<SubscriptionPackage> =
                response.response.filter { subscriptionPackage ->
                    if (province == null) {
                        true
                    } else {
                        val selfSubscriptionExtraField =
                            subscriptionPackage.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value
                        // Example with province "QC": "false" or "NONE" drops the package, "All"
                        // or "true" keeps it, and "ON,QC" keeps it. "ON, QC" drops it because the
                        // split parts are not trimmed. A missing field also drops it, since null
                        // matches no keyword and the null split result is not true.
                        return@filter when {
                            selfSubscriptionExtraField.equals(
                                "false",
                                ignoreCase = true
                            ) || selfSubscriptionExtraField.equals(
                                "none",
                                ignoreCase = true
                            ) -> false

                            selfSubscriptionExtraField.equals(
                                "all",
                                ignoreCase = true
                            ) || selfSubscriptionExtraField.equals(
                                "true",
                                ignoreCase = true
                            ) -> true

                            else -> return@filter selfSubscriptionExtraField?.split(",")
                                ?.contains(province) == true
                        }
                    }
                }


            // includedInServicePlan is true only when the first service plan in the offer response
            // lists a channel package with the same externalId; a null response or an empty plan
            // list gives false for every package.
            emit(filteredResponse.map {
                it.toDomain(
                    includedInServicePlan = householdSubscriptions.response?.servicePlanList?.firstOrNull()?.channelPackages?.firstOrNull { channelPackage ->
                        channelPackage.externalId == it.externalId
                    } != null)
            })
        }
}
