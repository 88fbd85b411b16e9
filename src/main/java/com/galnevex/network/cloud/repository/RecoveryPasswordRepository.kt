/*
 * Declares the three calls of password recovery: request a code by email, validate that code, then
 * set the new password.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.subscription.SimpleResponse
import kotlinx.coroutines.flow.Flow

interface RecoveryPasswordRepository {
    suspend fun askPasswordRecovery(email: String): Flow<SimpleResponse>
    suspend fun validateRecoveryCode(code: String, email: String): Flow<String>
    suspend fun changePassword(code: String, transactionId: String, newPassword: String): Flow<SimpleResponse>
}
