/*
 * Drives a three-step password recovery against a remote API: request a code by email, validate
 * that code to get a transaction id, then change the password using that transaction id. Each step
 * returns a cold flow, so the request runs only when a collector starts and runs again for each
 * new collection. Every call sends a bearer token read from preferences. HTTP failures are turned
 * into error broadcasts and then rethrown to the collector.
 */
package com.galnevex.network.guigo.dataSourceImpl.gtd

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.RecoveryPasswordDataSource
import com.galnevex.network.guigo.calls.RecoveryPasswordGTDApi
import com.galnevex.network.guigo.domain.model.gtd.ChangePasswordParams
import com.galnevex.network.guigo.domain.model.gtd.CredentialParams
import com.galnevex.network.guigo.domain.model.gtd.ValidateParams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class RecoveryPasswordDataSourceImpl(
        private val recoveryPasswordGTDApi: RecoveryPasswordGTDApi,
        private val preferenceService: PreferenceService,
        private val provideBroadcast: ProvideBroadcast
): RecoveryPasswordDataSource {
    /**
     * Emits a single true when the response carries data; if data is null, the flow completes
     * without emitting anything.
     */
    override suspend fun askPasswordRecovery(email: String): Flow<SimpleResponse> = flow{
        try{
            // If no token is stored, the literal "NO_TOKEN" is sent, so the header reads "Bearer
            // NO_TOKEN" instead of the call being skipped.
            val token = "Bearer ${preferenceService.getPreference(
                    PreferenceService.TOKEN_UCM) ?: "NO_TOKEN"}"
            val response =
                    recoveryPasswordGTDApi.submitRecoverPassword(token, CredentialParams(email))
            response.data?.let{
                emit(SimpleResponse(true))
            }
        } catch(e: HttpException){
            // Only HttpException is caught here, so other failures, such as I/O errors, reach the
            // collector without any broadcast; each listed status maps to its own error key, and
            // anything else maps to GENERAL_ERROR.
            when (e.code()) {
                400 -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "PR_ERROR_INPUT", "Invalid input")
                404 -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "PR_USER_NOT_FOUND", "User not found")
                422 -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "PR_UNPROCESSABLE_ENTITY", "Unprocessable entity")
                500 -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "PR_INTERNAL_SERVER_ERROR", "Internal server error")
                else -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "GENERAL_ERROR", "Process Error")
            }
            // Rethrown after broadcasting, so the collector still sees the failure while broadcast
            // listeners show the message.
            throw e
        }
    }

    /**
     * Emits the transaction id that changePassword later expects.
     */
    override suspend fun validateRecoveryCode(code: String, email: String): Flow<String>  = flow{
        try{
            val token = "Bearer ${preferenceService.getPreference(
                PreferenceService.TOKEN_UCM) ?: "NO_TOKEN"}"
            val response =
                    recoveryPasswordGTDApi.validateCode(token, ValidateParams(email), code.toLong())
            response.data?.let{
                emit(it.transactionId)
            }
        } catch(e: HttpException){
            when (e.code()) {
                400 -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "PR_ERROR_INPUT", "Invalid input")
                // The 404 key here differs from the one changePassword uses, so listeners can tell
                // which step rejected the code.
                404 -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "PR_RESOURCE_NOT_FOUND_2", "Wrong verification code")
                422 -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "PR_UNPROCESSABLE_ENTITY", "Unprocessable entity")
                500 -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "PR_INTERNAL_SERVER_ERROR", "Internal server error")
                else -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "GENERAL_ERROR", "Process Error")
            }
            throw e
        }
    }

    override suspend fun changePassword(code: String,transactionId: String, newPassword: String): Flow<SimpleResponse> = flow{
        try{
            val token = "Bearer ${preferenceService.getPreference(
                PreferenceService.TOKEN_UCM) ?: "NO_TOKEN"}"
            val response =
                    recoveryPasswordGTDApi.changePassword(token, transactionId, ChangePasswordParams(newPassword))
            // A response can report failure in its meta field while HTTP itself succeeds; for
            // example, meta 422 throws a plain Exception carrying the server message, which skips
            // the broadcast mapping below.
            if (response.meta >= 400) throw Exception(response.errors?.message ?: response.error?.message)
            response.data?.let{
                emit(SimpleResponse(true))
            }
        } catch(e: HttpException){
            when (e.code()) {
                400 -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "PR_ERROR_INPUT", "Invalid input")
                404 -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "PR_RESOURCE_NOT_FOUND", "Wrong verification code")
                422 -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "PR_UNPROCESSABLE_ENTITY", "Unprocessable entity")
                500 -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "PR_INTERNAL_SERVER_ERROR", "Internal server error")
                else -> provideBroadcast.sendBroadCastMessage("INTENT_ERROR", "GENERAL_ERROR", "Process Error")
            }
            throw e
        }

    }

}
