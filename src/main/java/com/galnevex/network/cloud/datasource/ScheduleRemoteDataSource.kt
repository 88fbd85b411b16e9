/*
 * Declares schedule calls. The program lookups take a start and end time as Long plus a channel
 * id, and the remaining calls fetch catch-up and start-over playback info and time-shift
 * availability.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import kotlinx.coroutines.flow.Flow

interface ScheduleRemoteDataSource {

    /**
     * The plain and extended lookups share a signature and both emit Program lists.
     */
    suspend fun getProgramByChannelId(
        startDate: Long,
        endDate: Long,
        channelId: String
    ): Flow<List<Program>>

    suspend fun getExtendedProgramByChannelId(
        startDate: Long,
        endDate: Long,
        channelId: String
    ): Flow<List<Program>>

    /**
     * Returns at most one Program directly, and null is allowed.
     */
    suspend fun getNextProgram(
        startDate: Long,
        endDate: Long,
        channelId: String
    ): Program?

    suspend fun getCatchUpLiveInfo(program: Program): Flow<LiveInfo>

    /**
     * The live asset may be null, but the Program is required.
     */
    suspend fun getStartOverInfo(assetLive: AssetLive?, program: Program): Flow<LiveInfo>

    /**
     * Takes no arguments and may return null instead of a value.
     */
    suspend fun getTimeShiftingAvailability(): Long?
}
