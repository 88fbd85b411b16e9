/*
 * Serves TV program schedules for channels by reading first from a local schedule store and, when
 * the stored rows look missing or short, fetching from a remote source, writing that result into
 * the store and often querying it again. Remote fetches run through fetchRemote, which collects
 * the remote flow and hands each emitted list to updatePrograms for storage. Every result is
 * wrapped with flowOf, so callers get one snapshot per call rather than live updates. Catch-up,
 * start-over, next-program and time-shift lookups go straight to the remote source, and clearAll
 * empties both the channel and schedule stores.
 */
package com.galnevex.network.cloud.datasourceImpl

import android.util.Log

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.TimeUtils
import com.galnevex.common.domain.TimeZoneHelper
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.request.ProgramRequest
import com.galnevex.network.cloud.datasource.ScheduleRemoteDataSource
import com.galnevex.network.cloud.repository.ProgramRepository
import com.galnevex.network.db.datasource.ChannelLocalInterface
import com.galnevex.network.db.datasource.ScheduleInterface
import com.galnevex.network.db.flowFlatMap

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Keeps no state of its own beyond the three stores: local is both read and written, remote is
 * only read, and localChannel is touched only by clearAll.
 */
class ProgramTvRepositoryImpl(
    private val local: ScheduleInterface,
    private val remote: ScheduleRemoteDataSource,
    private val localChannel: ChannelLocalInterface
) : ProgramRepository {


    /**
     * Looks up what is on now, using the current instant as both query bounds; startDate and
     * endDate are used only to size the remote fetch when nothing is stored.
     */
    override suspend fun getCurrentPrograms(
        startDate: Long, endDate: Long,
        channelId: String
    ): Flow<List<Program>> {
        // Integer division drops milliseconds, for example 1,700,000,000,500 becomes
        // 1,700,000,000, so the local query works in whole seconds.
        val currentDate = TimeUtils.nowEpoch / 1_000

        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getCurrentPrograms channelId: $channelId startDate: $startDate endDate: $endDate currentDate: $currentDate}")

        val programs = local.findCurrentPrograms(currentDate, currentDate, channelId)
        if (programs.isNotEmpty()) {
            Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getCurrentPrograms response when local programs exists channelId: $channelId startDate: $startDate endDate: $endDate currentDate: $currentDate programs size: ${programs.size}")
            return flowOf(programs)
        } else {
            Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getCurrentPrograms response when local programs is empty channelId: $channelId startDate: $startDate endDate: $endDate currentDate: $currentDate")
            fetchRemote(startDate, endDate, channelId)
        }

        // Re-queries with the same currentDate after the fetch; the list can still be empty if the
        // remote returned nothing or the write failed, since updatePrograms swallows errors.
        return flowOf(local.findCurrentPrograms(currentDate, currentDate, channelId))
    }


    /**
     * Returns stored programs for the range, fetching once and re-querying when the stored list is
     * null, empty or holds exactly one program.
     */
    override suspend fun getProgramsByStartEndAndIdNoFlow(
        startDate: Long,
        endDate: Long,
        channelId: String,
        channelIsPayPerView: Boolean?
    ): Flow<List<Program>> {
        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByStartEndAndIdNoFlow channelId: $channelId startDate: $startDate endDate: $endDate currentTimeMillis: ${currentTimeMillis()}")
        // Bounds are divided by 1,000 before the lookup, so 1,700,000,000,000 becomes
        // 1,700,000,000.
        var programs = local.findProgramsByDateAndChannelIdNoFlow(
            startDate / 1_000,
            endDate / 1_000,
            channelId
        )
        // A single stored program counts as too little: size 1 triggers a fetch, while size 2
        // returns the stored list directly.
        val updateCondition = (programs == null || programs?.isEmpty() == true || programs?.size == 1)
        if (updateCondition) {
            Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByStartEndAndIdNoFlow response when list is null or empty or size is 1 channelId: $channelId startDate: $startDate endDate: $endDate programs size: ${programs?.size}")
            fetchRemote(startDate, endDate, channelId, channelIsPayPerView)
            // Whatever this second query returns is passed back, even if still short; there is no
            // further retry.
            programs = local.findProgramsByDateAndChannelIdNoFlow(
                startDate / 1_000,
                endDate / 1_000,
                channelId
            )
        } else {
            Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByStartEndAndIdNoFlow response when programs size > 1 channelId: $channelId startDate: $startDate endDate: $endDate programs size: ${programs?.size}")
        }

        return flowOf(programs)
    }

    /**
     * Fetches and re-queries when nothing is stored or when the stored list does not reach both
     * requested dates; otherwise returns the stored list untouched.
     */
    override suspend fun getProgramsByStartEndAndId(
        startDate: Long, endDate: Long,
        channelId: String
    ): Flow<List<Program>> {
        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByStartEndAndId channelId: $channelId startDate: $startDate endDate: $endDate currentTimeMillis: ${currentTimeMillis()}")
        var programs = local.findProgramsByDateAndChannelIdNoFlow(
            startDate / 1_000,
            endDate / 1_000,
            channelId
        )
        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByStartEndAndId channelId: $channelId startDate: $startDate endDate: $endDate programs size: ${programs.size} programs.first.end: ${programs.firstOrNull()?.end} programs.last.end: ${programs.lastOrNull()?.end}")

        // True when nothing is stored yet or the stored programs already reach both requested dates
        val updateCondition =
            if (programs.isNullOrEmpty()) true else (startDate <= programs.first().end) && endDate <= programs.last().end

        // Reached only for a non-empty list that misses a bound. Example: first end 100 and last
        // end 200 with startDate 50 and endDate 250 fails the endDate check and lands here, while
        // endDate 150 would return the stored rows.
        if (!updateCondition) {
            Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByStartEndAndId response when programs entried in OR statement channelId: $channelId startDate: $startDate endDate: $endDate")
            fetchRemote(startDate, endDate, channelId)
            programs = local.findProgramsByDateAndChannelIdNoFlow(
                startDate / 1_000,
                endDate / 1_000,
                channelId
            )
        } else {
            // The empty case sets updateCondition to true, so it is handled separately here rather
            // than in the branch above.
            if (programs.isNullOrEmpty()) {
                Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByStartEndAndId response when programs is null or empty channelId: $channelId startDate: $startDate endDate: $endDate")
                fetchRemote(startDate, endDate, channelId)
                programs = local.findProgramsByDateAndChannelIdNoFlow(
                    startDate / 1_000,
                    endDate / 1_000,
                    channelId
                )
            } else {
                Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByStartEndAndId response when programs exists channelId: $channelId programs size: ${programs.size}")
            }
        }
        return flowOf(programs)
    }

    /**
     * Reads the next program straight from the remote source; nothing is cached locally and a null
     * result is passed on inside the flow.
     */
    override suspend fun getNextProgramByEndAndId(
        startDate: Long,
        endDate: Long,
        channelId: String
    ): Flow<Program?> {
        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getNextProgramByEndAndId channelId: $channelId startDate: $startDate endDate: $endDate")
        val program = remote.getNextProgram(startDate, endDate, channelId)
        return flowOf<Program?>(program)
    }

    /**
     * Queries by request. When stored rows are short, it fetches a neighbouring day and bumps
     * request.retry, so repeated calls with the same request object stop once retry reaches
     * maxRetry.
     */
    override suspend fun getProgramsByRequest(
        request: ProgramRequest
    ): Flow<List<Program>> {
        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByRequest channelId: ${request.channelId} startDate: ${request.startDate} endDate: ${request.endDate}")

        // Both day bounds are built in the time zone from TimeZoneHelper, and they are compared
        // with the request dates below; a null request date is replaced by the current time.
        val startDayCalendar = DateUtils.restartDay(Calendar.getInstance(TimeZoneHelper.timeZoneHelper)).timeInMillis
        val endDayCalendar = DateUtils.setLastDateOfDay(Calendar.getInstance(TimeZoneHelper.timeZoneHelper)).timeInMillis
        val programs = local.findProgramsByRequest(request)

        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByRequest channelId: ${request.channelId} startDate: ${request.startDate} endDate: ${request.endDate} local programs findProgramsByRequest size: ${programs.size}")

        if (programs.isEmpty()) {
            // A when runs only its first true branch, so at most one neighbouring-day fetch
            // happens here, each passing the same restarted calendar as both start and end.
            when {
                startDayCalendar > (request.startDate
                    ?: currentTimeMillis()) -> {
                    fetchRemote(
                        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(-1)).timeInMillis,
                        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(-1)).timeInMillis,
                        request.channelId
                    )
                }

                endDayCalendar < (request.endDate ?: currentTimeMillis()) -> {
                    fetchRemote(
                        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(1)).timeInMillis,
                        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(1)).timeInMillis,
                        request.channelId
                    )
                }
            }

            Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByRequest channelId: ${request.channelId} startDate: ${request.startDate} endDate: ${request.endDate} programs is null or empty -> fetchRemote (retry: ${request.retry})")
            // This fetch of the day bounds happens whether or not a branch above ran.
            fetchRemote(
                startDate = startDayCalendar,
                endDate = endDayCalendar,
                channelId = request.channelId
            )
            // Returns an empty list even though rows were just fetched; they show up only on a
            // later call.
            return flowOf(emptyList())
        } else {
            // Unlike the empty case, these branches are capped by retry < maxRetry and return the
            // stored list without re-querying.
            when {
                startDayCalendar > (request.startDate?: currentTimeMillis()) && request.retry < request.maxRetry -> {
                    Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByRequest channelId: ${request.channelId} startDate: ${request.startDate} endDate: ${request.endDate} programs startDayCalendar control -> fetchRemote (retry: ${request.retry})")
                    fetchRemote(
                        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(-1)).timeInMillis,
                        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(-1)).timeInMillis,
                        request.channelId
                    )
                    // retry is changed on the caller's request object itself, so the count carries
                    // over to the next call that reuses it.
                    request.retry++
                    return flowOf(programs)
                }

                endDayCalendar < (request.endDate ?: currentTimeMillis()) && request.retry < request.maxRetry -> {
                    Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByRequest channelId: ${request.channelId} startDate: ${request.startDate} endDate: ${request.endDate} programs endDayCalendar control -> fetchRemote (retry: ${request.retry})")
                    fetchRemote(
                        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(1)).timeInMillis,
                        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(1)).timeInMillis,
                        request.channelId
                    )
                    request.retry++
                    return flowOf(programs)
                }
            }
        }

        // Fetches more when a limit is set and fewer programs than that limit were found. The day
        // offset grows with retry, for example getCalendarFromCurrent(2) when startDate is set and
        // getCalendarFromCurrent(-2) when only endDate is set.
        if (request.limit != null && !programs.isNullOrEmpty() && programs.size < request.limit!! && request.retry < request.maxRetry
        ) {
            when {
                request.startDate != null -> {
                    Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByRequest channelId: ${request.channelId} startDate: ${request.startDate} endDate: ${request.endDate} final request startDate != null -> fetchRemote (retry: ${request.retry})")
                    fetchRemote(
                        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(request.retry)).timeInMillis,
                        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(request.retry)).timeInMillis,
                        request.channelId
                    )
                }

                request.endDate != null -> {
                    Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getProgramsByRequest channelId: ${request.channelId} startDate: ${request.startDate} endDate: ${request.endDate} final request endDate != null -> fetchRemote (retry: ${request.retry})")
                    fetchRemote(
                        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(request.retry * -1)).timeInMillis,
                        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(request.retry * -1)).timeInMillis,
                        request.channelId
                    )
                }
            }
            // Incremented even when both request dates are null and no fetch ran, so the retry cap
            // is still reached.
            request.retry++
            return flowOf(programs)
        } else {
            return flowOf(programs)
        }
    }

    /**
     * Passes the remote flow through; nothing is stored.
     */
    override suspend fun getCatchupInformation(program: Program): Flow<LiveInfo> {
        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getCatchupInformation program: ${program.id}")
        return remote.getCatchUpLiveInfo(program)
    }

    /**
     * Passes the remote flow through; nothing is stored.
     */
    override suspend fun getStartOverInformation(
        assetLive: AssetLive,
        program: Program
    ): Flow<LiveInfo> {
        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getStartOverInformation program: ${program.id}")
        return remote.getStartOverInfo(assetLive, program)
    }

    /**
     * Channels are removed before schedules, and the Unit flow is returned only after both
     * removals finish.
     */
    override suspend fun clearAll(): Flow<Unit> {
        Log.d("REQUESTS_PERFORMANCE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl clearAll -> removeAll channels")
        localChannel.removeAll()
        local.removeAll()
        return flowOf(Unit)
    }

    /**
     * Passes on the remote value as-is, including null.
     */
    override suspend fun getTimeShiftingService(): Long? {
        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl getTimeShiftingService")
        return remote.getTimeShiftingAvailability()
    }


    /**
     * Maps each list emitted by the remote flow through updatePrograms and passes the same list
     * on.
     */
    private suspend fun fetchRemoteNoFlow(
        startDate: Long,
        endDate: Long,
        channelId: String
    ): Flow<List<Program>> {
        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl fetchRemoteNoFlow channelId: $channelId startDate: $startDate endDate: $endDate")
        return remote.getProgramByChannelId(startDate, endDate, channelId)
            .flowFlatMap { updatePrograms(it); it }
    }

    /**
     * Suspends until the remote flow completes, so a caller that re-queries local afterward sees
     * the written rows. Remote errors are not caught here and reach the caller.
     */
    private suspend fun fetchRemote(
        startDate: Long,
        endDate: Long,
        channelId: String,
        channelIsPayPerView: Boolean? = null
    ) {
        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl fetchRemote channelId: $channelId startDate: $startDate endDate: $endDate")
        // withContext does not return until its async child completes, so the remote call finishes
        // on the IO dispatcher and the await below returns the already-built flow.
        val deferredRequest = withContext(Dispatchers.IO) {
            async { remote.getProgramByChannelId(startDate, endDate, channelId) }
        }
        val response = deferredRequest.await()
        // Collection runs in the caller's context, and each emitted list is written before the
        // next is taken.
        response.collect {
            updatePrograms(it)
        }
    }

    /**
     * Writes through local.updateChannels; any exception is caught and only its message printed,
     * so callers carry on and re-query without seeing the error.
     */
    private fun updatePrograms(elements: List<Program>) {
        Log.d("STEP_ISSUE", "PROGRAMS_ISSUE ProgramTvRepositoryImpl updatePrograms for channelId: ${elements.firstOrNull()?.channelId} programs size ${elements.size}")
        try {
            local.updateChannels(elements)
        } catch (e: Exception) {
            print(e.message)
        }
    }
}
