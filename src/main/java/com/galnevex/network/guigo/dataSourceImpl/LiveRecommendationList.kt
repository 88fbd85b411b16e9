/*
 * Loads recommended programs for a program id and emits them once as a list.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.Program
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun ChannelRemoteDataSourceImpl.liveRecommendationList(programId: String): Flow<List<Program>> = flow {
    val programs = try {
        // The query is sent as "program_id:" followed by the id; an exception in the call or the
        // mapping is caught below.
        channelsApi.getLiveRecommendationList(
            params = "program_id:$programId"
        )
            .response.map { item -> item.toProgramDomain() }
    } catch (e: Exception) {
        Timber.e(e.stackTraceToString())
        // After a logged failure the flow emits an empty list.
        emptyList<Program>()
    }
    emit(programs)

}
