/*
 * Connects purchase, subscription and entitlement queries to the remote subscriptions source. Many
 * methods only wrap a suspend call in a cold flow that emits once per collection, or pass a remote
 * flow on. A few work out their answers here: the subscription check, the VOD and program play
 * rights, and a fallback total for paginated service plans. No state is held, so every collection
 * asks the server again.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.ProgramPayPerViewStatus
import com.galnevex.common.domain.media.VODPlayRightAccessStatus
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.common.domain.payments.PaymentType
import com.galnevex.common.domain.subscription.SeasonPurchaseRequest
import com.galnevex.common.domain.subscription.SeriesInfo
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.common.domain.subscription.SubscriptionStatus
import com.galnevex.common.domain.subscription.TVODPurchaseRequest
import com.galnevex.network.cloud.datasource.SubscriptionsRemoteDataSource
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Subscriptions and purchases are the server's; each call reaches it when its flow is collected.
 */
class SubscriptionsRepositoryImpl(
    private val remote: SubscriptionsRemoteDataSource
) : SubscriptionsRepository {

    /**
     * A missing answer counts as a failed purchase.
     */
    override suspend fun purchaseVodCard(abstractMediaElement: AbstractMediaElement) =
        remote.purchaseVodCard(abstractMediaElement).map { it ?: SimpleResponse(false) }

    /**
     * Null answers are dropped, so a missing answer yields no emission at all, unlike
     * purchaseVodCard, which turns it into a failure.
     */
    override suspend fun purchaseVodPlayableItem(abstractMediaElement: AbstractMediaElement) =
        remote.purchaseVodPlayableItem(abstractMediaElement).filterNotNull()

    override suspend fun getVodCards() = remote.getVodCards()

    /**
     * Fetches the household subscriptions again on every collection; nothing is cached.
     */
    override suspend fun getSubscriptions() = flow { emit(remote.getHouseholdSubscriptions()) }

    override suspend fun getUserUISubscriptions(filterServicePlan: Boolean) =
        flow { emit(remote.getUserUIHouseholdSubscriptions(filterServicePlan)) }

    override suspend fun getVideoTicketList() = flow { emit(remote.getVideoTicketList()) }

    /**
     * Without a total from the server, the page's size stands for it.
     */
    override suspend fun getServicePlanItems(externalsIds: List<String>, paginationRange: PaginationRange?) = flow {
        val (items, total) = remote.getServicePlanItems(externalsIds, paginationRange)
        // Example: 20 items with a null total emit (items, 20); with a total of 150 they emit
        // (items, 150).
        emit(Pair(items, total ?: items.size))
    }

    /**
     * Subscribed when one of the household's subscriptions has this id or external id.
     */
    override suspend fun checkSubscription(id: String) = flow {
        // Either field can match, so an id of X counts when a subscription has id X or external id
        // X; an empty list gives NOT_SUBSCRIBED.
        val subscribed = remote.getHouseholdSubscriptions().any { it.id == id || it.externalId == id }
        emit(if (subscribed) SubscriptionStatus.SUBSCRIBED else SubscriptionStatus.NOT_SUBSCRIBED)
    }

    override suspend fun addSubscription(
        abstractMediaElement: AbstractMediaElement,
        paymentType: PaymentType,
        pinCode: String?,
        autoRecurring: Boolean
    ) = flow { emit(remote.addSubscription(abstractMediaElement, paymentType, pinCode, autoRecurring)) }

    /**
     * A null pinCode is passed on as it is.
     */
    override suspend fun removeSubscription(abstractMediaElement: AbstractMediaElement, pinCode: String?) =
        flow { emit(remote.removeSubscription(abstractMediaElement, pinCode)) }

    /**
     * Allowed when the title was bought, or one of its security groups is a subscription of the
     * household.
     */
    override suspend fun getVODPlayRightStatus(abstractMediaElement: AbstractMediaElement) = flow {
        val id = abstractMediaElement.getMediaIdentifier()
        // A null list of groups becomes empty, and then only the purchase check can allow play.
        val groups = remote.getAggregatedVideoSecurityGroups(id).orEmpty()
        // The security groups are fetched before this line in every case. The household
        // subscriptions are fetched only when the purchased ids lack the identifier, because ||
        // stops at the first true.
        val allowed = id in remote.getPurchasedTVODMovieAndPackagesIds() ||
                remote.getHouseholdSubscriptions().any { it.externalId in groups }
        emit(if (allowed) VODPlayRightAccessStatus.ALLOWED else VODPlayRightAccessStatus.NOT_ALLOWED)
    }

    /**
     * Not allowed until the event is bought; then the plan that sells it comes along.
     */
    override suspend fun getProgramPlayRightStatus(ppvId: String): ProgramPayPerViewStatus<AbstractMediaElement> =
        if (ppvId in remote.getPurchasedTVODMovieAndPackagesIds()) ProgramPayPerViewStatus.ALLOWED()
        else ProgramPayPerViewStatus.NOT_ALLOWED(remote.getServicePlan(ppvId))

    override suspend fun addDefaultSubscriptionPackage(externalId: String) = remote.addDefaultSubscriptionPackage(externalId)

    override suspend fun addDefaultSubscriptionService(externalId: String) = remote.addDefaultSubscriptionService(externalId)

    /**
     * Emits the package's channels once per collection, like the other wrapped calls.
     */
    override suspend fun getChannelsOfPackage(packageId: String) = flow { emit(remote.getChannelsOfPackage(packageId)) }

    /**
     * A null answer from the server becomes an empty result.
     */
    override suspend fun getTVODPurchaseInfo(abstractMediaElement: AbstractMediaElement) =
        flow { emit(remote.getTVODPurchaseInfo(abstractMediaElement.getMediaIdentifier()).orEmpty()) }

    override suspend fun getSeasonPurchaseInfo(seasonId: String) = flow {
        remote.getSeasonPurchaseInfo(seasonId)
        emit(SeriesInfo())
    }

    /**
     * The request reaches the server once per collection, so retrying means collecting again.
     */
    override suspend fun purchaseSeason(request: SeasonPurchaseRequest) = flow { emit(remote.purchaseSeason(request)) }

    override suspend fun purchaseTVOD(request: TVODPurchaseRequest) = flow { emit(remote.purchaseTVOD(request)) }

    override suspend fun getClientData() = remote.getClientData()

    /**
     * A null answer becomes SimpleResponse(false), as in purchaseVodCard.
     */
    override suspend fun setClientData(couponId: String) = remote.setClientData(couponId).map { it ?: SimpleResponse(false) }

    override suspend fun getDiscount(discountId: String) = remote.getDiscount(discountId)

    override suspend fun getDiscountList() = remote.getDiscountList()
}
