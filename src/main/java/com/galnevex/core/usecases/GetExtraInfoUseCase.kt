/*
 * Streams a channel asset by id. For live channels that carry a program, it chains the program
 * asset lookup so the channel is re-emitted with each program value that lookup produces.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.ExtraInfoRepository
import com.galnevex.network.db.flowFlatMapTransform

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetExtraInfoUseCase(
    private val extraInfoRepository: ExtraInfoRepository,
    private val channelRepository: ChannelRepository
) : FlowUseCase<IAsset, String>() {
    override suspend fun execute(params: String): Flow<IAsset> {
        return extraInfoRepository.getChannel(params).filterNotNull().flowFlatMapTransform {
            if (it is AssetLive) {
                // Live channels without a program and non-live assets are wrapped in a one-value
                // flow and emitted as they are.
                it.program?.let { program ->
                    extraInfoRepository.getProgramAsset(program.id, program.channelId).map { updatedProgram ->
                        it.apply {
                            // A null program result keeps the channel's current program rather
                            // than clearing it.
                            setProgram(updatedProgram ?: program)
                        }
                    }
                } ?: flowOf(it)
            } else flowOf(it)
        }
    }
}
