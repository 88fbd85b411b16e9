package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.UpdatePurchasePinRequest
import com.galnevex.common.domain.login.UserOrderHistoryRequest
import com.galnevex.common.domain.payments.PaymentUserMethod
import com.galnevex.common.domain.payments.UserOrderHistory
import com.galnevex.common.domain.payments.VODUserCard
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.PaymentRepositoryDataSource
import com.galnevex.network.guigo.calls.PaymentsApi
import com.galnevex.network.guigo.domain.payments.PaymentMethodDetailsInfo
import com.galnevex.network.guigo.domain.payments.PaymentOrder
import com.galnevex.network.guigo.domain.subscriptions.VODResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Keeps no state beyond the injected api, and every method goes through it.
 */
class PaymentDataSourceImpl(private val paymentApi: PaymentsApi) : PaymentRepositoryDataSource {
    override suspend fun getPaymentMethod(): PaymentUserMethod {
        // If the response is not a PaymentMethodDetailsInfo, the cast throws and the catch below
        // returns the fallback.
        return try {
            (paymentApi.getUserPaymentMethods().response as PaymentMethodDetailsInfo).toDomain()
        } catch (e: Exception) {
            // Returned on any network, parsing or cast failure, so callers never receive an
            // exception from this method.
            PaymentUserMethod()
        }
    }

    /**
     * Unlike the other methods, this one has no try/catch, so failures reach the caller; cards
     * keep the order of the response.
     */
    override suspend fun getUserVodCards(): List<VODUserCard> = paymentApi.getUserVodCards().response.map { it.toDomain() }

    override suspend fun resetPurchasePin(): SimpleResponse = try {
        // This fully qualified VODResult is the same class as the imported one.
        val callResponse = paymentApi.resetPurchasePin().response as com.galnevex.network.guigo.domain.subscriptions.VODResult
        SimpleResponse(callResponse.isSuccess, callResponse.message)
    } catch (e: Exception) {
        // The message may be null when the exception carries none.
        SimpleResponse(false, e.message)
    }

    override suspend fun updatePurchasePin(updatePurchasePinRequest: UpdatePurchasePinRequest): SimpleResponse = try {
        // Only the old and new pins from the request are sent.
        val callResponse = paymentApi.updatePurchasePin(updatePurchasePinRequest.oldPin, updatePurchasePinRequest.newPin).response as com.galnevex.network.guigo.domain.subscriptions.VODResult
        SimpleResponse(callResponse.isSuccess, callResponse.message)
    } catch (e: Exception) {
        SimpleResponse(false, e.message)
    }

    // Pages are 1-based with 15 items each; a page of 0 or less requests without paging bounds
    override suspend fun getUserOrderHistory(userOrderHistoryRequest: UserOrderHistoryRequest): List<UserOrderHistory> = try {
        (when (userOrderHistoryRequest.page > 0) {
            // Page 2 sends from = 15 and size = 15; size stays at 15 for every page.
            true -> paymentApi.getUserOrders(
                from = (userOrderHistoryRequest.page - 1) * 15,
                count = 15,
                type = userOrderHistoryRequest.type
            )
            else -> paymentApi.getUserOrders(
                from = null,
                count = null,
                type = userOrderHistoryRequest.type
            )
        }.response
                as List<PaymentOrder>).map { it.toDomain() }
    } catch (e: Exception) {
        // An empty list here cannot be told apart from a page that simply has no orders.
        listOf()
    }

    override suspend fun registerPaymentMethod(transactionId: String): SimpleResponse = try {
        // The transaction id is forwarded unchanged.
        val callResponse = paymentApi.completePaymentMethodRegistration(transactionId).response as VODResult
        SimpleResponse(callResponse.isSuccess, callResponse.message)
    } catch (e: Exception) {
        SimpleResponse(false, e.message)
    }

    override suspend fun getPaymentEvent(type: String): SimpleResponse = try {
        // The JSON body holds type and userId; userId falls back to an empty string when the
        // household preference is unset.
        val callResponse = paymentApi.getPaymentEvent(
            JSONObject()
                .put("type", type)
                .put("userId", ConfigurationProviderInstance.preferenceService.getPreference(PreferenceService.HOUSEHOLD_EXTERNAL_ID) ?: "")
                .toString()
                .toRequestBody("application/json".toMediaType())
        ).response as VODResult
        SimpleResponse(callResponse.isSuccess, callResponse.message)
    } catch (e: Exception) {
        // Any failure while building the body or calling the api becomes an unsuccessful response.
        SimpleResponse(false, e.message)
    }
}
