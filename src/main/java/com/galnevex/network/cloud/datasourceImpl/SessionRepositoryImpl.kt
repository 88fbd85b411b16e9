/*
 * Turns each session manager call into a cold flow that emits the remote result once per
 * collection. Collecting twice therefore calls the server twice, and a thrown error reaches the
 * collector.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.sessionmanager.SessionRequest
import com.galnevex.network.cloud.datasource.SessionRemoteDataSource
import com.galnevex.network.cloud.repository.SessionRepository
import kotlinx.coroutines.flow.flow

/**
 * Each call reaches the session manager only when its flow is collected.
 */
class SessionRepositoryImpl(
    private val remote: SessionRemoteDataSource
) : SessionRepository {

    override suspend fun getSessions() = flow { emit(remote.getSessions()) }

    override suspend fun openSession(sessionRequest: SessionRequest) = flow { emit(remote.openSession(sessionRequest)) }

    override suspend fun closeSession(sessionId: String) = flow { emit(remote.closeSession(sessionId)) }
}
