/*
 * Fetches an ad asset from the channel repository by id and advertisement type, dropping null
 * results so collectors only receive assets.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.AdvertisementTypes
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The ad asset of the given id (first) and type (second).
 */
class GetAdInfoUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<IAsset, Pair<String, AdvertisementTypes>>() {

    /**
     * If the repository emits only null, the flow completes without any value.
     */
    override suspend fun execute(params: Pair<String, AdvertisementTypes>): Flow<IAsset> =
        channelRepository.getAdInfo(params.first, params.second).filterNotNull()
}
