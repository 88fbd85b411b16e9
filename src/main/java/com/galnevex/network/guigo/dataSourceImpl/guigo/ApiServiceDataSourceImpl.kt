/*
 * Connects the password-recovery, password-change and CMS-configuration operations to remote calls
 * through ApiService. Recovery failures of any kind come out as RememberException, a rejected
 * password change comes out as UpdatePasswordException, and the remaining operations do nothing.
 */
package com.galnevex.network.guigo.dataSourceImpl.guigo

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.register.NewPasswordBody
import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.network.cloud.datasource.ApiServiceDataSource
import com.galnevex.network.cloud.domain.RememberException
import com.galnevex.network.cloud.domain.UpdatePasswordException
import com.galnevex.network.guigo.calls.ApiService
import retrofit2.HttpException
import java.util.HashMap

class ApiServiceDataSourceImpl(
    private val apiService : ApiService,
    private val preferenceService : PreferenceService,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : ApiServiceDataSource {
    /**
     * Only the username is sent in the request. A response that is not successful keeps its own
     * message and status in the RememberException, an HTTP failure keeps its message and code, and
     * any other exception becomes "Process error" with code 500.
     */
    override suspend fun getRemember(username: String, veryficationType: String) {
        try{
            val params = HashMap<String, String>()
            params["username"] = username
            val rememberResponse = apiService.recoveryPassword("https://api-gateway.example/user-authentication/user/password/recovery",params)
            if (!rememberResponse.isSuccess)
                throw RememberException(rememberResponse.message, rememberResponse.statusCode)
        }catch (e: RememberException){
            // The exception is rethrown as it is so that the general Exception catch below does
            // not replace the server's message with "Process error".
            throw e
        }catch (e: HttpException){
            throw RememberException(e.message(), e.code())
        }catch (e: java.lang.Exception){
            throw RememberException("Process error",500)
        }
    }

    // No-op in this data source
    override suspend fun setCodeOtpRemember(otpRequestBody: OtpRequestBody) {
    }

    // No-op in this data source
    override suspend fun setNewPassword(newPasswordBody: NewPasswordBody) {
    }

    /**
     * Returns the registerUri of the first config entry, or null when the response, the list's
     * first entry or its login is missing.
     */
    override suspend fun getConfigUrl(): String? {
        val configJSON = apiService.getCMSConfig(clientConfigurationProvider.cmsUrlConfig)
        configJSON?.let {
            return it.firstOrNull()?.login?.registerUri
        }
        return null
    }

    /**
     * There is no try block here, so exceptions from the call itself reach the caller as they are.
     */
    override suspend fun updatePassword(oldPassword: String, newPassword: String) {
        // The new password is sent as both the new and the retyped value, and both cache flags are
        // set so the request does not use a cached result.
        val updatePassword = apiService.updatePassword(
            notApplyOfflineCache = true,
            notApplyResponseCache = true,
            old_password = oldPassword,
            new_password = newPassword,
            new_password_retyped = newPassword
        )
        if(!updatePassword.isSuccess) {
            throw UpdatePasswordException(updatePassword.code,updatePassword.message)
        }
    }

    // No-op in this data source
    override suspend fun updatePhoneNumber(phoneNumber: String) {
    }

    // No-op in this data source
    override suspend fun confirmUpdatePhoneNumber(otpRequestBody: OtpRequestBody) {
    }

    // No-op in this data source
    override suspend fun updateEmail(email: String) {
    }


}
