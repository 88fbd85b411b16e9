/*
 * Sends push token registration to the remote source and writes received notifications to the
 * local history store; the two paths share no state.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.notifications.NotificationElement
import com.galnevex.common.domain.notifications.NotificationRequest
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.NotificationsRemoteDataSource
import com.galnevex.network.cloud.repository.NotificationsRepository
import com.galnevex.network.db.datasource.NotificationHistoryElementsInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class NotificationsRepositoryImpl(
    private val local: NotificationHistoryElementsInterface,
    private val remote: NotificationsRemoteDataSource
) : NotificationsRepository {

    /**
     * Wraps the plain suspend call in a cold flow, so the registration is sent only when the flow
     * is collected, once for each collection.
     */
    override suspend fun registerFCMToken(params: NotificationRequest): Flow<SimpleResponse> = flow {
        emit(remote.registerFCMToken(params))
    }

    override suspend fun setNotificationHistoryElement(notificationElement: NotificationElement) {
        local.setNotificationHistoryElement(notificationElement)
    }
}
