/*
 * Passes the asset type and id from the params to the channel repository and returns its flow of
 * assets without changing it.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.asset.ExtendedAssetParams
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow

class GetExtendedInfoUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<List<IAsset>, ExtendedAssetParams>() {

    override suspend fun execute(params: ExtendedAssetParams): Flow<List<IAsset>> {
        return channelRepository.getExtendedItem(params.type, params.id)
    }
}
