/*
 * Declares a plain, non-suspending read of the user's balance as a Flow.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.login.UserBalance
import kotlinx.coroutines.flow.Flow

interface UserBalanceRepository {
    fun getUserBalance(): Flow<UserBalance>
}
