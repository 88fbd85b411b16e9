package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.Program
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun ChannelRemoteDataSourceImpl.liveRecommendationList(programId: String): Flow<List<Program>> = flow {
    try {
        channelsApi.getLiveRecommendationList(
            params = "program_id:$programId"
        )
            .response.map { item -> item.toProgramDomain() }
            .also { response -> emit(response) }
    } catch (e: Exception) {
        Timber.e(e.stackTraceToString())
        // This value is discarded, so after a logged failure the flow completes without emitting
        // any list.
        emptyList<Program>()
    }

}
