/*
 * Requests catch-up and start-over playback info for a program from the channels API and emits it
 * as a domain LiveInfo through a cold Flow. Each method reads the secure id when the flow is
 * collected and makes a synchronous execute() call. A response code of INVALID_PROGRAM_ID ends the
 * flow with an exception. Otherwise a value is emitted only for a successful response with a body.
 */
package com.galnevex.network.guigo.dataSourceImpl.avatel

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.dataSourceImpl.ScheduleRemoteDataSourceImpl
import com.galnevex.network.guigo.domain.Client
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ScheduleRemoteDataSourceAvatelImpl(private val channelsApi: ChannelsApi,
                                         preferenceService: PreferenceService,
                                         private val clientConfigurationProvider: ClientConfigurationProvider
): ScheduleRemoteDataSourceImpl(
    channelsApi,
    preferenceService,
    Client.AVATEL,clientConfigurationProvider) {

    override suspend fun getCatchUpLiveInfo(program: Program): Flow<LiveInfo> = flow {
        val secureId = clientConfigurationProvider.secureId
        // The program's reference id is used, with program.id as the default when it is null or
        // empty.
        val referenceId = program.referenceProgramId.ifNullOrEmptyDefault(program.id)
        // Non-numeric ids and numeric ids are sent in different query parameters
        val liveInfo = if (referenceId.toIntOrNull() == null) {
            // Ids that parse as Int, such as "12345", take the else branch. Ids like "ep-12" or
            // "9999999999", which overflow Int, are sent as program_external_id.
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

        // This check runs before the success check, so the collector gets an error instead of an
        // empty completion.
        if(liveInfo.body()?.response?.code == "INVALID_PROGRAM_ID"){
            throw Exception("INVALID_PROGRAM_ID")
        }

        // When the call fails or the body is null, the flow completes without emitting.
        if (liveInfo.isSuccessful) {
            liveInfo.body()?.let {
                emit(it.response.toDomain())
            }
        }
    }

    override suspend fun getStartOverInfo(assetLive: AssetLive?, program: Program): Flow<LiveInfo> = flow {
        val secureId = clientConfigurationProvider.secureId
        // The reference id is sent as is, with no fallback, always as program_external_id with
        // "stov" time shifting.
        val liveInfo = channelsApi.getLivePlayingInfo(
            serial_number = secureId,
            channel_external_id = program.channelId,
            timeShifting = "stov",
            program_external_id = program.referenceProgramId
        ).execute()

        if(liveInfo.body()?.response?.code == "INVALID_PROGRAM_ID"){
            throw Exception("INVALID_PROGRAM_ID")
        }

        if (liveInfo.isSuccessful) {
            liveInfo.body()?.let {
                emit(it.response.toDomain())
            }
        }
    }
}
