/*
 * Saves and reads the user's balance through the preference service, storing only the credit value
 * and rebuilding a UserBalance from it when read.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.UserBalance
import com.galnevex.network.cloud.datasource.LocalUserBalanceDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalUserBalanceDataSourceImpl(private val preferenceService: PreferenceService) : LocalUserBalanceDataSource{

    override fun saveUserBalance(userBalance: UserBalance)  {
        preferenceService.savePreference(PreferenceService.USER_CREDIT, userBalance.credit)
    }

    override fun getLocalUserBalance(): Flow<UserBalance?> {
        // The flow is cold, so the preference is read each time it is collected, not when
        // getLocalUserBalance is called.
        return flow {
            // 0.0 is passed as the default value; null is emitted only when getPreference itself
            // returns null.
            val preference = preferenceService.getPreference(PreferenceService.USER_CREDIT, 0.0)
            preference?.let {
                emit(UserBalance(it))
            } ?: emit(null)
        }
    }
}
