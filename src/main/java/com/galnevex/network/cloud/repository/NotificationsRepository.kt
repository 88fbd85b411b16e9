package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.notifications.NotificationElement
import com.galnevex.common.domain.notifications.NotificationRequest
import com.galnevex.common.domain.subscription.SimpleResponse
import kotlinx.coroutines.flow.Flow

interface NotificationsRepository {
    suspend fun registerFCMToken(params: NotificationRequest): Flow<SimpleResponse>
    /**
     * Stored when the call returns; there is no Flow to collect.
     */
    suspend fun setNotificationHistoryElement(notificationElement: NotificationElement)
}
