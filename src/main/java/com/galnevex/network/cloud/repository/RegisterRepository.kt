/*
 * Declares account registration by email or by phone OTP: send, resend and activation calls, each
 * a suspend function returning a Flow.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.common.domain.register.RegisterOtpParams
import com.galnevex.common.domain.register.RegisterParams
import com.galnevex.common.domain.subscription.SimpleResponse
import kotlinx.coroutines.flow.Flow

interface RegisterRepository {

    suspend fun sendEmailConfirmation(registerParams: RegisterParams): Flow<SimpleResponse>
    suspend fun resendEmailConfirmation(username: String): Flow<SimpleResponse>
    suspend fun sendOTPConfirmation(registerParams: RegisterOtpParams): Flow<SimpleResponse>
    suspend fun resendOTPConfirmation(phoneNumber: String): Flow<SimpleResponse>
    /**
     * Activation emits a String rather than the SimpleResponse that the other four methods return.
     */
    suspend fun activateAccountOtp(otpRequestBody: OtpRequestBody): Flow<String>
}
