/*
 * Declares Retrofit suspend endpoints under the RTEFacade path for subscription offers, packages,
 * service plans, discounts, tickets, video orders and per-client key-value data. Callers get an
 * implementation from a Retrofit instance and call these methods from coroutines. Each call is a
 * GET built from its arguments, and Retrofit leaves out any query parameter whose argument is
 * null. Reads and writes both use GET, so subscription changes and orders travel as query strings.
 * Many endpoints send Cache-Control: no-cache, which makes any HTTP cache on the path revalidate
 * instead of answering from a stored copy.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.guigo.domain.asset.VideoTicket
import com.galnevex.network.guigo.domain.model.BaseAbstractResponse
import com.galnevex.network.guigo.domain.model.Discount
import com.galnevex.network.guigo.domain.model.HouseholdSubscriptionsResponse
import com.galnevex.network.guigo.domain.model.HouseholdSubscriptionsService
import com.galnevex.network.guigo.domain.model.PackageChannelList
import com.galnevex.network.guigo.domain.model.Page
import com.galnevex.network.guigo.domain.model.UnifiedListResponse
import com.galnevex.network.guigo.domain.subscriptions.AggregatedVideoResponse
import com.galnevex.network.guigo.domain.subscriptions.PricingMatrixResponse
import com.galnevex.network.guigo.domain.subscriptions.PurchasedService
import com.galnevex.network.guigo.domain.subscriptions.SeasonTicket
import com.galnevex.network.guigo.domain.subscriptions.SubscriptionOfferResponse
import com.galnevex.network.guigo.domain.subscriptions.SubscriptionPackage
import com.galnevex.network.guigo.domain.subscriptions.SubscriptionServicePlan
import com.galnevex.network.guigo.domain.subscriptions.VODResult
import com.galnevex.network.guigo.domain.subscriptions.VideoPurchaseInfo
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface SubscriptionsApi {
    /**
     * Both filters are optional. Passing null for channelExternalId leaves channel_external_id off
     * the request. language defaults to "mon", and passing null drops language_code.
     */
    @GET("RTEFacade/GetSubscriptionOffers")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun getSubscriptionsOfferPackages(
        @Query("channel_external_id") channelExternalId: String? = null,
        @Query("language_code") language: String? = "mon"
    ): SubscriptionOfferResponse

    /**
     * No Cache-Control header is set here, so the HTTP stack's default caching applies; the
     * pricing matrix id is required and always sent.
     */
    @GET("RTEFacade/GetPricingMatrix")
    suspend fun getPricingMatrix(
        @Query("pricing_matrix_id") id: String
    ): BaseAbstractResponse<List<PricingMatrixResponse>>

    /**
     * Unlike getSubscriptionsOfferPackages, channelExternalId is non-null here, so
     * channel_external_id is always present in the query.
     */
    @GET("RTEFacade/GetPackageList")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun getPackageList(
        @Query("channel_external_id") channelExternalId: String,
        @Query("language_code") language: String = "mon"
    ): BaseAbstractResponse<List<SubscriptionPackage>>


    /**
     * A null argument omits the parameter entirely; the value is sent under external_id, not
     * channel_external_id, whatever the parameter is called.
     */
    @GET("RTEFacade/GetServicePlan")
    suspend fun getServicePlan(
        @Query("external_id") channelExternalId: String? = null
    ): BaseAbstractResponse<SubscriptionServicePlan>


    @GET("RTEFacade/GetUnifiedList?statuses=published&filter_empty_categories=true")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun getServicePlanItems(
        @Query("external_category_id") externalCategoryId: String,
        @Query("count") count: Int? = 16,
        @Query("from") from: Int? = 0,
        @Query("order_by") orderBy: String = "broadcast_time",
        @Query("order") order: String = "desc",
        @Query("language_code") language: String = "mon"
    ): UnifiedListResponse


    /**
     * Offset paging defaults to count=15 from=0, so the second page is requested with from=15.
     */
    @GET("RTEFacade/GetPackageChannelList")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun getChannelsOfPackage(
        @Query("package_id") packageId: String,
        @Query("count") count: Int = 15,
        @Query("from") from: Int = 0
    ): PackageChannelList


    /**
     * Every argument except paymentMode may be null and is then left out of the query, so a caller
     * can name the package by package_id, by external_id or by both. plannedEndDate is sent as a
     * raw Long.
     */
    @GET("RTEFacade/AddPackageSubscription")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun addPackageSubscription(
        @Query("pin_code") pinCode: String? = null,
        @Query("package_id") id: String? = null,
        @Query("external_id") externalId: String? = null,
        @Query("payment_mode") paymentMode: String,
        @Query("planned_end_date") plannedEndDate: Long? = null
    ): BaseAbstractResponse<VODResult>

    /**
     * With both arguments null, the request to FinishPackageSubscription carries no query
     * parameters at all.
     */
    @GET("RTEFacade/FinishPackageSubscription")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun removePackageSubscription(
        @Query("pin_code") pinCode: String? = null,
        @Query("external_package_id") package_id: String? = null
    ): BaseAbstractResponse<VODResult>

    /**
     * The service plan id is required here, while pin_code is still omitted when null.
     */
    @GET("RTEFacade/FinishServicePlanSubscription")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun removeServicePlanSubscription(
        @Query("pin_code") pinCode: String? = null,
        @Query("external_id") id: String
    ): BaseAbstractResponse<VODResult>

    @GET("RTEFacade/FinishServiceSubscription")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun removeServiceSubscription(
        @Query("pin_code") pinCode: String? = null,
        @Query("external_service_id") external_service_id: String? = null
    ): BaseAbstractResponse<VODResult>

    /**
     * Counterpart of removeServicePlanSubscription on AddServicePlanSubscription: external_id and
     * payment_mode are mandatory, and pin_code is optional.
     */
    @GET("RTEFacade/AddServicePlanSubscription")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun addServicePlanSubscription(
        @Query("pin_code") pinCode: String? = null,
        @Query("external_id") id: String,
        @Query("payment_mode") paymentMode: String
    ): BaseAbstractResponse<VODResult>

    /**
     * service_id and external_service_id are each sent only when non-null, so the caller decides
     * which identifier reaches the server; paymentMode is the only required argument.
     */
    @GET("RTEFacade/AddServiceSubscription")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun addServiceSubscription(
        @Query("pin_code") pinCode: String? = null,
        @Query("external_service_id") external_service_id: String? = null,
        @Query("service_id") service_id: String? = null,
        @Query("payment_mode") paymentMode: String,
        @Query("planned_end_date") plannedEndDate: Long? = null
    ): BaseAbstractResponse<VODResult>

    /**
     * Neither discount endpoint overrides caching; GetDiscount is keyed by a required external_id,
     * and GetDiscountList takes no parameters.
     */
    @GET("RTEFacade/GetDiscount")
    suspend fun getDiscount(
        @Query("external_id") externalId: String
    ): BaseAbstractResponse<Discount>

    @GET("RTEFacade/GetDiscountList")
    suspend fun getDiscountList(): BaseAbstractResponse<List<Discount>>


    /**
     * This request allows a cached answer. max-age=30 accepts a stored response up to 30 seconds
     * old, and max-stale=60 tolerates one up to 60 seconds past its expiry. price_type defaults to
     * ONE_TIME.
     */
    @GET("RTEFacade/GetServicePlanList")
    @Headers(
        "Cache-Control: public, max-age=30, max-stale=60, must-revalidate"
    )
    suspend fun getAllServicePlanList(
        @Query("price_type") type: String = "ONE_TIME"
    ): BaseAbstractResponse<List<SubscriptionServicePlan>>

    @GET("RTEFacade/GetPage")
    suspend fun getPage(
        @Query("external_id") externalId: String,
        @Header("Cache-Control") cacheControl: String = "public"
        ): BaseAbstractResponse<Page>

    /**
     * Same GetVideoTicketList path as getVideoTicketList below, but it bypasses caches with
     * no-cache and deserializes the items as PurchasedService.
     */
    @GET("RTEFacade/GetVideoTicketList")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun getPurchasedTVODAndPackages(): BaseAbstractResponse<List<PurchasedService>>

    /**
     * season_external_id is required and always sent.
     */
    @GET("RTEFacade/GetTVShowTicketList")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun getSeasonTicketList(@Query("season_external_id") seasonExternalId: String): BaseAbstractResponse<List<SeasonTicket>>

    /**
     * Reads the same endpoint as getPurchasedTVODAndPackages without a Cache-Control override and
     * parses the items as VideoTicket.
     */
    @GET("RTEFacade/GetVideoTicketList")
    suspend fun getVideoTicketList(): BaseAbstractResponse<List<VideoTicket>>

    /**
     * All three identifiers are optional and only the non-null ones are sent, so one method serves
     * series, season or single-asset lookups depending on which id the caller fills in.
     */
    @GET("RTEFacade/GetVideoPurchaseOptions")
    suspend fun getVideoPurchaseOptions(
        @Query("series_external_id") seriesExternalId: String? = null,
        @Query("season_external_id") seasonExternalId: String? = null,
        @Query("external_asset_id") assetExternalId: String? = null
    ): BaseAbstractResponse<List<VideoPurchaseInfo>>

    /**
     * modelExternalId and externalId are required, and every other option is dropped from the URL
     * when null. price is a Double converted with toString, so 4.5 becomes price=4.5 and 10.0
     * becomes price=10.0.
     */
    @GET("RTEFacade/OrderVideo")
    suspend fun orderVideo(
        @Query("model_external_id") modelExternalId: String,
        @Query("external_video_id") externalId: String,
        @Query("price") price: Double? = null,
        @Query("pricing_id") pricingId: String? = null,
        @Query("viewing_method") method: String? = null,
        @Query("payment_mode") paymentMode: String? = null,
        @Query("discounted_option_id") discountOptionId: String? = null,
        @Query("video_card_ticket_id") videoCardTickedId: String? = null,
        @Query("pin_code") pinCode: String? = null
    ): BaseAbstractResponse<VODResult>

    /**
     * Unlike orderVideo, all three arguments are required and always appear in the query.
     */
    @GET("RTEFacade/OrderTVShow")
    suspend fun orderTvShow(
        @Query("external_id") externalId: String,
        @Query("purchase_option_id") purchaseOptionId: String,
        @Query("payment_mode") paymentMode: String
    ): BaseAbstractResponse<VODResult>


    @GET("RTEFacade/GetAggregatedVideo")
    suspend fun getAggregatedVideoInfo(
        @Query("external_asset_id") assetId: String
    ): BaseAbstractResponse<AggregatedVideoResponse>

    /**
     * The result comes back as HouseholdSubscriptionsResponse, not wrapped in
     * BaseAbstractResponse; a null language omits language_code.
     */
    @GET("RTEFacade/GetHouseholdSubscriptions")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun getHouseHoldSubscriptions(
        @Query("language_code") language: String? = "mon"
    ): HouseholdSubscriptionsResponse

    @GET("RTEFacade/GetHouseholdServiceList")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun getUserServiceSubscriptions(): BaseAbstractResponse<List<HouseholdSubscriptionsService>>

    /**
     * This overload hits the same path as the earlier addPackageSubscription but carries identity
     * in a Cookie header and sends client=json by default. identity is a non-null String, so that
     * header is always present.
     */
    @GET("RTEFacade/AddPackageSubscription")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun addPackageSubscription(
        @Query("client") client: String? = "json",
        @Query("external_id") externalId: String? = null,
        @Header("Cookie") identity: String
    ): BaseAbstractResponse<VODResult>

    /**
     * Like the overload above, except that identity goes in a header literally named identity and
     * external_service_id is required.
     */
    @GET("RTEFacade/AddServiceSubscription")
    @Headers(
        "Cache-Control: no-cache"
    )
    suspend fun addServiceSubscription(
        @Query("client") client: String? = "json",
        @Query("external_service_id") external_service_id: String,
        @Header("identity") identity: String
    ): BaseAbstractResponse<VODResult>

    /**
     * key defaults to COUPON, and getClientData queries GetClientData with the same client_code
     * and key pair.
     */
    @GET("RTEFacade/SetClientData")
    suspend fun setClientData(
        @Query("client_code") clientCode: String,
        @Query("key") key: String = "COUPON",
        @Query("value") value: String
    ): BaseAbstractResponse<SimpleResponse>


    @GET("RTEFacade/GetClientData")
    suspend fun getClientData(
        @Query("client_code") clientCode: String,
        @Query("key") key: String = "COUPON"
    ): BaseAbstractResponse<String>

    /**
     * Only video_card_external_id is sent, and the body is parsed as SimpleResponse.
     */
    @GET("RTEFacade/OrderVideoCard")
    suspend fun orderVideoCard(
        @Query("video_card_external_id") externalId: String
    ): BaseAbstractResponse<SimpleResponse>

}
