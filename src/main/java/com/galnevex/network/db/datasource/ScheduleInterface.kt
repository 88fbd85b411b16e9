package com.galnevex.network.db.datasource

import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.request.ProgramRequest

/**
 * The stored programs of each channel. Dates given to the finds are epoch seconds, except in a
 * ProgramRequest; programs come back in start order with epoch milliseconds.
 */
interface ScheduleInterface {
    fun findCurrentPrograms(startDate: Long, endDate: Long, channelId: String): List<Program>
    fun findProgramsByDateAndChannelIdNoFlow(startDate: Long, endDate: Long, channelId: String): List<Program>
    fun findProgramsByRequest(request: ProgramRequest): List<Program>
    fun updateChannels(programs: List<Program>)
    fun removeAll()
}
