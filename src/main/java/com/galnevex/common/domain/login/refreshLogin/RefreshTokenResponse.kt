package com.galnevex.common.domain.login.refreshLogin

/**
 * The renewed session tokens, keyed by identity name.
 */
data class RefreshTokenResponse(
    val tokens: Map<String, String>
)
