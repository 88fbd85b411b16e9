/*
 * Fetches the live playing info of an asset from the channel repository and passes on only the
 * values that are not null.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The playing url and DRM token of a live channel.
 */
class GetLiveInfoUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<LiveInfo, IAsset>() {

    /**
     * filterNotNull drops null emissions, so collectors never see null. If the repository emits
     * only nulls, the returned flow emits nothing.
     */
    override suspend fun execute(params: IAsset): Flow<LiveInfo> =
        channelRepository.getLivePlayingInfo(params).filterNotNull()
}
