/*
 * Wraps an already fetched LiveInfo in a cold flow that emits it once to each collector.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.LiveInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun getLivePlayingInfoFlowEmitLambda(response: LiveInfo): Flow<LiveInfo> {
    return flow {
        emit(response)
    }
}
