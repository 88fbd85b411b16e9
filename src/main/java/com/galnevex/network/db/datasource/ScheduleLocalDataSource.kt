package com.galnevex.network.db.datasource

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.request.ProgramRequest
import com.galnevex.network.db.dao.ProgramDao
import com.galnevex.network.db.model.RProgram.Companion.toDBModel

/**
 * A find returns the channel's programs on air at some time between the two dates; with both
 * dates the same, the program on air then.
 */
class ScheduleLocalDataSource(
    private val programDao: ProgramDao
) : ScheduleInterface {

    override fun findCurrentPrograms(startDate: Long, endDate: Long, channelId: String): List<Program> =
        findProgramsByDateAndChannelIdNoFlow(startDate, endDate, channelId)

    override fun findProgramsByDateAndChannelIdNoFlow(startDate: Long, endDate: Long, channelId: String): List<Program> =
        programDao.getPrograms(channelId, startDate, endDate, -1).map { it.toDomain() }

    /**
     * A missing date of the request counts as now; a missing limit as no limit.
     */
    override fun findProgramsByRequest(request: ProgramRequest): List<Program> {
        val now = DateUtils.getCurrentDateInMillis()
        return programDao.getPrograms(
            request.channelId,
            (request.startDate ?: now) / 1000,
            (request.endDate ?: now) / 1000,
            request.limit ?: -1
        ).map { it.toDomain() }
    }

    /**
     * Stores the programs, replacing those with the same id.
     */
    override fun updateChannels(programs: List<Program>) {
        programDao.insertAll(*programs.map { it.toDBModel() }.toTypedArray())
    }

    override fun removeAll() {
        programDao.deleteAll()
    }
}
