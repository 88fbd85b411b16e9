/*
 * Adapts payment data source calls to flows. Most methods run the suspend call first and wrap its
 * single result with flowOf, so the request happens when the function is called, not when the flow
 * is collected. Updating the purchase PIN also stores the new PIN in preferences when the response
 * reports success.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.UpdatePurchasePinRequest
import com.galnevex.common.domain.login.UserOrderHistoryRequest
import com.galnevex.common.domain.payments.PaymentUserMethod
import com.galnevex.common.domain.payments.UserOrderHistory
import com.galnevex.common.domain.payments.VODUserCard
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.PaymentRepositoryDataSource
import com.galnevex.network.cloud.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PaymentRepositoryImpl(
    private val paymentRepositoryDataSource: PaymentRepositoryDataSource,
    private val preferenceService: PreferenceService
) : PaymentRepository {
    /**
     *@return Flow of List<VODUserCard>
     */
    override suspend fun getUserVodCard(): Flow<List<VODUserCard>> {
       // getUserVodCards completes before flowOf runs, so any failure is thrown from this call,
       // and the flow emits exactly one list.
       return flowOf(paymentRepositoryDataSource.getUserVodCards())
    }

    override suspend fun getPaymentUserMethod(): Flow<PaymentUserMethod> {
        return flowOf(paymentRepositoryDataSource.getPaymentMethod())
    }

    override suspend fun resetPurchasePin(): Flow<SimpleResponse> {
        return flowOf(paymentRepositoryDataSource.resetPurchasePin())
    }

    override suspend fun updatePurchasePin(
        updatePurchasePinRequest: UpdatePurchasePinRequest
    ): Flow<SimpleResponse> {
        paymentRepositoryDataSource.updatePurchasePin(updatePurchasePinRequest)
            .apply {
                // Only a successful response saves newPin under PURCHASE_PIN; on failure the
                // stored PIN stays as it was and the response is still returned.
                if(success){
                    preferenceService.savePreference(PreferenceService.PURCHASE_PIN, updatePurchasePinRequest.newPin)
                }
            }.also {
                // Because also is inline, this return exits updatePurchasePin itself, giving a
                // one-item flow of the response.
                return flowOf(it)
            }
    }

    override suspend fun getUserOrderHistory(
        userOrderHistoryRequest: UserOrderHistoryRequest
    ): List<UserOrderHistory> {
        // Unlike the other methods, this returns the list directly without wrapping it in a flow.
        return paymentRepositoryDataSource.getUserOrderHistory(userOrderHistoryRequest)
    }

    override suspend fun registerPaymentMethod(transactionId: String): Flow<SimpleResponse> {
        return flowOf(paymentRepositoryDataSource.registerPaymentMethod(transactionId))
    }

    override suspend fun getPaymentEvent(type: String): Flow<SimpleResponse> {
        // The payment event type string is passed through unchanged, and its single response is
        // wrapped in a flow.
        return flowOf(paymentRepositoryDataSource.getPaymentEvent(type))
    }
}
