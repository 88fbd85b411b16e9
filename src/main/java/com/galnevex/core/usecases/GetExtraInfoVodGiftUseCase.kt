package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.ExtraInfoRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class GetExtraInfoVodGiftUseCase(
    private val extraInfoRepository: ExtraInfoRepository,
    private val channelRepository: ChannelRepository
) : FlowUseCase<IAsset, String>() {
    override suspend fun execute(params: String): Flow<IAsset> {
        // The gift's video as the server gives it; the assets here carry no global rating list or
        // poster of their own to fill.
        return extraInfoRepository.getVideoInfo(params).filterNotNull()
    }
}
