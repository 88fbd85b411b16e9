/*
 * Passes the silent-login parameters straight to SilentLoginRepository.doSilentLogin; the
 * inherited FlowUseCase.invoke collects the Login flow and routes each value or failure to its
 * callbacks.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.login.Login
import com.galnevex.common.domain.login.SilentAuthenticationParams
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SilentLoginRepository
import kotlinx.coroutines.flow.Flow

class SilentAuthenticationUseCase(
    private val silentLoginRepository: SilentLoginRepository
) : FlowUseCase<Login, SilentAuthenticationParams>() {

    override suspend fun execute(params: SilentAuthenticationParams): Flow<Login> =
        silentLoginRepository.doSilentLogin(params)
}
