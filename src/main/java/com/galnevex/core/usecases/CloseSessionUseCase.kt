/*
 * Closes the server session with the given id by passing it to the session repository and
 * returning the SimpleResponse flow as is.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SessionRepository
import kotlinx.coroutines.flow.Flow

class CloseSessionUseCase(
    private val sessionRepository: SessionRepository
) : FlowUseCase<SimpleResponse, String>() {

    override suspend fun execute(params: String): Flow<SimpleResponse> =
        sessionRepository.closeSession(params)
}
