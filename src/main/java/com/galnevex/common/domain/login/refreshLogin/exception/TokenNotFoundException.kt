package com.galnevex.common.domain.login.refreshLogin.exception

/**
 * No stored token to refresh.
 */
class TokenNotFoundException : Exception()
