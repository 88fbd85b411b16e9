package com.galnevex.network.cloud

import com.galnevex.common.domain.login.Login
import com.galnevex.network.cloud.domain.LoginFilter

/**
 * Logs in with a username and password; each client binds its own implementation.
 */
abstract class DoLoginUseCase : FlowUseCase<Login, LoginFilter>()
