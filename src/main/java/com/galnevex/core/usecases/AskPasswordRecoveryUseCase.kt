/*
 * Starts password recovery by passing the address straight to the recovery repository; the caller
 * collects the SimpleResponse flow to learn the outcome.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RecoveryPasswordRepository
import kotlinx.coroutines.flow.Flow

/**
 * Sends a recovery code to the e-mail address.
 */
class AskPasswordRecoveryUseCase(
    private val recoveryPasswordRepository: RecoveryPasswordRepository
) : FlowUseCase<SimpleResponse, String>() {

    /**
     * params is the e-mail address, sent unchanged.
     */
    override suspend fun execute(params: String): Flow<SimpleResponse> =
        recoveryPasswordRepository.askPasswordRecovery(params)
}
