package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import kotlinx.coroutines.flow.Flow

/**
 * Schedules the recording of a program; the response tells whether the server took it.
 */
class DoProgramRecordingEventSimpleResponseUseCase(
    private val recordingRemoteDataSource: RecordingRemoteDataSource
) : FlowUseCase<SimpleResponse, String>() {

    override suspend fun execute(params: String): Flow<SimpleResponse> =
        recordingRemoteDataSource.programRecordingEventWithSimpleResponse(params)
}
