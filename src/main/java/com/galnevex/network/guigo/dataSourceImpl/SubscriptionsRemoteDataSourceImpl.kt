package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.channel.CouponInfo
import com.galnevex.common.domain.channel.CouponState
import com.galnevex.common.domain.channel.DiscountInfo
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.toMediaAsset
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.common.domain.payments.PaymentType
import com.galnevex.common.domain.player.PlayableItem
import com.galnevex.common.domain.subscription.PayPerViewPlan
import com.galnevex.common.domain.subscription.SeasonPurchaseRequest
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.common.domain.subscription.SubscriptionPackage
import com.galnevex.common.domain.subscription.TVODPurchaseRequest
import com.galnevex.common.domain.subscription.VODInfo
import com.galnevex.network.cloud.datasource.SubscriptionsRemoteDataSource
import com.galnevex.network.cloud.repository.LicenseRepository
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.subscriptions.VODResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The household's subscriptions, offers and purchases through SubscriptionsApi (GetVideoCardList
 * through ChannelsApi). A subscription element is added or finished by its suscriptionType with
 * its externalAssetId; the payment mode sent is the PaymentType's name.
 */
open class SubscriptionsRemoteDataSourceImpl(
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val licenseRepository: LicenseRepository,
    private val subscriptionsApi: SubscriptionsApi,
    private val channelsApi: ChannelsApi,
    private val provideLocale: ProvideLocale,
    private val preferenceService: PreferenceService,
    private val client: Client
) : SubscriptionsRemoteDataSource {

    /**
     * Read again on every access. A missing preference gives "", and that empty id is what the
     * calls below then send.
     */
    private val householdExternalId: String
        get() = preferenceService.getPreference(PreferenceService.HOUSEHOLD_EXTERNAL_ID).orEmpty()

    /**
     * Follows the same rule as householdExternalId: an absent token reads as "".
     */
    private val token: String
        get() = preferenceService.getPreference(PreferenceService.TOKEN).orEmpty()

    /**
     * Keeps only the success flag and message of an order or removal reply, which is all the
     * domain result carries.
     */
    private fun VODResult.toSimpleResponse() = SimpleResponse(isSuccess, message)

    override suspend fun getHouseholdSubscriptions(): List<SubscriptionPackage> =
        subscriptionsApi.getHouseHoldSubscriptions(provideLocale.getLanguageISO()).response.toDomain(preferenceService)

    /**
     * With filterServicePlan true, PLAN entries are dropped and every other type is kept; with
     * false the whole household list is returned. For example, [PACKAGE, PLAN] gives [PACKAGE]
     * when true and [PACKAGE, PLAN] when false.
     */
    override suspend fun getUserUIHouseholdSubscriptions(filterServicePlan: Boolean): List<SubscriptionPackage> =
        getHouseholdSubscriptions().filter { !filterServicePlan || it.subscriptionType != SubscriptionType.PLAN }

    override suspend fun getUserServicesSubscriptions(): List<SubscriptionPackage> =
        subscriptionsApi.getUserServiceSubscriptions().response.map { it.toDomain(null, null) }

    /**
     * The token is sent unchanged as identity.
     */
    override suspend fun addDefaultSubscriptionService(externalId: String): SimpleResponse =
        subscriptionsApi.addServiceSubscription(external_service_id = externalId, identity = token).response.toSimpleResponse()

    /**
     * Here identity is sent as the text "identity=" followed by the token.
     */
    override suspend fun addDefaultSubscriptionPackage(externalId: String): SimpleResponse =
        subscriptionsApi.addPackageSubscription(externalId = externalId, identity = "identity=$token").response.toSimpleResponse()

    override suspend fun addSubscription(
        abstractMediaElement: AbstractMediaElement,
        paymentType: PaymentType,
        pinCode: String?,
        autoRecurring: Boolean
    ): SimpleResponse {
        val externalId = abstractMediaElement.externalAssetId
        // PACKAGE and PLAN each have their own order call, and every other value of
        // suscriptionType goes to the service call. The payment mode sent is the name string of
        // the PaymentType enum constant.
        return when (abstractMediaElement.suscriptionType) {
            SubscriptionType.PACKAGE -> subscriptionsApi.addPackageSubscription(pinCode, externalId = externalId, paymentMode = paymentType.name)
            SubscriptionType.PLAN -> subscriptionsApi.addServicePlanSubscription(pinCode, externalId, paymentType.name)
            else -> subscriptionsApi.addServiceSubscription(pinCode, externalId, paymentMode = paymentType.name)
        }.response.toSimpleResponse()
    }

    override suspend fun removeSubscription(abstractMediaElement: AbstractMediaElement, pinCode: String?): SimpleResponse {
        val externalId = abstractMediaElement.externalAssetId
        // Uses the same split by type as addSubscription, with the pin code and no payment mode.
        return when (abstractMediaElement.suscriptionType) {
            SubscriptionType.PACKAGE -> subscriptionsApi.removePackageSubscription(pinCode, externalId)
            SubscriptionType.PLAN -> subscriptionsApi.removeServicePlanSubscription(pinCode, externalId)
            else -> subscriptionsApi.removeServiceSubscription(pinCode, externalId)
        }.response.toSimpleResponse()
    }

    override suspend fun getClientData(): Flow<CouponInfo> = flow {
        // The request is sent only when the flow is collected. An empty code gives state NONE and
        // any other code gives NOT_USED, so "" emits CouponInfo("", null, NONE).
        val code = subscriptionsApi.getClientData(householdExternalId).response
        emit(CouponInfo(code, null, if (code.isEmpty()) CouponState.NONE else CouponState.NOT_USED))
    }

    override suspend fun setClientData(couponId: String): Flow<SimpleResponse?> = flow {
        // The reply's response is emitted as it stands, with no mapping.
        emit(subscriptionsApi.setClientData(householdExternalId, value = couponId).response)
    }

    override suspend fun getDiscountList(): Flow<MutableList<DiscountInfo>> = flow {
        // The discounts keep the API's order and are copied into a mutable list.
        emit(subscriptionsApi.getDiscountList().response.map { it.toDomain() }.toMutableList())
    }

    override suspend fun getDiscount(discountId: String): Flow<DiscountInfo> = flow {
        emit(subscriptionsApi.getDiscount(discountId).response.toDomain())
    }

    /**
     * getPayPerViewPlan and getServicePlan send the same GetServicePlan request; this one converts
     * the reply to a PayPerViewPlan and the next to a media element.
     */
    override suspend fun getPayPerViewPlan(ppvId: String): PayPerViewPlan =
        subscriptionsApi.getServicePlan(ppvId).response.toPayPerViewPlan()

    override suspend fun getServicePlan(ppvId: String): AbstractMediaElement =
        subscriptionsApi.getServicePlan(ppvId).response.toDomain()

    override suspend fun getServicePlanItems(
        externalsIds: List<String>,
        paginationRange: PaginationRange?
    ): Pair<List<AbstractMediaElement>, Int?> {
        // The ids are joined with commas, so ["a","b"] is sent as "a,b". A null paginationRange
        // sends both count and from as null.
        val list = subscriptionsApi.getServicePlanItems(
            externalsIds.joinToString(","),
            paginationRange?.count,
            paginationRange?.from,
            language = provideLocale.getLanguageISO()
        )
        // Each element gets its position in the list as its index. The second value is the
        // fullLength from the reply's metadata, which can be null.
        return Pair(list.toDomain(client).mapIndexed { index, asset -> asset.toMediaAsset(index) }, list.metadata.fullLength)
    }

    /**
     * One block that names the package's channels by external id.
     */
    override suspend fun getChannelsOfPackage(packageId: String): List<BlockElement> {
        val channels = subscriptionsApi.getChannelsOfPackage(packageId).response
        // packageId becomes the block's id. The last argument carries the external ids of the
        // package's channels, in the order the API returns them.
        return listOf(BlockElement(BlockElementTypes.LIST, packageId, "", "", null, null, null, channels.map { it.externalId }))
    }

    override suspend fun getVodCards(): Flow<List<BlockElement>> = flow {
        val cards = channelsApi.getVideoCardList().response
        emit(listOf(BlockElement(BlockElementTypes.SUBSCRIPTION).apply {
            name = "vod_cards"
            mediaBlockElements = cards.mapIndexed { index, card -> card.toDomainAsset(index).toMediaAsset(index) }
        }))
    }

    override suspend fun purchaseVodCard(vodCard: AbstractMediaElement): Flow<SimpleResponse?> = flow {
        // When externalAssetId is empty the element's id is sent instead, and a null id gives "".
        emit(subscriptionsApi.orderVideoCard(vodCard.externalAssetId.ifEmpty { vodCard.id.orEmpty() }).response)
    }

    /**
     * This sends no order through SubscriptionsApi. The element is converted to an IAsset and its
     * VOD licence is requested with a null second argument, and the flow returned is
     * LicenseRepository's own.
     */
    override suspend fun purchaseVodPlayableItem(abstractMediaElement: AbstractMediaElement): Flow<PlayableItem?> =
        licenseRepository.obtainVodLicense(AbstractMediaElement.mapAbstractMediaElementToIAsset(abstractMediaElement), null)

    /**
     * Only the asset external ids of the purchased TVOD items and packages are kept.
     */
    override suspend fun getPurchasedTVODMovieAndPackagesIds(): List<String> =
        subscriptionsApi.getPurchasedTVODAndPackages().response.map { it.assetExternalId }

    /**
     * Gets the purchase options of a single asset. The USER_PROVINCE preference is read again for
     * each option it maps.
     */
    override suspend fun getTVODPurchaseInfo(id: String): List<VODInfo>? =
        subscriptionsApi.getVideoPurchaseOptions(assetExternalId = id).response
            .map { it.toDomain(preferenceService.getPreference(PreferenceService.USER_PROVINCE)) }

    /**
     * Does the same as getTVODPurchaseInfo, but looks the options up by season external id.
     */
    override suspend fun getSeasonPurchaseInfo(seasonId: String): List<VODInfo>? =
        subscriptionsApi.getVideoPurchaseOptions(seasonExternalId = seasonId).response
            .map { it.toDomain(preferenceService.getPreference(PreferenceService.USER_PROVINCE)) }

    /**
     * Returns true as soon as one ticket for the season isValid. An empty ticket list gives false.
     */
    override suspend fun subscriptionsTicketsSeasonStatus(seasonId: String): Boolean? =
        subscriptionsApi.getSeasonTicketList(seasonId).response.any { it.isValid() }

    override suspend fun getVideoTicketList(): List<IAsset> =
        subscriptionsApi.getVideoTicketList().response.map { it.toDomain() }

    /**
     * The purchase option id and the payment type's name are passed alongside the season's
     * external id.
     */
    override suspend fun purchaseSeason(request: SeasonPurchaseRequest): SimpleResponse =
        subscriptionsApi.orderTvShow(request.externalId, request.purchaseOptionId, request.paymentType.name)
            .response.toSimpleResponse()

    /**
     * The device type sent is the current value from clientConfigurationProvider.
     */
    override suspend fun purchaseTVOD(request: TVODPurchaseRequest): SimpleResponse =
        subscriptionsApi.orderVideo(
            clientConfigurationProvider.deviceType,
            request.externalId,
            pricingId = request.pricingId,
            paymentMode = request.paymentType.name,
            pinCode = request.pinCode
        ).response.toSimpleResponse()

    /**
     * The security group ids of all unique videos are flattened in video order. Ids shared by
     * several videos are not removed.
     */
    override suspend fun getAggregatedVideoSecurityGroups(assetId: String): List<String>? =
        subscriptionsApi.getAggregatedVideoInfo(assetId).response.uniqueVideos
            .flatMap { video -> video.securityGroups.map { it.externalId } }
}
