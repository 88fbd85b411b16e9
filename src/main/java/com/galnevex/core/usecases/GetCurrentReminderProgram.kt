/*
 * Looks up the channel for the first saved reminder whose program starts within a given window,
 * attaching that program from today's schedule. Reminders and subscribed channels are each read
 * once with first(), so the single-value flow is a snapshot. Any exception yields an empty flow
 * that emits nothing.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.TimeUtils
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.ProgramRepository
import com.galnevex.network.cloud.repository.RemindersRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf

class GetCurrentReminderProgram(
    private val channelRepository: ChannelRepository,
    private val programRepository: ProgramRepository,
    private val remindersRepository: RemindersRepository
) : FlowUseCase<AssetLive?, Long>() {

    override suspend fun execute(params: Long): Flow<AssetLive?> {
        try {
            val reminders = remindersRepository.getReminders(false).first()
            return reminders
                .filter {
                    // params is a window in milliseconds, and programs that already started give a
                    // negative difference and pass. With params = 600000, a start 5 minutes ahead
                    // or 2 minutes past passes, while one 15 minutes ahead does not.
                    it.programStart - System.currentTimeMillis() <
                            params
                }
                .map {
                    val channels = channelRepository.getChannelsUserSubscribed().first()
                    var currentChannel =
                        channels.find { element -> element.id == it.channelId }
                    currentChannel?.apply {

                        val programs = programRepository
                            .getProgramsByStartEndAndId(
                                startDate = TimeUtils.startOfDay,
                                endDate = TimeUtils.endOfDay,
                                channelId = it.channelId
                            ).firstOrNull()

                        // Only today's range is searched, so a reminder for another day gets empty
                        // events.
                        val program = programs?.filter { element -> element.id == it.programId } ?: emptyList()
                        events = program
                        this.programId = it.programId
                    }
                    currentChannel
                }
                .firstOrNull()
                .let { flowOf(it) }
        } catch (e: Exception) {
            return flowOf()
        }
    }
}
