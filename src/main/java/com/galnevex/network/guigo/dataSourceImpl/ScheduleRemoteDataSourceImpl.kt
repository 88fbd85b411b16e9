/*
 * Fetches channel schedules and playback info from ChannelsApi and maps them into domain Program
 * and LiveInfo objects, passing the injected PreferenceService and Client into each schedule
 * mapping. The schedule flows emit one list, or nothing if the call throws, because the exception
 * is logged and swallowed inside the flow. The catch-up and start-over flows run a blocking
 * execute() call, throw when the body reports INVALID_PROGRAM_ID, and emit only for a successful
 * response with a body. The time-shifting lookup stores the catch-up window in preferences and
 * then reads it back.
 */
package com.galnevex.network.guigo.dataSourceImpl

import android.util.Log
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.network.cloud.datasource.ScheduleRemoteDataSource
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.domain.Client
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeUnit

internal open class ScheduleRemoteDataSourceImpl(
    private val channelsApi: ChannelsApi,
    private val preferenceService: PreferenceService,
    private val client: Client,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : ScheduleRemoteDataSource {

    override suspend fun getProgramByChannelId(
        startDate: Long,
        endDate: Long,
        channelId: String
    ): Flow<List<Program>> {
        // The flow is cold, so the request runs only when it is collected. The programs of every
        // returned schedule are mapped and flattened into a single list, which is emitted once.
        return flow<List<Program>> {
            try {
                channelsApi.getSimpleSchedules(
                    start_date = startDate,
                    end_date = endDate,
                    channel_external_ids = channelId
                ).response.map { schedule ->
                    schedule.programs.map { program ->
                        program.toDomain(
                            channelId = channelId,
                            preferenceService = preferenceService,
                            extended = false,
                            client = client
                        )
                    }
                }.flatten().apply {
                    emit(this)
                }

            } catch (exception: Exception) {
                // A failed call is only logged at debug level, so the flow completes without
                // emitting and without passing the error to the collector.
                Log.println(Log.DEBUG, "ScheduleRemote", exception.toString())
            }
        }
    }

    override suspend fun getNextProgram(startDate: Long, endDate: Long, channelId: String): Program? {
        return try {
            val response = channelsApi.getNextSchedule(
                channel_external_ids = channelId,
                start_date = startDate,
                end_date = endDate
            )
            // Only the first schedule entry is mapped. An empty response or any exception gives
            // null.
            response.response.firstOrNull()?.toDomainProgram(
                channelId = channelId,
                preferenceService = preferenceService,
                isExtended = false,
                client = client
            )
        } catch (exception: Exception) {
            null
        }
    }

    override suspend fun getExtendedProgramByChannelId(
        startDate: Long,
        endDate: Long,
        channelId: String
    ): Flow<List<Program>> {
        return flow {
            try {
                // The full schedule endpoint returns programs directly, not nested in schedules,
                // and each one is mapped with isExtended = true.
                val programs = channelsApi.getSchedules(
                    start_date = startDate,
                    end_date = endDate,
                    channel_external_ids = channelId
                ).response.map { program ->
                    program.toDomainProgram(
                        channelId = channelId,
                        preferenceService = preferenceService,
                        isExtended = true,
                        client = client
                    )
                }
                emit(programs)
            } catch (exception: Exception) {
                Log.println(Log.DEBUG, "ScheduleRemote", exception.toString())
            }
        }
    }

    override suspend fun getCatchUpLiveInfo(program: Program): Flow<LiveInfo> {
        return flow {
            val secureId = clientConfigurationProvider.secureId
            // The id choice traced: "4521" parses to an Int and is sent as program_id. "ep-4521"
            // and "3000000000" (outside Int range) parse to null and are sent as
            // program_external_id.
            val referenceId = program.referenceProgramId.ifNullOrEmptyDefault(program.id)

            // Non-numeric ids are sent as asset ids, numeric ones as external program ids
            val response = if (referenceId.toIntOrNull() == null) {
                // execute() blocks the collecting coroutine until the HTTP response arrives.
                channelsApi.getLivePlayingInfo(
                    serial_number = secureId,
                    channel_external_id = program.channelId,
                    timeShifting = "catchup",
                    program_external_id = referenceId
                ).execute()
            } else {
                channelsApi.getLivePlayingInfo(
                    serial_number = secureId,
                    channel_external_id = program.channelId,
                    timeShifting = "catchup",
                    program_id = referenceId
                ).execute()
            }

            val responseCode = response.body()?.response?.code
            // This is checked before isSuccessful, so whenever a body carries this code, the
            // exception reaches the collector whatever the HTTP status.
            if (responseCode == "INVALID_PROGRAM_ID") throw Exception("INVALID_PROGRAM_ID")

            // An unsuccessful response, or one without a body, ends the flow with no emission.
            if (response.isSuccessful) {
                response.body()?.let {
                    emit(it.response.toDomain())
                }
            }
        }
    }

    override suspend fun getStartOverInfo(assetLive: AssetLive?, program: Program): Flow<LiveInfo> {
        return flow {
            val secureId = clientConfigurationProvider.secureId

            // The arguments are passed by position and use referenceProgramId directly, without
            // the program.id fallback used for catch-up.
            val response = channelsApi.getLivePlayingInfo(
                secureId, program.channelId, "stov", program.referenceProgramId
            ).execute()

            val responseCode = response.body()?.response?.code
            if (responseCode == "INVALID_PROGRAM_ID") throw Exception("INVALID_PROGRAM_ID")

            if (response.isSuccessful) {
                response.body()?.let {
                    emit(it.response.toDomain())
                }
            }
        }
    }

    override suspend fun getTimeShiftingAvailability(): Long? {
        // This call is not wrapped in try, so API failures propagate to the caller.
        val cuAvailability = channelsApi.getTimeShiftingServicesConfig().response.catchUpAvailabilityPeriodInHours

        // For example, "72" becomes 72 hours, so 259,200,000 ms is stored. A non-numeric value
        // stores -1 instead.
        val hours = cuAvailability.toIntOrNull()
        if (hours != null) {
            preferenceService.setCuAvailabilityInMillis(TimeUnit.HOURS.toMillis(hours.toLong()))
        } else {
            preferenceService.setCuAvailabilityInMillis(-1L)
        }

        // The method returns what PreferenceService reads back, not the value computed here.
        return preferenceService.getCuAvailabilityInMillis()
    }
}
