package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.common.domain.subscription.Attachment
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.AdvertisingRepository
import kotlinx.coroutines.flow.Flow

/**
 * The ad of a channel (channelId) for the time between startDate and endDate; null when there is none.
 */
class GetLiveAdUseCase(
    private val advertisingRepository: AdvertisingRepository
) : FlowUseCase<Attachment?, ProgramFilter>() {

    override suspend fun execute(params: ProgramFilter): Flow<Attachment?> =
        advertisingRepository.getLiveAd(params.channelId, params.endDate, params.startDate)
}
