/*
 * Chooses the live-info source: with no device it replays the given response, otherwise it queries
 * by the device's id and channel.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.device.DeviceItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal suspend fun ChannelRemoteDataSourceImpl.getLivePlayingInfoItemLambda(
    item: DeviceItem?,
    channel: IAsset,
    response: LiveInfo,
): Flow<LiveInfo> =
    if (item == null) {
        // Collectors still get exactly one value, the unchanged response, when no device is known.
        flow {
            emit(response)
        }
    } else {
        getLivePlayingInfoBySerialNumber(item.id, channel)
    }
