/*
 * Sends the session token to the server to log out and reports a BaseResponseApi.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.api.BaseResponseApi
import kotlinx.coroutines.flow.Flow

interface LogoutRemoteDataSource {
    suspend fun doLogout(token: String): Flow<BaseResponseApi>
}
