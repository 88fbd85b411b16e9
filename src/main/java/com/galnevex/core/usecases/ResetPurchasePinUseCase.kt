/*
 * Asks the payment repository to reset the purchase PIN, with no parameter, and returns its simple
 * response flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow

class ResetPurchasePinUseCase(
    private val paymentRepository: PaymentRepository
) : FlowUseCase<SimpleResponse, Unit>() {

    override suspend fun execute(params: Unit): Flow<SimpleResponse> =
        paymentRepository.resetPurchasePin()
}
