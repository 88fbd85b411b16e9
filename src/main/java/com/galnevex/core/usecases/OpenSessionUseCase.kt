/*
 * Opens a session by handing the session request to the session repository and returns the flow of
 * the resulting session unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.sessionmanager.Session
import com.galnevex.common.domain.sessionmanager.SessionRequest
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SessionRepository
import kotlinx.coroutines.flow.Flow

class OpenSessionUseCase(
    private val sessionRepository: SessionRepository
) : FlowUseCase<Session, SessionRequest>() {

    override suspend fun execute(params: SessionRequest): Flow<Session> =
        sessionRepository.openSession(params)
}
