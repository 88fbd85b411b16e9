/*
 * Passes each registration and account-activation call straight to RegisterDataSource and returns
 * its flow unchanged, with no state, caching or error handling of its own. Email and OTP
 * confirmation each have a send path and a resend path.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.common.domain.register.RegisterOtpParams
import com.galnevex.common.domain.register.RegisterParams
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.RegisterDataSource
import com.galnevex.network.cloud.repository.RegisterRepository
import kotlinx.coroutines.flow.Flow

class RegisterRepositoryImpl(
    private val registerDataSource: RegisterDataSource
): RegisterRepository {
    override suspend fun sendEmailConfirmation(registerParams: RegisterParams): Flow<SimpleResponse> {
        return registerDataSource.sendEmailConfirmation(registerParams)
    }

    /**
     * Resending needs only the username, while the first send takes the full RegisterParams.
     */
    override suspend fun resendEmailConfirmation(username: String): Flow<SimpleResponse> {
        return registerDataSource.resendEmailConfirmation(username)
    }

    override suspend fun sendOTPConfirmation(registerParams: RegisterOtpParams): Flow<SimpleResponse> {
        return registerDataSource.sendOTPConfirmation(registerParams)
    }

    override suspend fun resendOTPConfirmation(phoneNumber: String): Flow<SimpleResponse> {
        return registerDataSource.resendOTPConfirmation(phoneNumber)
    }

    /**
     * Maps activateAccountOtp onto the data source's activateOtpAccount; unlike the other calls,
     * it yields a String flow instead of a SimpleResponse.
     */
    override suspend fun activateAccountOtp(otpRequestBody: OtpRequestBody): Flow<String> {
        return registerDataSource.activateOtpAccount(otpRequestBody)
    }
}
