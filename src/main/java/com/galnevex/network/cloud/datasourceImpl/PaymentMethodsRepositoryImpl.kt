/*
 * Passes each payment request straight to the remote data source and returns its answer unchanged,
 * holding no state of its own.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.payments.PaymentRequest
import com.galnevex.network.cloud.datasource.PaymentMethodRemoteDataSource
import com.galnevex.network.cloud.repository.PaymentMethodsRepository

class PaymentMethodsRepositoryImpl(
    private val remote: PaymentMethodRemoteDataSource
) : PaymentMethodsRepository {
    override suspend fun getPaymentMethods(paymentRequest: PaymentRequest) = remote.getPaymentMethods(paymentRequest)
}
