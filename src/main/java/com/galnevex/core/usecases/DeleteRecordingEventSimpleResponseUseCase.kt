/*
 * Cancels the recording of a program through the remote data source and returns the server's
 * SimpleResponse flow. DeleteRecordingEvent only emits Unit, whereas here the caller can read the
 * result.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import kotlinx.coroutines.flow.Flow

class DeleteRecordingEventSimpleResponseUseCase(
    private val recordingRemoteDataSource: RecordingRemoteDataSource
) : FlowUseCase<SimpleResponse, String>() {

    override suspend fun execute(params: String): Flow<SimpleResponse> =
        recordingRemoteDataSource.cancelRecordingEventWithSimpleResponse(params)
}
