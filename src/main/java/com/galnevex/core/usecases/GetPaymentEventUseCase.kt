package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow

/**
 * Reports a payment stage, such as a login or a username change, to the payment service.
 */
class GetPaymentEventUseCase(
    private val paymentRepository: PaymentRepository
) : FlowUseCase<SimpleResponse, String>() {

    override suspend fun execute(params: String): Flow<SimpleResponse> =
        paymentRepository.getPaymentEvent(params)
}
