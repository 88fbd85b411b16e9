/*
 * Declares the Flow-based read of the notification settings list.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.settings.Settings
import kotlinx.coroutines.flow.Flow

interface NotificationsSettingsRepository {
    suspend fun getNotificationsSettings(): Flow<List<Settings>>
}
