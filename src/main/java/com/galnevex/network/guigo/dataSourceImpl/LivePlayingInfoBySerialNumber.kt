/*
 * Requests live playing info for a serial number and channel with a synchronous call, and emits
 * one mapped LiveInfo when the response succeeds.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChannelRemoteDataSourceImpl.livePlayingInfoBySerialNumber(
    serialNumber: String,
    channel: IAsset,
): Flow<LiveInfo> = flow {
    channelsApi.getLivePlayingInfo(serialNumber, getIDFromInfoPageButton(channel, true))
        .execute()
        .also { response ->
            if (response.isSuccessful.not()) throw Exception("NetworkCall error")
            // A successful response without a body emits nothing, so the flow completes empty.
            response.body()?.run {
                emit(this.response.toDomain())
            }
        }
}
