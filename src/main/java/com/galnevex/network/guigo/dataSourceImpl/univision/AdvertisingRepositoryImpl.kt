/*
 * Live-ad requests pass straight to the injected data source, and its Flow is returned unchanged.
 */
package com.galnevex.network.guigo.dataSourceImpl.univision

import com.galnevex.common.domain.subscription.Attachment
import com.galnevex.network.cloud.datasource.AdvertisingDataSource
import com.galnevex.network.cloud.repository.AdvertisingRepository
import kotlinx.coroutines.flow.Flow

internal class AdvertisingRepositoryImpl(
    private val advertisingDataSource: AdvertisingDataSource,
) : AdvertisingRepository {

    /**
     * End date comes before start date here, the same order the data source takes them.
     */
    override suspend fun getLiveAd(
        externalId: String,
        endDate: Long,
        startDate: Long,
    ): Flow<Attachment?> = advertisingDataSource.getLiveAd(externalId, endDate, startDate)
}
