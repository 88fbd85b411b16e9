/*
 * Reads the recording quota straight from the remote data source. The callback overload starts the
 * same flow path, so code that is not suspending can use it.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.quota.Quota
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The household's recording quota. execute reports it to callbacks, for callers outside a
 * coroutine.
 */
class GetRecordingQuotaUseCase(
    private val recordingRemoteDataSource: RecordingRemoteDataSource
) : FlowUseCase<Quota, Unit>() {

    override suspend fun execute(params: Unit): Flow<Quota> = recordingRemoteDataSource.getQuota()

    fun execute(success: (Quota) -> Unit, failure: (Throwable) -> Unit) {
        // The call returns at once. The work runs in a new coroutine on the IO dispatcher, in a
        // scope made per call that the class does not keep.
        CoroutineScope(Dispatchers.IO).launch { invoke(Unit, success, failure) }
    }
}
