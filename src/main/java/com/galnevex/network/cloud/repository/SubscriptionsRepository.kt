/*
 * Declares the purchase and entitlement contract: VOD cards, subscription packages, service plans,
 * play-right checks, TVOD and season purchases, coupons and discounts. Most members suspend and
 * return a Flow. getProgramPlayRightStatus and the two addDefaultSubscription calls instead return
 * their result directly, so it is ready as soon as the suspend call returns. Items tied to media
 * are identified by passing the whole AbstractMediaElement, while packages, seasons and discounts
 * are identified by string ids.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.channel.CouponInfo
import com.galnevex.common.domain.channel.DiscountInfo
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.ProgramPayPerViewStatus
import com.galnevex.common.domain.media.VODPlayRightAccessStatus
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.common.domain.payments.PaymentType
import com.galnevex.common.domain.player.PlayableItem
import com.galnevex.common.domain.subscription.SeasonPurchaseRequest
import com.galnevex.common.domain.subscription.SeriesInfo
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.common.domain.subscription.SubscriptionPackage
import com.galnevex.common.domain.subscription.SubscriptionStatus
import com.galnevex.common.domain.subscription.TVODPurchaseRequest
import com.galnevex.common.domain.subscription.VODInfo
import kotlinx.coroutines.flow.Flow

interface SubscriptionsRepository {
    suspend fun purchaseVodCard(abstractMediaElement: AbstractMediaElement): Flow<SimpleResponse>
    suspend fun purchaseVodPlayableItem(abstractMediaElement: AbstractMediaElement): Flow<PlayableItem>
    suspend fun getVodCards(): Flow<List<BlockElement>>
    suspend fun getSubscriptions(): Flow<List<SubscriptionPackage>>
    suspend fun getUserUISubscriptions(filterServicePlan: Boolean): Flow<List<SubscriptionPackage>>
    suspend fun getVideoTicketList(): Flow<List<IAsset>>
    /**
     * Pagination is optional here, and each emission pairs the list of elements with an Int.
     */
    suspend fun getServicePlanItems(
        externalsIds: List<String>,
        paginationRange: PaginationRange?
    ): Flow<Pair<List<AbstractMediaElement>, Int>>

    suspend fun checkSubscription(id: String): Flow<SubscriptionStatus>
    /**
     * pinCode defaults to null but comes before autoRecurring, which has no default. A caller who
     * omits the PIN must therefore name the last argument, for example addSubscription(item, type,
     * autoRecurring = true).
     */
    suspend fun addSubscription(
        abstractMediaElement: AbstractMediaElement,
        paymentType: PaymentType,
        pinCode: String? = null,
        autoRecurring: Boolean
    ): Flow<SimpleResponse>

    /**
     * The PIN is optional here too, and the null default declared on the interface applies to
     * every implementation.
     */
    suspend fun removeSubscription(
        abstractMediaElement: AbstractMediaElement,
        pinCode: String? = null
    ): Flow<SimpleResponse>

    suspend fun getVODPlayRightStatus(abstractMediaElement: AbstractMediaElement): Flow<VODPlayRightAccessStatus>
    /**
     * Takes a plain pay-per-view id instead of a media element, and returns the status itself
     * rather than a Flow.
     */
    suspend fun getProgramPlayRightStatus(ppvId: String): ProgramPayPerViewStatus<AbstractMediaElement>
    suspend fun addDefaultSubscriptionPackage(externalId: String): SimpleResponse
    suspend fun addDefaultSubscriptionService(externalId: String): SimpleResponse
    suspend fun getChannelsOfPackage(packageId: String): Flow<List<BlockElement>>
    suspend fun getTVODPurchaseInfo(abstractMediaElement: AbstractMediaElement): Flow<List<VODInfo>>
    suspend fun getSeasonPurchaseInfo(seasonId: String): Flow<SeriesInfo>
    suspend fun purchaseSeason(request: SeasonPurchaseRequest): Flow<SimpleResponse>
    suspend fun purchaseTVOD(request: TVODPurchaseRequest): Flow<SimpleResponse>
    suspend fun getClientData(): Flow<CouponInfo>
    suspend fun setClientData(couponId: String): Flow<SimpleResponse>
    suspend fun getDiscount(discountId: String): Flow<DiscountInfo>
    suspend fun getDiscountList(): Flow<List<DiscountInfo>>
}
