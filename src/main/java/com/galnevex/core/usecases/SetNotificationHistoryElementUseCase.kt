/*
 * Stores a notification history element through the repository as soon as execute is called,
 * before any collection; the returned flow then just emits a single Unit to signal completion.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.notifications.NotificationElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.NotificationsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetNotificationHistoryElementUseCase(
    private val notificationRepository: NotificationsRepository
): FlowUseCase<Unit, NotificationElement>() {
    override suspend fun execute(params: NotificationElement): Flow<Unit> {
        notificationRepository.setNotificationHistoryElement(params)
        return flow {
            emit(Unit)
        }
    }
}
