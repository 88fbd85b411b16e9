/*
 * Combines the user's subscribed channels with the recommendations for the given asset. It pairs
 * each recommended program with a copy of the matching channel and re-emits whenever either source
 * changes.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetLiveRecommendationListUseCase(private val channelRepository: ChannelRepository): FlowUseCase<List<IAsset>, IAsset>() {

    override suspend fun execute(params: IAsset): Flow<List<IAsset>> {
        return combine( channelRepository.getChannelsUserSubscribed(),
            channelRepository.getLiveRecommendationList(params)) {channels, programs ->

            val assets = mutableListOf<AssetLive>()

            // Pair each recommended program with a copy of its subscribed live channel
            programs.forEach {
                // A program whose channel is not subscribed gives null here, and the else branch
                // drops it.
                val channel = channels.firstOrNull { channel ->  channel.idAsset == it.channelId}
                when(channel){
                    is AssetLive -> {
                        // Each program gets its own channel copy, so two programs on one channel
                        // give two separate entries.
                        val tempChannel = channel.copy()
                        tempChannel.setProgram(it)
                        // For catch-up requests, the entry takes the program's reference id and
                        // the CATCHUP_VOD type in place of the channel's own.
                        if (params.type == "CATCHUP_VOD"){
                            tempChannel.id = it.referenceProgramId
                            tempChannel.typeAsset = "CATCHUP_VOD"
                        }
                        assets.add(tempChannel)
                    }
                    else -> {}
                }
            }
            assets
        }
    }
}
