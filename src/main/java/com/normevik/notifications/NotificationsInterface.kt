package com.normevik.notifications

/**
 * Push notifications: the device's FCM token and its registration with the backend.
 */
interface NotificationsInterface {
    suspend fun performFCMToken(token: String?)
    suspend fun registerFCMToken()
}
