package com.galnevex.common.domain.sessionmanager

/**
 * Opens a playback session of a device; userType is the household's offer.
 */
data class SessionRequest(
    val id: String,
    val deviceId: String,
    val userType: String?,
    val consumptionType: String
)
