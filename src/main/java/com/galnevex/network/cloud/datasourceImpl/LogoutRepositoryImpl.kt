/*
 * Forwards logout with the given token to LogoutRemoteDataSource and returns its response flow
 * unchanged, without touching any local state here.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.network.cloud.datasource.LogoutRemoteDataSource
import com.galnevex.network.cloud.repository.LogoutRepository

class LogoutRepositoryImpl(
    private val remote: LogoutRemoteDataSource
) : LogoutRepository {
    override suspend fun doLogout(token: String) = remote.doLogout(token)
}
