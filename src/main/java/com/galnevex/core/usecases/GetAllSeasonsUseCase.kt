/*
 * Fetches the seasons of an asset: only the type and id of ExtendedAssetParams are read and passed
 * to the channel repository, whose list flow is returned.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.asset.ExtendedAssetParams
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow

class GetAllSeasonsUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<List<IAsset>, ExtendedAssetParams>() {

    override suspend fun execute(params: ExtendedAssetParams): Flow<List<IAsset>> =
        channelRepository.getAllSeasons(params.type, params.id)
}
