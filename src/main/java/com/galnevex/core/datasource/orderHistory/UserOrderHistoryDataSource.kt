/*
 * Supplies pages of the user's payment order history to the shared pagination base through a
 * single use-case call.
 */
package com.galnevex.core.datasource.orderHistory

import com.galnevex.common.domain.login.UserOrderHistoryRequest
import com.galnevex.core.pagination.PaginationDataSource
import com.galnevex.core.usecases.GetUserPaymentOrderHistoryUseCase

import kotlinx.coroutines.CoroutineScope

class UserOrderHistoryDataSource(
    private val getUserPaymentOrderHistoryUseCase: GetUserPaymentOrderHistoryUseCase,
    scope: CoroutineScope
) : PaginationDataSource<Any>(scope) {
    /**
     * The page number goes into the request as given, with no shift to zero-based. Results reach
     * the callback only on success.
     */
    override suspend fun call(page: Int, callback: (List<Any>) -> Unit) {
        getUserPaymentOrderHistoryUseCase(
            UserOrderHistoryRequest(page),
            onSuccess = {
                callback(it)
            }
        )
    }
}
