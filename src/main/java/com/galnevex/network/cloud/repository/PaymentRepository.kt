/*
 * Declares payment operations: payment methods, purchase PIN update and reset, payment events and
 * registration, VOD cards and order history. All members suspend, and every one except the
 * order-history call hands back a Flow.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.login.UpdatePurchasePinRequest
import com.galnevex.common.domain.login.UserOrderHistoryRequest
import com.galnevex.common.domain.payments.PaymentUserMethod
import com.galnevex.common.domain.payments.UserOrderHistory
import com.galnevex.common.domain.payments.VODUserCard
import com.galnevex.common.domain.subscription.SimpleResponse
import kotlinx.coroutines.flow.Flow

interface PaymentRepository {
    suspend fun getPaymentUserMethod(): Flow<PaymentUserMethod>
    suspend fun updatePurchasePin(updatePurchasePinRequest: UpdatePurchasePinRequest): Flow<SimpleResponse>
    suspend fun resetPurchasePin(): Flow<SimpleResponse>
    suspend fun getPaymentEvent(type: String): Flow<SimpleResponse>
    suspend fun registerPaymentMethod(transactionId: String): Flow<SimpleResponse>
    suspend fun getUserVodCard(): Flow<List<VODUserCard>>
    /**
     * Returns the list directly rather than a Flow, so the whole history is in hand when the call
     * returns.
     */
    suspend fun getUserOrderHistory(userOrderHistoryRequest: UserOrderHistoryRequest): List<UserOrderHistory>
}
