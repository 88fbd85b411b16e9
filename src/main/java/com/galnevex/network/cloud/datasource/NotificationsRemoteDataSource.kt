/*
 * Registers the device's FCM push token with the server in one suspend call and returns the plain
 * response.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.notifications.NotificationRequest
import com.galnevex.common.domain.subscription.SimpleResponse

interface NotificationsRemoteDataSource {
    suspend fun registerFCMToken(params: NotificationRequest): SimpleResponse
}
