/*
 * Declares suspend calls that fetch a configuration URL and change account credentials, phone
 * number and email. Apart from getConfigUrl, which may return null, every call returns Unit, so
 * callers get no response value back.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.register.NewPasswordBody
import com.galnevex.common.domain.register.OtpRequestBody

interface ApiServiceDataSource {
    suspend fun getConfigUrl(): String?
    suspend fun getRemember(username: String, verificationType: String)
    suspend fun setCodeOtpRemember(otpRequestBody: OtpRequestBody)
    suspend fun setNewPassword(newPasswordBody: NewPasswordBody)
    suspend fun confirmUpdatePhoneNumber(otpRequestBody: OtpRequestBody)
    suspend fun updatePhoneNumber(phoneNumber: String)
    suspend fun updateEmail(email: String)
    suspend fun updatePassword(oldPassword: String, newPassword: String)
}
