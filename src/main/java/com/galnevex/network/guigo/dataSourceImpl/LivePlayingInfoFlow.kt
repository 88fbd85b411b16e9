/*
 * Chooses how to produce live playing info: emit the given info when it already has a playing URL,
 * otherwise go through the devices and item lambdas.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.network.db.flowFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

private suspend inline fun ChannelRemoteDataSourceImpl.livePlayingInfoFlow(channel: IAsset, info: LiveInfo): Flow<LiveInfo> {
    // A null or empty playingUrl takes the device path; flatMapConcat collects each inner flow
    // fully before starting the next.
    return if (!info.playingUrl.isNullOrEmpty()) getLivePlayingInfoFlowEmitLambda(info)
    else deviceRepository.getDevices(true)
        .flowFlatMap { getLivePlayingInfoDeviceLambda(it) }.flatMapConcat { getLivePlayingInfoItemLambda(it, channel, info) }
}
