/*
 * Passes an OTP request body straight to the register repository and returns the repository's flow
 * of a nullable string unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RegisterRepository

class ActivateAccountOtpUseCase(
    private val registerRepository: RegisterRepository
) : FlowUseCase<String?, OtpRequestBody>() {
    override suspend fun execute(parameters: OtpRequestBody) =
        registerRepository
            .activateAccountOtp(parameters)
}
