/*
 * Finishes password recovery: the code the user received, the transaction id and the new password
 * go to the recovery repository, whose SimpleResponse flow is returned.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RecoveryPasswordRepository
import kotlinx.coroutines.flow.Flow

class ChangePasswordRecoveryUseCase(
    private val recoveryPasswordRepository: RecoveryPasswordRepository
) : FlowUseCase<SimpleResponse, ChangePasswordRecoveryUseCase.Params>() {

    override suspend fun execute(params: Params): Flow<SimpleResponse> =
        recoveryPasswordRepository.changePassword(params.code, params.transactionId, params.newPassword)

    /**
     * All three fields are required strings, and none of them is checked here.
     */
    data class Params(val code: String, val transactionId: String, val newPassword: String)
}
