package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import timber.log.Timber

/**
 * Emits each time either the channels or the subscribed channels emit a new value.
 */
class GetRailsCacheHelperUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> {
        Timber.d("REQUESTS_PERFORMANCE GetRailsCacheHelperUseCase execute")
        // combine emits only once both flows have produced a value; the values are discarded, so
        // each emission is just a change signal.
        return channelRepository.getChannels().combine(
            channelRepository.getChannelsUserSubscribedNoFlow()
        ) { _, _ -> Unit }
    }

}
