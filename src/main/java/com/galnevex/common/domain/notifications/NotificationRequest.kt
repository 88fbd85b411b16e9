package com.galnevex.common.domain.notifications

/**
 * Registers a push token for an application.
 */
data class NotificationRequest(
    val token: String,
    val appId: String
)
