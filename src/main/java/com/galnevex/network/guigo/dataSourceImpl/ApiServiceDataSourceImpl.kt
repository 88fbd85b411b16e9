/*
 * Implements ApiServiceDataSource by forwarding password, recovery, phone and email calls to
 * ApiService, adding values read from PreferenceService and settings from
 * ClientConfigurationProvider. Each method reads what it needs (an OTP cookie, a confirmation
 * token, a session token, a pending phone number or a device type), makes one call, and turns an
 * unsuccessful result into an exception. From getRemember on, every method funnels failures into
 * RememberException: one already thrown passes through, an HttpException keeps its message and
 * status, and anything else becomes "Process error" with 500. Preference values that are absent
 * are sent as empty strings.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.register.NewPasswordBody
import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.network.cloud.datasource.ApiServiceDataSource
import com.galnevex.network.cloud.domain.RememberException
import com.galnevex.network.cloud.domain.UpdatePasswordException
import com.galnevex.network.guigo.calls.ApiService
import retrofit2.HttpException

class ApiServiceDataSourceImpl(private val apiService: ApiService, private val preferenceService: PreferenceService, private val clientConfigurationProvider: ClientConfigurationProvider): ApiServiceDataSource{


    override suspend fun updatePassword(oldPassword: String, newPassword: String) {
        // No try/catch here, so an HttpException or other failure from the call propagates
        // unchanged; only a result with isSuccess false becomes UpdatePasswordException.
        val result = apiService.updatePassword(true, true, oldPassword, newPassword, newPassword)
        if (!result.isSuccess)
            throw UpdatePasswordException(result.code, result.message)
    }


    override suspend fun getConfigUrl(): String? {
        val urlCMS = clientConfigurationProvider.cmsUrlConfig

        // Only the first CMS entry is read; a null or empty response, or a missing login or
        // registerUri, yields null.
        return apiService.getCMSConfig(urlCMS)?.firstOrNull()?.login?.registerUri
    }

    override suspend fun getRemember(username: String, verificationType: String) {
        try {
            val deviceType = clientConfigurationProvider.deviceType

            val result = apiService.getRemember(true, true, username, verificationType, deviceType)

            if (!result.isSuccess)
                // The code arrives as a string and is parsed leniently: "404" gives 404, while
                // null or "abc" gives a null code.
                throw RememberException(result.msg, result.code?.toIntOrNull())

            return
        }catch (ex: RememberException){
            // This clause must stay ahead of the generic Exception branch, or the
            // RememberException built from the result would be replaced by the fixed 500 one.
            throw ex
        }catch (ex: HttpException){
            throw RememberException(ex.message(), ex.code())
        }catch (ex: Exception){
            // Any non-HTTP failure loses its original message and cause.
            throw  RememberException("Process error", 500)
        }
    }

    override suspend fun setCodeOtpRemember(otpRequestBody: OtpRequestBody) {
        try {


            // Without a stored OTP cookie the request still goes out with an empty cookie.
            val cookie = preferenceService.getPreference(PreferenceService.OTP_COOKIE) ?: ""

            val result =  apiService.setCodeOtpRemember(otpRequestBody, cookie)

            if (!result.isSuccess)
                // Unlike getRemember, a missing message becomes "" and a missing or non-numeric
                // code becomes 0, so "abc" gives 0 rather than null.
                throw RememberException(result.msg ?: "", result.code?.toIntOrNull() ?: 0)

        }catch (ex: RememberException){
            throw ex
        }catch (ex: HttpException){
            throw RememberException(ex.message(), ex.code())
        }catch (ex: Exception){
            throw RememberException("Process error", 500)
        }
    }

    override suspend fun setNewPassword(newPasswordBody: NewPasswordBody) {

        try {

            // The token is taken from the OTP confirmation preference, not from the session TOKEN
            // used by updatePhoneNumber and updateEmail.
            val token = preferenceService.getPreference(PreferenceService.OTP_CONFIRMATION_TOKEN) ?: ""

            val result =  apiService.setNewPassword(newPasswordBody, token)

            if (!result.isSuccess)
                throw RememberException(result.msg ?: "", result.code?.toIntOrNull() ?: 0)

        }catch (ex: RememberException){
            throw ex
        }catch (ex: HttpException){
            throw RememberException(ex.message(), ex.code())
        }catch (ex: Exception){
            throw RememberException("Process error", 500)
        }
    }

    override suspend fun updatePhoneNumber(phoneNumber: String) {

        try {

            // Uses the session token stored under TOKEN; if it is absent, an empty string is sent.
            val token = preferenceService.getPreference(PreferenceService.TOKEN) ?: ""

            val result =  apiService.updatePhoneNumber(phoneNumber, token)

            if (!result.isSuccess)
                throw RememberException(result.msg, result.code?.toIntOrNull())

            return

        }catch (ex: RememberException){
            throw ex
        }catch (ex: HttpException){
            throw RememberException(ex.message(), ex.code())
        }catch (ex: Exception){
            throw RememberException("Process error", 500)
        }
    }

    override suspend fun confirmUpdatePhoneNumber(otpRequestBody: OtpRequestBody) {
        try {

            // The OTP cookie is passed in the token position, alongside the pending number stored
            // under NEW_PHONE_NUMBER_COOKIE.
            val token = preferenceService.getPreference(PreferenceService.OTP_COOKIE) ?: ""

            val phoneNumber = preferenceService.getPreference(PreferenceService.NEW_PHONE_NUMBER_COOKIE) ?: ""

            val result =  apiService.confirmUpdatePhoneNumber(otpRequestBody, token, phoneNumber)

            if (!result.isSuccess)
                throw RememberException(result.msg, result.code?.toIntOrNull())

            return

        }catch (ex: RememberException){
            throw ex
        }catch (ex: HttpException){
            throw RememberException(ex.message(), ex.code())
        }catch (ex: Exception){
            throw RememberException("Process error", 500)
        }
    }

    override suspend fun updateEmail(email: String) {

        try {

            val token = preferenceService.getPreference(PreferenceService.TOKEN) ?: ""

            val result =  apiService.updateEmail(email, token)

            if (!result.isSuccess)
                // Same handling as updatePhoneNumber: a result code of "409" yields code 409, and
                // a null code stays null.
                throw RememberException(result.msg, result.code?.toIntOrNull())

            return

        }catch (ex: RememberException){
            throw ex
        }catch (ex: HttpException){
            throw RememberException(ex.message(), ex.code())
        }catch (ex: Exception){
            throw RememberException("Process error", 500)
        }
    }
}
