/*
 * Password recovery in three calls, in order: ask for a code by e-mail, validate the code with the
 * same e-mail, then change the password.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.subscription.SimpleResponse
import kotlinx.coroutines.flow.Flow

interface RecoveryPasswordDataSource {
    suspend fun askPasswordRecovery(email: String): Flow<SimpleResponse>
    /**
     * Emits the transaction id that changePassword takes.
     */
    suspend fun validateRecoveryCode(code: String, email: String): Flow<String>
    suspend fun changePassword(code: String, transactionId: String, newPassword: String): Flow<SimpleResponse>
}
