/*
 * Declares account registration by email and by OTP. Each route has a resend variant keyed by
 * username or phone number. OTP activation emits a String, where the other calls emit a
 * SimpleResponse.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.common.domain.register.RegisterOtpParams
import com.galnevex.common.domain.register.RegisterParams
import com.galnevex.common.domain.subscription.SimpleResponse
import kotlinx.coroutines.flow.Flow

interface RegisterDataSource {
    suspend fun sendEmailConfirmation(registerParams: RegisterParams): Flow<SimpleResponse>
    suspend fun resendEmailConfirmation(username: String): Flow<SimpleResponse>
    suspend fun sendOTPConfirmation(registerParams: RegisterOtpParams): Flow<SimpleResponse>
    suspend fun resendOTPConfirmation(phoneNumber: String): Flow<SimpleResponse>
    suspend fun activateOtpAccount(otpRequestBody: OtpRequestBody): Flow<String>
}
