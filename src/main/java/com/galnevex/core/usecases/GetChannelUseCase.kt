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
) : FlowUseCase<ChannelFilter, List<AssetLive>>() {

    override suspend fun execute(params: ChannelFilter): Flow<List<AssetLive>> {
        Log.d("STEP_ISSUE", "GetChannelUseCase execute")
        // Steps 2, 3 and 4 run in that order, each taking the previous step's output, so
        // reordering them changes what each step receives.
        return channelRepository.getChannelsUserSubscribed(true)
            .flowFlatMap(executeStep2(params))
            .flowFlatMap(executeStep3(params))
            .flowFlatMap(executeStep4(params))
    }
}
