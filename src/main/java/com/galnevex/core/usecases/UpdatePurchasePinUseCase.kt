/*
 * Sends an UpdatePurchasePinRequest to PaymentRepository.updatePurchasePin and returns its
 * SimpleResponse flow as is; the inherited invoke collects it off the main thread and reports the
 * response or failure.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.login.UpdatePurchasePinRequest
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow

class UpdatePurchasePinUseCase(
    private val paymentRepository: PaymentRepository
) : FlowUseCase<SimpleResponse, UpdatePurchasePinRequest>() {

    override suspend fun execute(params: UpdatePurchasePinRequest): Flow<SimpleResponse> =
        paymentRepository.updatePurchasePin(params)
}
