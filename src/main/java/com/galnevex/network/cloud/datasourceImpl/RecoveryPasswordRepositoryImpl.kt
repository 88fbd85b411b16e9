/*
 * Drives password recovery in three calls, each passed straight to the remote source: request a
 * code for an email, validate that code with the email, then change the password with the code and
 * a transaction id.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.network.cloud.datasource.RecoveryPasswordDataSource
import com.galnevex.network.cloud.repository.RecoveryPasswordRepository

class RecoveryPasswordRepositoryImpl(
    private val remote: RecoveryPasswordDataSource
) : RecoveryPasswordRepository {

    override suspend fun askPasswordRecovery(email: String) = remote.askPasswordRecovery(email)

    override suspend fun validateRecoveryCode(code: String, email: String) = remote.validateRecoveryCode(code, email)

    override suspend fun changePassword(code: String, transactionId: String, newPassword: String) =
        remote.changePassword(code, transactionId, newPassword)
}
