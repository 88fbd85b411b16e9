package com.galnevex.network.db.datasource.downloads

import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.network.db.dao.downloads.DownloadEventDao
import com.galnevex.network.db.dao.downloads.DownloadTaskDao
import com.galnevex.network.db.model.download.RDownloadEvent.Companion.toDBModel
import com.galnevex.network.db.model.download.RDownloadTask.Companion.toDBModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class DownloadLocalDataSource(
    private val downloadTaskDao: DownloadTaskDao,
    private val downloadEventDao: DownloadEventDao
) : DownloadsInterface {
    override fun addTask(task: DownloadTask): Flow<DownloadTask> {
        return flow {
            // The inserted model is not returned; the row is read back by asset id and quality so
            // the emitted task carries the values as stored, including its database id.
            downloadTaskDao.insert(task.toDBModel())
            val task =
                downloadTaskDao.getTaskByAssetIdAndQuality(task.assetId, task.quality)?.toDomain()
                    ?: throw Exception("Task couldn't be created")
            emit(task)
        }
    }

    override fun updateTask(task: DownloadTask): Flow<DownloadTask> {

        return flow {
            // The stored row is matched by asset id and quality, not by the incoming id, so the
            // caller's task need not know its database id.
            val oldTask = downloadTaskDao.getTaskByAssetIdAndQuality(task.assetId, task.quality)
                ?: throw Exception("Task couldn't be updated")

            // The id and eventDownloadId are copied from the stored row so the update hits that
            // same row and keeps its event link. Other fields come from the new task.
            downloadTaskDao.update(
                task.copy(
                    id = oldTask.id,
                    eventDownloadId = oldTask.eventDownloadId
                ).toDBModel()
            )
            // This emits the task as it was before the update, not the new values.
            emit(oldTask.toDomain())
        }

    }

    override fun getTaskById(taskId: Int): Flow<DownloadTask> {
        return flow {
            val task = downloadTaskDao.getTaskById(taskId)?.toDomain()
                ?: throw Exception("Task not found")
            emit(task)
        }
    }

    override fun getTaskByAssetIdAndQuality(assetId: String, quality: Int): Flow<DownloadTask> {
        return flow {
            val task = downloadTaskDao.getTaskByAssetIdAndQuality(assetId, quality)?.toDomain()
                ?: throw Exception("Task not found")
            emit(task)
        }
    }

    override fun getAllTasks(): Flow<List<DownloadTask>> {
        // The query runs when this method is called, not when the flow is collected, so a later
        // change to the table is not seen by this flow.
        val tasks = downloadTaskDao.getAllTasks().map { it.toDomain() }
        return flowOf(tasks)
    }

    override fun getCompletedTasks(): Flow<List<DownloadTask>> {
        val tasks = downloadTaskDao.getCompletedTasks().map { it.toDomain() }
        return flowOf(tasks)
    }

    override fun deleteTask(assetId: String) {
        // The asset id is passed to deleteTasksById.
        downloadTaskDao.deleteTasksById(assetId)
    }

    override fun deleteAllTasks() {
        downloadTaskDao.deleteAll()
    }

    override fun addEvent(event: DownloadEvent): Flow<DownloadEvent> {
        return flow {
            downloadEventDao.insert(event.toDBModel())
            val storedEvent =
                downloadEventDao.getEventByExternalId(event.eventExternalId, event.quality)?.toDomain()
                    ?: throw Exception("Event not found")
            emit(storedEvent)
        }
    }

    override fun getEventById(eventId: Int): Flow<DownloadEvent> {
        return flow {
            val event = downloadEventDao.getEventById(eventId)?.toDomain()
                ?: throw Exception("Event not found")
            emit(event)
        }
    }

    override fun getEventByExternalId(
        eventExternalId: String,
        quality: Int
    ): Flow<DownloadEvent> {
        return flow {
            val event = downloadEventDao.getEventByExternalId(eventExternalId, quality)?.toDomain()
                ?: throw Exception("Event not found")
            emit(event)
        }
    }

    override fun getAllEvents(): Flow<List<DownloadEvent>> {
        val events = downloadEventDao.getAllEvents().map { it.toDomain() }
        return flowOf(events)
    }

    override fun deleteEvent(eventId: Int) {
        // Nothing happens when no event has this id.
        downloadEventDao.getEventById(eventId)?.let { downloadEventDao.delete(it) }
    }

    override fun deleteEventByExternalId(assetId: String) {
        downloadEventDao.deleteByExternalId(assetId)
    }

    override fun deleteAllEvents() {
        // Every event is loaded and then deleted one at a time, giving one delete call per row.
        downloadEventDao.getAllEvents().forEach { downloadEventDao.delete(it) }
    }

    override fun updateEvent(event: DownloadEvent): Flow<DownloadEvent> {
        return flow {
            // The existing event is looked up by external id with quality fixed at 0, whatever
            // quality the incoming event has.
            val oldEvent =
                downloadEventDao.getEventByExternalId(event.eventExternalId, 0)
                    ?: throw Exception("Event couldn't be updated")

            downloadEventDao.update(
                event.copy(
                    id = oldEvent.id
                ).toDBModel()
            )
            // As in updateTask, the emitted event holds the values from before the update.
            emit(oldEvent.toDomain())
        }
    }

    override fun getEventsBySeriesId(seriesId: String): Flow<List<DownloadEvent>> {
        val events = downloadEventDao.getEventsBySeriesId(seriesId).map { it.toDomain() }
        return flowOf(events)
    }


}
