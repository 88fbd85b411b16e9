package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Schedules the recording of every program of a series, starting from the given one.
 */
class DoSeriesRecordingEventUseCase(
    private val recordingRemoteDataSource: RecordingRemoteDataSource
) : FlowUseCase<Unit, DoSeriesRecordingEventUseCase.Params>() {

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        recordingRemoteDataSource.programRecordingSeries(params.seriesId, params.programId)
        emit(Unit)
    }

    data class Params(val seriesId: String, val programId: String)
}
