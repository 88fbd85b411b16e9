/*
 * Implements the download repository as a thin pass-through. Only video download info and the
 * download asset come from the remote source, while every task and event read, write and delete
 * goes to the local downloads store. Each method returns the store's flow as is, and nullable
 * flows mark lookups that may find nothing.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.download.DownloadInfo
import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.network.cloud.datasource.DownloadRemoteDataSource
import com.galnevex.network.cloud.repository.DownloadRepository
import com.galnevex.network.db.datasource.downloads.DownloadsInterface

import kotlinx.coroutines.flow.Flow

class DownloadRepositoryImpl(
    private val downloadRemoteDataSource: DownloadRemoteDataSource,
    private val downloadLocalDataSource: DownloadsInterface
) : DownloadRepository {
    /**
     * One of the two remote calls; nothing fetched here is cached locally.
     */
    override suspend fun getVideoDownloadInfo(param: String): Flow<DownloadInfo> {
        return downloadRemoteDataSource.getVideoDownloadInfo(param)
    }

    override suspend fun getVideoDownloadAsset(id: String): Flow<AssetVod?> {
        return downloadRemoteDataSource.getVideoDownloadAsset(id)
    }

    override suspend fun insertDownloadTask(task: DownloadTask): Flow<DownloadTask> {
        return downloadLocalDataSource.addTask(task)
    }

    /**
     * Like insertDownloadTask, the returned flow comes straight from the store with no remote
     * sync.
     */
    override suspend fun updateDownloadTask(task: DownloadTask): Flow<DownloadTask> {
        return downloadLocalDataSource.updateTask(task)
    }

    override suspend fun getDownloadTask(taskId: Int): Flow<DownloadTask?> {
        return downloadLocalDataSource.getTaskById(taskId)
    }

    /**
     * A task is matched on both asset id and quality, so one asset can have a task per quality;
     * the nullable result allows for no match.
     */
    override suspend fun getDownloadTaskByAssetIdAndQuality(
        assetId: String,
        quality: Int
    ): Flow<DownloadTask?> {
        return downloadLocalDataSource.getTaskByAssetIdAndQuality(assetId, quality)
    }

    override suspend fun getAllDownloadTasks(): Flow<List<DownloadTask>> {
        return downloadLocalDataSource.getAllTasks()
    }


    /**
     * Only task.assetId is passed, so deletion is keyed by asset id rather than by the Int id that
     * getDownloadTask looks up.
     */
    override suspend fun removeDownloadTask(task: DownloadTask) {
        downloadLocalDataSource.deleteTask(task.assetId)
    }

    override suspend fun addDownloadEvent(event: DownloadEvent): Flow<DownloadEvent> {
        return downloadLocalDataSource.addEvent(event)
    }

    override suspend fun getDownloadEvent(eventId: Int): Flow<DownloadEvent?> {
        return downloadLocalDataSource.getEventById(eventId)

    }

    override suspend fun removeDownloadEvent(eventId: Int) {
        downloadLocalDataSource.deleteEvent(eventId)
    }

    /**
     * The assetId argument is passed as the event's external id, and unlike
     * getDownloadEventByExternalId no quality narrows the match.
     */
    override suspend fun removeDownloadEventByExternalId(assetId: String) {
        downloadLocalDataSource.deleteEventByExternalId(assetId)
    }

    override suspend fun getDownloadEventByExternalId(
        eventExternalId: String,
        quality: Int
    ): Flow<DownloadEvent?> {
        return downloadLocalDataSource.getEventByExternalId(eventExternalId,quality)
    }

    override suspend fun getAllDownloadEvents(): Flow<List<DownloadEvent>> {
        return downloadLocalDataSource.getAllEvents()
    }

    override suspend fun updateDownloadEvent(event: DownloadEvent): Flow<DownloadEvent> {
        return downloadLocalDataSource.updateEvent(event)
    }

    override suspend fun getDownloadsBySeriesId(seriesId: String): Flow<List<DownloadEvent>> {
        return downloadLocalDataSource.getEventsBySeriesId(seriesId)
    }

}
