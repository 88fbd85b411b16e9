/*
 * Asks the register repository to resend the OTP confirmation for the given string and returns its
 * response flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RegisterRepository

import kotlinx.coroutines.flow.Flow

class ResendOtpConfirmationUseCase(private val registerRepository: RegisterRepository) : FlowUseCase<SimpleResponse, String>() {
    override suspend fun execute(params: String): Flow<SimpleResponse>{
        return registerRepository.resendOTPConfirmation(params)
    }
}
