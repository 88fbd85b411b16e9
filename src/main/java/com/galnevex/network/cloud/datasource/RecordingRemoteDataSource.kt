/*
 * Remote recording operations: paged listing, scheduling and cancelling single events or series,
 * locking, quota, deletion and playback position. The commands that return Unit give callers no
 * result to inspect, while the WithSimpleResponse variants and setRecordingPosition return a
 * SimpleResponse flow.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.quota.Quota
import com.galnevex.common.domain.subscription.SimpleResponse
import kotlinx.coroutines.flow.Flow

interface RecordingRemoteDataSource {
    /**
     * seriesId and limit may be null; page selects which page of the PaginableList comes back.
     */
    suspend fun getRecordingsByType(page: Int, type: RecordingType, seriesId: String?, limit: Int?): Flow<PaginableList<IAsset>>
    suspend fun getRecordingById(id: String): Flow<IAsset>
    suspend fun programRecordingEvent(programmeId: String)
    suspend fun programRecordingSeries(seriesId: String, programmeId: String)
    suspend fun cancelRecordingEvent(content: String)
    suspend fun cancelRecordingSeries(serieId: String)
    suspend fun lockEvent(programeeId: String, lock: Boolean)
    suspend fun getQuota(): Flow<Quota>
    suspend fun getSeries(): Flow<PaginableList<IAsset>>
    suspend fun deleteAllPrograms()
    suspend fun deleteSerieDeleteContent(seriesId: String)
    suspend fun programRecordingEventWithSimpleResponse(programId: String): Flow<SimpleResponse>
    suspend fun cancelRecordingEventWithSimpleResponse(recordingId: String): Flow<SimpleResponse>
    suspend fun setRecordingPosition(recordingId: String, position: Int): Flow<SimpleResponse>
}
