/*
 * Turns the episodes the channel repository returns for a season id into a flow of asset lists,
 * converting each emitted list with the media element mapper.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.asset.ExtendedAssetParams
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.db.flowFlatMapTransform

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetSeasonsUseCase(private val channelRepository: ChannelRepository) :
    FlowUseCase<List<IAsset>, ExtendedAssetParams>() {

    /**
     * Only params.id is read from the extended params; flowFlatMapTransform maps each list the
     * repository emits to its converted list.
     */
    override suspend fun execute(params: ExtendedAssetParams):
            Flow<List<IAsset>> = channelRepository.getEpisodesOfSeason(params.id).flowFlatMapTransform {
        // Each episode becomes its asset, in order.
        flowOf(it.map { element -> AbstractMediaElement.mapAbstractMediaElementToIAsset(element) })
    }
}
