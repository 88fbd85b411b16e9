/*
 * Registers a payment method by passing the string parameter to the payment repository and
 * returning its flow of a nullable simple response unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow

class PaymentMethodRegistrationUseCase(private val paymentRepository: PaymentRepository) :
    FlowUseCase<SimpleResponse?, String>() {
    override suspend fun execute(params: String): Flow<SimpleResponse?> =
        paymentRepository.registerPaymentMethod(params)
}
