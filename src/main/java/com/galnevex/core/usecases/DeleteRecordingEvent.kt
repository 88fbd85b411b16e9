package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cancels or deletes the recording of the program with the given id.
 */
class DeleteRecordingEvent(
    private val recordingRemoteDataSource: RecordingRemoteDataSource
) : FlowUseCase<Unit, String>() {

    override suspend fun execute(params: String): Flow<Unit> = flow {
        recordingRemoteDataSource.cancelRecordingEvent(params)
        emit(Unit)
    }
}
