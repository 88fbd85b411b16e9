/*
 * Requests a live ad for a channel from the channels API and emits the first attachment it finds
 * as a single-value Flow.
 */
package com.galnevex.network.guigo.dataSourceImpl.univision

import com.galnevex.common.domain.subscription.Attachment
import com.galnevex.network.cloud.datasource.AdvertisingDataSource
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.domain.model.LiveAdResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AdvertisingDataSourceImpl(
    private val channelsApi: ChannelsApi,
) : AdvertisingDataSource {

    override suspend fun getLiveAd(
        externalId: String,
        endDate: Long,
        startDate: Long,
    ): Flow<Attachment?> = flow {
        // The request runs only when the flow is collected, and execute() blocks until the
        // response arrives.
        val response: LiveAdResponse? = channelsApi.getLiveAd(
            externalId,
            start_date = startDate,
            end_date = endDate
        ).execute().body()
        // Emits null if the body or any list in the chain is null or empty.
        emit(response?.response?.firstOrNull()?.programs?.firstOrNull()?.attachments?.firstOrNull())
    }
}
