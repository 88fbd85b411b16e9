/*
 * Enriches the guide for one channel and time window: the channel list comes first, then the
 * programmes for the params' dates and channelId, and each programme is copied with the channel's
 * dial and status, a pay-per-view plan if it has not ended, and the catch-up check's result.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.subscription.PayPerViewPlan
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.PayPerViewRepository
import com.galnevex.network.cloud.repository.ProgramRepository
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp
import com.galnevex.network.db.flowFlatMap
import com.galnevex.network.db.flowFlatMapTransform
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class GetEpgEventsUseCase(
    private val programRepository: ProgramRepository,
    private val channelRepository: ChannelRepository,
    private val payPerViewRepository: PayPerViewRepository,
    private val validateProgramCatchUp: ValidateProgramCatchUp,
) : FlowUseCase<List<Program>, ProgramFilter>() {

    override suspend fun execute(params: ProgramFilter): Flow<List<Program>> {
        Timber.d("PPV_FLOW GetEpgEventsUseCase params: $params")
        return channelRepository.getChannelsUserSubscribedNoFlowAndLocalNoFlow().flowFlatMapTransform { list ->
            Timber.d("PPV_FLOW GetEpgEventsUseCase getChannelsUserSubscribedNoFlowAndLocalNoFlow response list size: ${list.size}")
            Timber.d("PPV_FLOW GetEpgEventsUseCase getProgramsByStartEndAndId: $params")
            // Runs inside the channel-list lambda, so that list is in scope when each programme is
            // rewritten.
            programRepository.getProgramsByStartEndAndId(startDate = params.startDate, endDate = params.endDate, channelId = params.channelId).flowFlatMap {
                Timber.d("PPV_FLOW GetEpgEventsUseCase response for channelId: ${params.channelId} size: ${it.size} list size: ${it.size} params: $params")
                it.map { program ->
                    val live = list.find { asset -> asset.id == params.channelId }
                    // A channel missing from the list yields a null dial and LOGGED_NOT_ALLOWED.
                    val assetStatus = live?.assetStatus ?: AssetStatus.LOGGED_NOT_ALLOWED
                    // Only programmes whose end is later than now get a plan: one ending at 1000
                    // while the clock reads 2000 gets null.
                    val plan =
                        if (program.end > currentTimeMillis()) payPerViewRepository.findPayPerViewById(program.ppvId) else null
                    var update = program.copy(channelDial = live?.dial, channelStatus = assetStatus, payPerViewPlan = plan)
                    // The check receives the copy that already carries dial, status and plan, and
                    // its return value replaces that copy.
                    update = validateProgramCatchUp.checkProgramAvailability(update)
                    update
                }
            }
        }
    }
}
