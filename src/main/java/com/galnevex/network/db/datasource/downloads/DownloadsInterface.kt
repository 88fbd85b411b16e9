/*
 * Declares the storage contract for download tasks and download events. Add, update and lookup
 * methods return Flows of the stored value, and single lookups emit null when nothing matches.
 * Deletes return nothing. Tasks are found by id or by asset id plus quality. Events are found by
 * id, by external id plus quality, or by series id.
 */
package com.galnevex.network.db.datasource.downloads

import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.download.DownloadTask
import kotlinx.coroutines.flow.Flow

interface DownloadsInterface {
    fun addTask(task: DownloadTask): Flow<DownloadTask>
    fun updateTask(task: DownloadTask): Flow<DownloadTask>
    fun getTaskByAssetIdAndQuality(assetId: String, quality: Int): Flow<DownloadTask?>
    fun getTaskById(taskId: Int): Flow<DownloadTask?>
    fun deleteTask(assetId: String)
    fun deleteAllTasks()
    fun getCompletedTasks(): Flow<List<DownloadTask>>
    fun getAllTasks(): Flow<List<DownloadTask>>

    fun addEvent(event: DownloadEvent): Flow<DownloadEvent>
    fun updateEvent(event: DownloadEvent): Flow<DownloadEvent>
    fun getEventById(eventId: Int): Flow<DownloadEvent?>
    fun getEventByExternalId(eventExternalId: String, quality: Int): Flow<DownloadEvent?>
    fun getAllEvents(): Flow<List<DownloadEvent>>
    fun deleteEventByExternalId(assetId: String)
    fun getEventsBySeriesId(seriesId: String): Flow<List<DownloadEvent>>
    fun deleteEvent(eventId: Int)
    fun deleteAllEvents()
}
