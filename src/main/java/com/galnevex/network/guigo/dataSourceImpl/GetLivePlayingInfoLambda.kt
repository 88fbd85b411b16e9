/*
 * Delegates to getVodUrl with the serial number and channel, returning its result as this
 * function's inferred type.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.channel.IAsset

internal suspend fun ChannelRemoteDataSourceImpl.getLivePlayingInfoLambda(
    serialNumber: String,
    channel: IAsset,
    api: BaseResponseApi
) = getVodUrl(serialNumber, channel)
