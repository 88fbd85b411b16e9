/*
 * Remote lookup of the payment methods that match a PaymentRequest, with each flow emission
 * carrying one list.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.payments.Payment
import com.galnevex.common.domain.payments.PaymentRequest
import kotlinx.coroutines.flow.Flow

interface PaymentMethodRemoteDataSource {
    suspend fun getPaymentMethods(paymentRequest: PaymentRequest): Flow<List<Payment>>
}
