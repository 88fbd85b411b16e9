/*
 * Sets or clears a recording's lock through the remote data source and emits Unit after the call
 * returns; the call is made only when the flow is collected.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Protects (lock) a recording from deletion, or lifts the protection.
 */
class DoLockRecordingEvent(
    private val recordingRemoteDataSource: RecordingRemoteDataSource
) : FlowUseCase<Unit, DoLockRecordingEvent.Params>() {

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        // An exception here reaches the collector instead of Unit.
        recordingRemoteDataSource.lockEvent(params.id, params.lock)
        emit(Unit)
    }

    data class Params(val id: String, val lock: Boolean)
}
