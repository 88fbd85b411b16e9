/*
 * Gives a live ad attachment or null; note that endDate comes before startDate.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.subscription.Attachment
import kotlinx.coroutines.flow.Flow

interface AdvertisingRepository {
    suspend fun getLiveAd(externalId: String, endDate: Long, startDate: Long): Flow<Attachment?>
}
