/*
 * Local store of the user balance: saveUserBalance writes it, and the read flow may emit null.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.login.UserBalance
import kotlinx.coroutines.flow.Flow

interface LocalUserBalanceDataSource {
    fun saveUserBalance(userBalance: UserBalance)
    fun getLocalUserBalance(): Flow<UserBalance?>
}
