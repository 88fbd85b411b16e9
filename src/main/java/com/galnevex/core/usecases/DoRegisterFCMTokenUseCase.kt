/*
 * Registers an FCM token with the notifications repository: the NotificationRequest goes
 * unchanged, and the SimpleResponse flow that comes back is returned for the caller to collect.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.notifications.NotificationRequest
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.NotificationsRepository
import kotlinx.coroutines.flow.Flow

class DoRegisterFCMTokenUseCase(
    private val notificationsRepository: NotificationsRepository
) : FlowUseCase<SimpleResponse, NotificationRequest>() {

    override suspend fun execute(params: NotificationRequest): Flow<SimpleResponse> =
        notificationsRepository.registerFCMToken(params)
}
