/*
 * Sends an OTP confirmation for the given OTP params through the register repository and returns
 * the repository's SimpleResponse flow as is, with no added processing.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.register.RegisterOtpParams
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RegisterRepository

import kotlinx.coroutines.flow.Flow

class SendOtpConfirmationUseCase(private val registerRepository: RegisterRepository) : FlowUseCase<SimpleResponse, RegisterOtpParams>() {
    override suspend fun execute(params: RegisterOtpParams): Flow<SimpleResponse> {
        return registerRepository.sendOTPConfirmation(params)
    }
}
