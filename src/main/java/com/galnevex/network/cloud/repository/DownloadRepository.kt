/*
 * Declares lookups of video download info and download assets, plus create, read, update and
 * delete operations for DownloadEvent and DownloadTask records. Single-record getters emit
 * nullable values, so a missing record can arrive as null. Add, insert and update calls emit the
 * record type. The removals suspend without returning anything.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.download.DownloadInfo
import com.galnevex.common.domain.download.DownloadTask
import kotlinx.coroutines.flow.Flow

interface DownloadRepository {

    suspend fun getVideoDownloadInfo(param: String): Flow<DownloadInfo>
    suspend fun getVideoDownloadAsset(id: String): Flow<AssetVod?>

    // DownloadEvent
    suspend fun getDownloadEvent(eventId: Int): Flow<DownloadEvent?>
    /**
     * An event can be looked up by its Int id or, as here, by an external id paired with an Int
     * quality.
     */
    suspend fun getDownloadEventByExternalId(eventExternalId: String, quality: Int): Flow<DownloadEvent?>
    suspend fun addDownloadEvent(event: DownloadEvent): Flow<DownloadEvent>
    suspend fun updateDownloadEvent(event: DownloadEvent): Flow<DownloadEvent>
    suspend fun removeDownloadEvent(eventId: Int)
    suspend fun removeDownloadEventByExternalId(assetId: String)
    suspend fun getAllDownloadEvents(): Flow<List<DownloadEvent>>
    suspend fun getDownloadsBySeriesId(seriesId: String): Flow<List<DownloadEvent>>
    suspend fun getAllDownloadTasks(): Flow<List<DownloadTask>>
    suspend fun getDownloadTask(taskId : Int): Flow<DownloadTask?>
    /**
     * Matching needs both the asset id and the Int quality.
     */
    suspend fun getDownloadTaskByAssetIdAndQuality(assetId: String, quality: Int): Flow<DownloadTask?>
    suspend fun insertDownloadTask(task: DownloadTask): Flow<DownloadTask>
    suspend fun updateDownloadTask(task: DownloadTask): Flow<DownloadTask>

    /**
     * Takes the whole DownloadTask, unlike removeDownloadEvent, which takes only an Int id.
     */
    suspend fun removeDownloadTask(task: DownloadTask)

}
