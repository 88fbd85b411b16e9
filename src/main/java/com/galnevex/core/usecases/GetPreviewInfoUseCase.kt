/*
 * Fetches an asset's preview info from the channel repository for the given string and returns
 * that flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow

class GetPreviewInfoUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<IAsset, String>() {

    override suspend fun execute(params: String): Flow<IAsset> =
        channelRepository.getPreviewInfo(params)
}
