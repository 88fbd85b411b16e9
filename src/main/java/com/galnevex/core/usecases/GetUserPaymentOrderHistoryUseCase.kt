/*
 * Fetches a user's payment order history from the payment repository and wraps the finished list
 * in a single-value flow.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.login.UserOrderHistoryRequest
import com.galnevex.common.domain.payments.UserOrderHistory
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetUserPaymentOrderHistoryUseCase(private val paymentRepository: PaymentRepository) :
    FlowUseCase<List<UserOrderHistory>, UserOrderHistoryRequest>() {
    override suspend fun execute(params: UserOrderHistoryRequest): Flow<List<UserOrderHistory>> {
        val userOderHistory = paymentRepository.getUserOrderHistory(params)
        // The repository call has already finished here, so the flow only replays that one list.
        return flowOf(userOderHistory)
    }
}
