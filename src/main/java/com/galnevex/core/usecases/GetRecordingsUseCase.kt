package com.galnevex.core.usecases

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Lists the user's recordings of one type, page by page. It can be used as a flow use case or
 * through callbacks from code without a coroutine.
 */
class GetRecordingsUseCase(
    private val recordingRemoteDataSource: RecordingRemoteDataSource
) : FlowUseCase<PaginableList<IAsset>, GetRecordingsUseCase.Params>() {

    override suspend fun execute(
        params: Params
    ): Flow<PaginableList<IAsset>> {
        // Params are passed to the data source field by field, in page, type, seriesId, limit
        // order.
        return recordingRemoteDataSource.getRecordingsByType(
            params.page,
            params.type,
            params.seriesId,
            params.limit
        )
    }

    /**
     * By default there is no series filter and the page size is 25. The callback helpers always
     * ask for page 0.
     */
    data class Params(
        val page: Int,
        val type: RecordingType,
        val seriesId: String? = null,
        val limit: Int = 25
    )

    /**
     * The first page of new, scheduled and finished recordings, reported to callbacks for callers
     * outside a coroutine.
     */
    fun recordNew(success: (PaginableList<IAsset>) -> Unit, failure: (Throwable) -> Unit) =
        record(RecordingType.NEW, success, failure)

    /**
     * This reports the RECORDING type through the same callback path as recordNew.
     */
    fun recordProgram(success: (PaginableList<IAsset>) -> Unit, failure: (Throwable) -> Unit) =
        record(RecordingType.RECORDING, success, failure)

    /**
     * This reports the RECORDED type through the same callback path as recordNew.
     */
    fun recordRecorded(success: (PaginableList<IAsset>) -> Unit, failure: (Throwable) -> Unit) =
        record(RecordingType.RECORDED, success, failure)

    private fun record(type: RecordingType, success: (PaginableList<IAsset>) -> Unit, failure: (Throwable) -> Unit) {
        /**
         * The call returns at once. Each call creates its own IO scope, so the request is not
         * cancelled with any caller, and both callbacks are handed to the inherited invoke.
         */
        CoroutineScope(Dispatchers.IO).launch { invoke(Params(0, type), success, failure) }
    }
}
