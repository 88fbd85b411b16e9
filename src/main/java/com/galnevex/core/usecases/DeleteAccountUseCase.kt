/*
 * Deletes the account by returning the account repository's Boolean flow; the params are ignored.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.AccountRepository

class DeleteAccountUseCase(
    private val accountRepository: AccountRepository
) : FlowUseCase<Boolean, Any?>() {

    override suspend fun execute(params: Any?) = accountRepository.deleteAccount()
}
