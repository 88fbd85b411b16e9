/*
 * Remote session management: list the sessions, open one from a SessionRequest and close one by
 * its id, all as direct suspend calls.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.sessionmanager.Session
import com.galnevex.common.domain.sessionmanager.SessionRequest
import com.galnevex.common.domain.subscription.SimpleResponse

interface SessionRemoteDataSource {
    suspend fun getSessions(): List<Session>
    suspend fun openSession(sessionRequest: SessionRequest): Session
    suspend fun closeSession(sessionId: String): SimpleResponse
}
