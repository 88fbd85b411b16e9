/*
 * Returns the server's user balance as a Flow from a non-suspend call.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.login.UserBalance
import kotlinx.coroutines.flow.Flow

interface RemoteUserBalanceDataSource {
    fun getRemoteUserBalance(): Flow<UserBalance>
}
