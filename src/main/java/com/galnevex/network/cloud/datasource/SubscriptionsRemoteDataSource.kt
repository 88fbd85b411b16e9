/*
 * Declares the remote contract for subscription packages, coupons, discounts, pay-per-view and VOD
 * purchases. Every member is a suspend function. Some return a finished value such as a list or
 * SimpleResponse, while others return a Flow whose result arrives only when the caller collects
 * it. Several results are nullable, so callers must handle absence.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.channel.CouponInfo
import com.galnevex.common.domain.channel.DiscountInfo
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.common.domain.payments.PaymentType
import com.galnevex.common.domain.player.PlayableItem
import com.galnevex.common.domain.subscription.PayPerViewPlan
import com.galnevex.common.domain.subscription.SeasonPurchaseRequest
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.common.domain.subscription.SubscriptionPackage
import com.galnevex.common.domain.subscription.TVODPurchaseRequest
import com.galnevex.common.domain.subscription.VODInfo

import kotlinx.coroutines.flow.Flow

interface SubscriptionsRemoteDataSource {
    suspend fun getHouseholdSubscriptions(): List<SubscriptionPackage>
    suspend fun addDefaultSubscriptionService(externalId: String): SimpleResponse
    suspend fun addDefaultSubscriptionPackage(externalId: String): SimpleResponse
    /**
     * Pairs with setClientData, which takes a coupon id and reports its outcome as a nullable
     * SimpleResponse flow.
     */
    suspend fun getClientData(): Flow<CouponInfo>
    suspend fun getDiscountList(): Flow<MutableList<DiscountInfo>>
    suspend fun getDiscount(discountId: String): Flow<DiscountInfo>
    suspend fun getUserServicesSubscriptions(): List<SubscriptionPackage>
    /**
     * Takes the same kind of id as getServicePlan but yields a PayPerViewPlan instead of a media
     * element.
     */
    suspend fun getPayPerViewPlan(ppvId: String): PayPerViewPlan
    suspend fun getChannelsOfPackage(packageId: String): List<BlockElement>
    suspend fun getServicePlan(ppvId: String): AbstractMediaElement
    suspend fun setClientData(couponId: String): Flow<SimpleResponse?>
    /**
     * Unlike purchaseSeason and purchaseTVOD, this returns a Flow whose response may be null, not
     * a direct SimpleResponse.
     */
    suspend fun purchaseVodCard(vodCard: AbstractMediaElement): Flow<SimpleResponse?>
    suspend fun purchaseVodPlayableItem(abstractMediaElement: AbstractMediaElement): Flow<PlayableItem?>
    suspend fun getPurchasedTVODMovieAndPackagesIds(): List<String>

    /**
     * pinCode defaults to null, so callers without a PIN may omit it.
     */
    suspend fun removeSubscription(
        abstractMediaElement: AbstractMediaElement,
        pinCode: String? = null
    ): SimpleResponse

    /**
     * autoRecurring has no default and follows the defaulted pinCode, so a caller that skips
     * pinCode must pass autoRecurring by name.
     */
    suspend fun addSubscription(
        abstractMediaElement: AbstractMediaElement,
        paymentType: PaymentType,
        pinCode: String? = null,
        autoRecurring: Boolean
    ): SimpleResponse

    /**
     * Returns the requested page of items paired with a nullable Int, and paginationRange may
     * itself be null.
     */
    suspend fun getServicePlanItems(
        externalsIds: List<String>,
        paginationRange: PaginationRange?
    ): Pair<List<AbstractMediaElement>, Int?>

    suspend fun getVodCards(): Flow<List<BlockElement>>
    suspend fun getTVODPurchaseInfo(id: String): List<VODInfo>?
    suspend fun subscriptionsTicketsSeasonStatus(seasonId: String): Boolean?
    suspend fun getSeasonPurchaseInfo(seasonId: String): List<VODInfo>?
    suspend fun getVideoTicketList() : List<IAsset>
    suspend fun purchaseSeason(request: SeasonPurchaseRequest): SimpleResponse
    suspend fun purchaseTVOD(request: TVODPurchaseRequest): SimpleResponse
    suspend fun getAggregatedVideoSecurityGroups(assetId: String): List<String>?
    suspend fun getUserUIHouseholdSubscriptions(filterServicePlan: Boolean): List<SubscriptionPackage>
}
