package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.login.Login
import com.galnevex.common.domain.login.SilentAuthenticationParams
import kotlinx.coroutines.flow.Flow

interface SilentLoginRepository {
    /**
     * Logs the device in by its serial number and MAC address, and on success stores the session
     * as a password login does.
     */
    suspend fun doSilentLogin(params: SilentAuthenticationParams): Flow<Login>
}
