/*
 * Deletes the account through AccountApi with the stored token and reports the outcome as a cold
 * Flow of one Boolean.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.network.cloud.datasource.AccountDataSource
import com.galnevex.network.guigo.calls.AccountApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

open class AccountDataSourceImpl internal constructor(
    private val accountApi: AccountApi,
    private val preferenceService: PreferenceService,
) : AccountDataSource {
    /**
     * The flow is cold, so the network call runs again on each collection.
     */
    override suspend fun deleteAccount(): Flow<Boolean> = flow {
        // Any exception, including a network failure, yields false, so collectors always get
        // exactly one value instead of an error.
        val success = try {
            // A null token preference falls back to an empty string, and the call is still made.
            val result =
                accountApi.deleteAccount(preferenceService.getPreference(PreferenceService.TOKEN, "") ?: "")
            // Only 204 No Content counts as a successful deletion
            result.code() == 204
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        emit(success)
    }
}
