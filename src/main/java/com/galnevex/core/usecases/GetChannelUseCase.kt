/*
 * Returns the live channels the user is subscribed to, narrowed by a channel filter in three steps
 * run in order. The first picks and orders channels by values, the second keeps those in assets,
 * and the third drops those in excludesChannelId.
 */
package com.galnevex.core.usecases

import android.util.Log
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.db.flowFlatMap
import kotlinx.coroutines.flow.Flow

class GetChannelUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<List<AssetLive>, ChannelFilter>() {

    override suspend fun execute(params: ChannelFilter): Flow<List<AssetLive>> {
        Log.d("STEP_ISSUE", "GetChannelUseCase execute")
        // Order matters here: values sets the output order, and the later steps only remove items,
        // so that order survives. An id listed twice in values yields that channel twice, ids in
        // values with no matching channel are skipped, and an empty excludesChannelId drops
        // nothing.
        return channelRepository.getChannelsUserSubscribed(true)
            .flowFlatMap(executeStep2(params))
            .flowFlatMap(executeStep3(params))
            .flowFlatMap(executeStep4(params))
    }

    /**
     * Keeps the channels named in values, in that order; without values keeps them all.
     */
    private fun executeStep2(params: ChannelFilter): suspend (List<AssetLive>) -> List<AssetLive> = { channels ->
        if (params.values.isEmpty()) channels
        else params.values.mapNotNull { id -> channels.firstOrNull { it.id == id } }
    }

    /**
     * Keeps the channels named in assets; without assets keeps them all.
     */
    private fun executeStep3(params: ChannelFilter): suspend (List<AssetLive>) -> List<AssetLive> = { channels ->
        if (params.assets.isEmpty()) channels else channels.filter { it.id in params.assets }
    }

    /**
     * Drops the channels named in excludesChannelId.
     */
    private fun executeStep4(params: ChannelFilter): suspend (List<AssetLive>) -> List<AssetLive> = { channels ->
        channels.filterNot { it.id in params.excludesChannelId }
    }
}
