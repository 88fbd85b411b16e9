/*
 * Deletes a series' recordings through the remote data source and emits Unit once the call
 * returns.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Deletes the recordings of the series with the given id.
 */
class DeleteRecordingSerie(
    private val recordingRemoteDataSource: RecordingRemoteDataSource
) : FlowUseCase<Unit, String>() {

    override suspend fun execute(params: String): Flow<Unit> = flow {
        // This is called lazily when the flow is collected; an exception here ends the flow before
        // Unit is emitted.
        recordingRemoteDataSource.deleteSerieDeleteContent(params)
        emit(Unit)
    }
}
