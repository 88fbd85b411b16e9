package com.galnevex.network.cloud

import com.galnevex.common.domain.login.refreshLogin.RefreshTokenResponse
import kotlinx.coroutines.flow.Flow

/**
 * Renews the session tokens. invoke reports the new tokens to onSuccess, or the failure to
 * onExceptionError.
 */
abstract class DoRefreshTokenUseCase {

    abstract suspend fun execute(params: Unit): Flow<RefreshTokenResponse>

    suspend operator fun invoke(
        params: Unit,
        onSuccess: (RefreshTokenResponse) -> Unit,
        onExceptionError: (Throwable) -> Unit
    ) = collectResult({ execute(params) }, onSuccess, onExceptionError)
}
