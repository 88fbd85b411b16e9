/*
 * Declares suspend Retrofit requests for purchases: changing or resetting the purchase pin,
 * looking up a video and posting payment events. Others read vod cards, payment methods, member
 * data and orders. Each returns the parsed body and throws on a non-success status, and all but
 * getVideoContentId wrap results in BaseAbstractResponse.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.BaseAbstractResponse
import com.galnevex.network.guigo.domain.model.VodDetailResponse
import com.galnevex.network.guigo.domain.payments.Member
import com.galnevex.network.guigo.domain.payments.PaymentMethodDetailsInfo
import com.galnevex.network.guigo.domain.payments.PaymentOrder
import com.galnevex.network.guigo.domain.payments.VideoCardTicket
import com.galnevex.network.guigo.domain.subscriptions.VODResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentsApi {
    /**
     * A null oldPin drops pin_code from the query, leaving only new_pin_code.
     */
    @GET("RTEFacade/UpdateMemberPin")
    suspend fun updatePurchasePin(
        @Query("pin_code") oldPin: String?,
        @Query("new_pin_code") newPin: String,
    ): BaseAbstractResponse<VODResult?>

    @GET("RTEFacade/ResetMemberPin")
    suspend fun resetPurchasePin(
    ): BaseAbstractResponse<VODResult?>

    @GET("RTEFacade/GetVideo")
    suspend fun getVideoContentId(@Query("external_id") external_id: String): VodDetailResponse


    /**
     * The caller builds the whole RequestBody, including its content type, and it is posted
     * unchanged.
     */
    @POST("payment/event")
    suspend fun getPaymentEvent(@Body request: RequestBody): BaseAbstractResponse<VODResult?>

    @GET("RTEFacade/GetVideoCardTicketList")
    suspend fun getUserVodCards(
        @Query("page_id") pageId: String
    ): BaseAbstractResponse<List<VideoCardTicket>>

    @GET("RTEFacade/GetPaymentMethodDetailsInfo")
    suspend fun getUserPaymentMethods(): BaseAbstractResponse<PaymentMethodDetailsInfo?>

    @GET("RTEFacade/GetMember")
    @Headers("Cache-Control: no-cache")
    suspend fun getMember(): BaseAbstractResponse<Member>

    /**
     * Null from, count or type values are left out of the query. duration defaults to 180 and
     * Cache-Control to no-cache unless overridden.
     */
    @GET("RTEFacade/GetOrderList")
    suspend fun getUserOrders(
        @Header("Cache-Control") cacheControl: String = "no-cache",
        @Query("from") from:Int?,
        @Query("count") count:Int?,
        @Query("type") type: String?,
        @Query("duration") days: Int = 180
    ): BaseAbstractResponse<List<PaymentOrder?>>

    /**
     * Overload of getUserVodCards that sends the same request without page_id.
     */
    @GET("RTEFacade/GetVideoCardTicketList")
    suspend fun getUserVodCards(): BaseAbstractResponse<List<VideoCardTicket>>

    @GET("RTEFacade/CompletePaymentMethodRegistration")
    suspend fun completePaymentMethodRegistration(
        @Query(
            "transaction_id"
        ) transactionId: String
    ): BaseAbstractResponse<VODResult?>
}
