/*
 * Wraps the balance from the external-info call in a single-value cold flow of UserBalance.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.login.UserBalance
import com.galnevex.network.cloud.datasource.RemoteUserBalanceDataSource
import com.galnevex.network.guigo.calls.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteUserBalanceRepositoryImpl(
    private val apiService: ApiService,
) : RemoteUserBalanceDataSource {
    /**
     * Because the flow is cold, the request repeats on every collection, and failures reach the
     * collector uncaught.
     */
    override fun getRemoteUserBalance(): Flow<UserBalance> = flow {
        val balance = UserBalance(
            apiService.getExternalInfo().response.balance
        )
        emit(balance)
    }
}
