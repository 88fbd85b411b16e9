/*
 * Sends the logout request as a Flow on the IO dispatcher and, once the server returns a body,
 * logs the user out of Intercom before emitting the mapped response.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.IntercomInterface
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.network.cloud.datasource.LogoutRemoteDataSource
import com.galnevex.network.guigo.calls.LogoutApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LogoutRemoteDataSourceImpl (private val logoutApi: LogoutApi,
                                  private val clientConfigurationProvider: ClientConfigurationProvider,
                                  private val intercomInterface: IntercomInterface) :
    LogoutRemoteDataSource {

    override suspend fun doLogout(
        token: String
    ): Flow<BaseResponseApi> {
        return flow {
            val res = logoutApi.doLogout(clientConfigurationProvider.baseUrl + "RTEFacade/Logout?").execute()
            // A non-success HTTP status fails the flow, so the Intercom logout never runs.
            if (!res.isSuccessful) throw Exception("NetworkCall error")
            // A successful response with a null body completes the flow without emitting anything
            // and skips the Intercom logout.
            res.body()?.let {
                intercomInterface.logoutIntercom()
                emit(it.toDomain())
            }
        }.flowOn(Dispatchers.IO)
    }
}
