/*
 * Turns a single LiveInfo into a cold flow that emits that same value once per collection.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.LiveInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun getLivePlayingInfoFlowLambda(response: LiveInfo): Flow<LiveInfo> {
    return flow {
        emit(response)
    }
}
