/*
 * Schedules a program's recording through the remote data source and emits Unit when the call
 * returns, so the caller gets no server response beyond success or an exception.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Schedules the recording of the program with the given id.
 */
class DoProgramRecordingEventUseCase(
    private val recordingRemoteDataSource: RecordingRemoteDataSource
) : FlowUseCase<Unit, String>() {

    override suspend fun execute(params: String): Flow<Unit> = flow {
        recordingRemoteDataSource.programRecordingEvent(params)
        emit(Unit)
    }
}
