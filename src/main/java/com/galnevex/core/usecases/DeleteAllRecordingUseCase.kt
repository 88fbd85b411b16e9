/*
 * Deletes all recordings through the remote data source and signals completion with a single Unit.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteAllRecordingUseCase(
    private val recordingRemoteDataSource: RecordingRemoteDataSource
) : FlowUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        // This runs only when the flow is collected; if it throws, nothing is emitted.
        recordingRemoteDataSource.deleteAllPrograms()
        emit(Unit)
    }
}
