/*
 * Adapts the session manager API to the domain session source so that no call throws. Listing and
 * opening sessions map the responses to Session. On failure, they build an error Session from the
 * HTTP status code and message, or from the exception message alone for other errors.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.sessionmanager.Session
import com.galnevex.common.domain.sessionmanager.SessionRequest
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.SessionRemoteDataSource
import com.galnevex.network.guigo.calls.SessionManagerApi
import retrofit2.HttpException

class SessionRemoteDataSourceImpl(
    private val sessionManagerApi: SessionManagerApi
) : SessionRemoteDataSource {

    override suspend fun getSessions(): List<Session> =
        try {
            sessionManagerApi.getSessions().map { sessionResponse -> sessionResponse.toDomain() }
        } catch (e: Exception) {
            if (e is HttpException) {
                // A failed list call still returns one element: for example, a 500 gives a single
                // Session carrying 500 and its message.
                listOf(Session(e.code(), e.message()))
            } else {
                listOf(Session(e.message))
            }
        }

    override suspend fun openSession(sessionRequest: SessionRequest): Session =
        try {
            sessionManagerApi.openSession(sessionRequest).toDomain()
        } catch (e: Exception) {
            if (e is HttpException) {
                Session(e.code(), e.message())
            } else {
                Session(e.message)
            }
        }

    override suspend fun closeSession(sessionId: String): SimpleResponse =
        try {
            // The call's result is discarded, so success means only that the call did not throw.
            sessionManagerApi.closeSession(sessionId)
            SimpleResponse(true)
        } catch (e: Exception) {
            SimpleResponse(false)
        }


}
