package com.galnevex.common.domain.login

/**
 * The device identifiers a login without credentials is made with.
 */
data class SilentAuthenticationParams(
    val serialNumber: String,
    val macAddress: String
)
