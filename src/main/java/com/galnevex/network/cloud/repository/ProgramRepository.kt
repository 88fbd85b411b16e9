/*
 * Declares access to program schedule data for catch-up, start-over and the guide, keyed by a
 * channel id and by start and end times given as Long values. getTimeShiftingService alone returns
 * its value directly, and every other member returns a Flow.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.request.ProgramRequest
import kotlinx.coroutines.flow.Flow

interface ProgramRepository {
    //CATCHUP
    suspend fun getCatchupInformation(program: Program): Flow<LiveInfo>

    //STARTOVER
    suspend fun getStartOverInformation(assetLive: AssetLive, program: Program): Flow<LiveInfo>

    //GUIDE
    suspend fun getProgramsByStartEndAndIdNoFlow(startDate: Long, endDate: Long, channelId: String,channelIsPayPerView: Boolean? = null): Flow<List<Program>>

    suspend fun getProgramsByRequest(request: ProgramRequest): Flow<List<Program>>

    /**
     * Emits Unit, so collectors learn only that clearing finished, not what was removed.
     */
    suspend fun clearAll(): Flow<Unit>

    suspend fun getCurrentPrograms(startDate: Long, endDate: Long, channelId: String): Flow<List<Program>>

    suspend fun getProgramsByStartEndAndId(startDate: Long, endDate: Long, channelId: String): Flow<List<Program>>

    /**
     * The element type is nullable, so a collector must handle a null Program.
     */
    suspend fun getNextProgramByEndAndId(startDate: Long, endDate: Long, channelId: String): Flow<Program?>

    /**
     * Returns a bare Long, not a Flow, so the value is ready when the call returns; null when unknown.
     */
    suspend fun getTimeShiftingService(): Long?

}
