/*
 * Loads pages of recordings of one type, optionally narrowed to a series, using a fixed page size.
 * The private constructor means sources come only from the nested factory, which hands its own
 * constructor values to each source it creates.
 */
package com.galnevex.core.datasource.recordings

import androidx.paging.DataSource

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.core.pagination.PaginationDataSource
import com.galnevex.core.pagination.PaginationFactory
import com.galnevex.core.usecases.GetRecordingsUseCase

import kotlinx.coroutines.CoroutineScope

class RecordingDataSource private constructor(
    private val scope: CoroutineScope,
    private val getRecordingsUseCase: GetRecordingsUseCase,
    private val recordingType: RecordingType,
    private val seriesId: String? = null,
    private val limit: Int
): PaginationDataSource<IAsset>(scope) {
    /**
     * The page goes to the use case unchanged. Failures are not swallowed: the error given to
     * onError is rethrown from inside that callback, so the page callback is never called for it.
     */
    override suspend fun call(page: Int, callback: (List<IAsset>) -> Unit) {
        getRecordingsUseCase(
            GetRecordingsUseCase.Params(page, recordingType, seriesId, limit),
            onSuccess = {
                callback(it)
            },
            onError = {
                throw it
            }
        )
    }

    /**
     * Keeps the same five arguments and builds a new RecordingDataSource from them on every
     * getDataSource call. Each source therefore starts with the same type, series and limit.
     */
    class RecordingDataFactory(
        private val scope: CoroutineScope,
        private val getRecordingsUseCase: GetRecordingsUseCase,
        private val recordingType: RecordingType,
        private val seriesId: String? = null,
        private val limit: Int
    ) : PaginationFactory<IAsset>() {
        override fun getDataSource(): DataSource<Int, IAsset> =
            RecordingDataSource(scope, getRecordingsUseCase, recordingType, seriesId, limit)
    }
}
