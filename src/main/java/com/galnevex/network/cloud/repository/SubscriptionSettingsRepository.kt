/*
 * Declares the Flow-based read of the subscription settings list.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.settings.Settings
import kotlinx.coroutines.flow.Flow

interface SubscriptionSettingsRepository {
    suspend fun getSubscriptionsSettings(): Flow<List<Settings>>
}
