/*
 * Logs out with the given token, emitting the server's base response.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.api.BaseResponseApi
import kotlinx.coroutines.flow.Flow

interface LogoutRepository {
    suspend fun doLogout(token: String): Flow<BaseResponseApi>
}
