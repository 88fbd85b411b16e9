/*
 * Wraps the registration calls on RegisterApi in cold flows, so no request runs until a collector
 * subscribes. The email and SMS send and resend methods tag each call with the configured device
 * type and convert the reply with toSimpleResponse. Each then either emits that response once or
 * fails the flow. OTP activation instead reads a stored cookie from preferences and reports the
 * HTTP outcome as a status string rather than throwing.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.common.domain.register.RegisterOtpParams
import com.galnevex.common.domain.register.RegisterParams
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.RegisterDataSource
import com.galnevex.network.guigo.calls.RegisterApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RegisterDataSourceImpl(
    private val registerApi: RegisterApi,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val preferenceService: PreferenceService
) : RegisterDataSource {

    override suspend fun sendEmailConfirmation(registerParams: RegisterParams): Flow<SimpleResponse> =
        flow {
            // A reply whose success flag is false becomes an exception carrying its message.
            // Collectors therefore see failures through the flow's error path, and only successful
            // responses are emitted; the other confirmation methods below follow the same pattern.
            registerApi.sendEmailConfirmation(
                registerParams.username,
                registerParams.password,
                registerParams.firstName,
                clientConfigurationProvider.deviceType
            ).toSimpleResponse().also { if (!it.success) throw Exception(it.message)}
                .let { emit(it) }

        }

    override suspend fun resendEmailConfirmation(username : String): Flow<SimpleResponse> =
        flow {
            registerApi.resendEmailConfirmation(
                username,
                clientConfigurationProvider.deviceType
            ).toSimpleResponse().also { if (!it.success) throw Exception(it.message)}
                .let { emit(it) }

        }

    override suspend fun sendOTPConfirmation(registerParams: RegisterOtpParams): Flow<SimpleResponse> =
        flow {
            // The device type is passed here under the named parameter modelExternalId rather than
            // by position.
            registerApi.sendSMSConfirmation(
               registerParams.username,
                registerParams.password,
                modelExternalId = clientConfigurationProvider.deviceType
            ).toSimpleResponse().also { if (!it.success) throw Exception(it.message)}
                .let { emit(it) }
        }

    override suspend fun resendOTPConfirmation(phoneNumber: String): Flow<SimpleResponse> =
        flow {
            registerApi.resendSMSConfirmation(
                phoneNumber,
                clientConfigurationProvider.deviceType
            )
                .toSimpleResponse()
                .also { if (!it.success) throw Exception(it.message) }
                .let { emit(it) }
        }

    override suspend fun activateOtpAccount(otpRequestBody: OtpRequestBody): Flow<String> = flow {
        val statusMessage = try {
            // A missing cookie falls back to an empty string, so the activation request is still
            // sent.
            val cookie = preferenceService.getPreference(PreferenceService.OTP_COOKIE) ?: ""
            val response = registerApi.activateOtpAccount(otpRequestBody, cookie)

            // Only 204, 401 and 500 get their own label. For example, a 404 yields
            // "UNKNOWN_ERROR", as does any exception thrown while reading the cookie or calling
            // the API.
            when (response.code()) {
                204 -> "SUCCESS"
                401 -> "Unauthorized"
                500 -> "INTERNAL_SERVER_ERROR"
                else -> "UNKNOWN_ERROR"
            }
        } catch (e: Exception) {
            "UNKNOWN_ERROR"
        }
        // The emit sits outside the try, so each collection emits exactly one string.
        emit(statusMessage)
    }

}
