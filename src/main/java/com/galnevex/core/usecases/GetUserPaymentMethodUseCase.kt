/*
 * Fetches the user's payment method from the payment repository, with no parameter, and returns
 * its flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.payments.PaymentUserMethod
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow

class GetUserPaymentMethodUseCase(
    private val paymentRepository: PaymentRepository
) : FlowUseCase<PaymentUserMethod, Unit>() {

    override suspend fun execute(params: Unit): Flow<PaymentUserMethod> =
        paymentRepository.getPaymentUserMethod()
}
