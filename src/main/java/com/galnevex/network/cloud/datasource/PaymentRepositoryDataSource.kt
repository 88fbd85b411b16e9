/*
 * Declares payment calls that suspend and return results directly rather than through a Flow. They
 * cover the payment method, payment events, method registration, order history, purchase PIN
 * update and reset, and VOD cards.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.login.UpdatePurchasePinRequest
import com.galnevex.common.domain.login.UserOrderHistoryRequest
import com.galnevex.common.domain.payments.PaymentUserMethod
import com.galnevex.common.domain.payments.UserOrderHistory
import com.galnevex.common.domain.payments.VODUserCard
import com.galnevex.common.domain.subscription.SimpleResponse

interface PaymentRepositoryDataSource {

    suspend fun getPaymentMethod(): PaymentUserMethod
    suspend fun getPaymentEvent(type: String): SimpleResponse
    /**
     * Registers a payment method from a transaction id and returns a SimpleResponse.
     */
    suspend fun registerPaymentMethod(transactionId: String): SimpleResponse
    /**
     * The filter comes as one request object, and the result is a plain list.
     */
    suspend fun getUserOrderHistory(userOrderHistoryRequest: UserOrderHistoryRequest): List<UserOrderHistory>
    suspend fun updatePurchasePin(updatePurchasePinRequest: UpdatePurchasePinRequest): SimpleResponse
    /**
     * Takes no arguments, unlike updatePurchasePin, which needs a request object.
     */
    suspend fun resetPurchasePin(): SimpleResponse
    suspend fun getUserVodCards(): List<VODUserCard>
}
