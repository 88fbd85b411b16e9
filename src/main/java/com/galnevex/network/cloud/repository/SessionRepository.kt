/*
 * Declares the session calls: list the open sessions, open one from a request and close one by id,
 * each answered as a Flow.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.sessionmanager.Session
import com.galnevex.common.domain.sessionmanager.SessionRequest
import com.galnevex.common.domain.subscription.SimpleResponse
import kotlinx.coroutines.flow.Flow

interface SessionRepository {
    suspend fun getSessions(): Flow<List<Session>>
    suspend fun openSession(sessionRequest: SessionRequest): Flow<Session>
    suspend fun closeSession(sessionId: String): Flow<SimpleResponse>
}
