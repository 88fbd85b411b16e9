/*
 * Fetches a live ad Attachment for an external id and a time span; endDate comes before startDate,
 * and null may be emitted.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.subscription.Attachment
import kotlinx.coroutines.flow.Flow

interface AdvertisingDataSource {
    suspend fun getLiveAd(externalId: String, endDate: Long, startDate: Long): Flow<Attachment?>
}
