package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RecoveryPasswordRepository
import kotlinx.coroutines.flow.Flow

/**
 * Checks the recovery code sent to the e-mail address and gives the transaction id that changing
 * the password needs.
 */
class ValidateCodePasswordRecoveryUseCase(
    private val recoveryPasswordRepository: RecoveryPasswordRepository
) : FlowUseCase<String, ValidateCodePasswordRecoveryUseCase.Params>() {

    override suspend fun execute(params: Params): Flow<String> =
        recoveryPasswordRepository.validateRecoveryCode(params.code, params.email)

    data class Params(val code: String, val email: String)
}
