/*
 * Declares the read of the payment methods the given request selects, as a Flow.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.payments.Payment
import com.galnevex.common.domain.payments.PaymentRequest
import kotlinx.coroutines.flow.Flow

interface PaymentMethodsRepository {
    suspend fun getPaymentMethods(paymentRequest: PaymentRequest): Flow<List<Payment>>
}
