/*
 * Runs the download data source against an in-memory Room database built from the app's schema, so
 * each test starts with empty task and event tables, and the database is closed after each test.
 * Tasks and events go through separate DAOs taken from the same database. Every data source call
 * returns a Flow, and the tests read only its first emission inside runBlocking.
 */
package com.galnevex.network.db.downloads

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.network.db.AppDataBase
import com.galnevex.network.db.datasource.downloads.DownloadLocalDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadLocalDataSourceTest {
    /**
     * Room otherwise refuses queries on the main thread, which is the thread runBlocking blocks
     * here.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDataBase::class.java)
        .allowMainThreadQueries().build()
    private val downloads = DownloadLocalDataSource(db.downloadTaskDao, db.downloadEventDao)

    @After
    fun close() = db.close()

    @Test
    fun tasksRoundTripAndKeepTheirIdAndEventOnUpdate() = runBlocking {
        val added = downloads.addTask(DownloadTask(assetId = "a1", userId = "u", eventDownloadId = 5, quality = 1)).first()
        assertTrue(added.id > 0)
        downloads.addTask(DownloadTask(assetId = "a2", quality = 1, progress = 100)).first()

        // updateTask emits the row as it was before the update, hence progress 0. The new task has
        // no id and no event, yet the reread row keeps its id and event 5 and takes progress 100.
        // So the update matches the stored row by asset and quality, not by id.
        val before = downloads.updateTask(DownloadTask(assetId = "a1", quality = 1, progress = 100)).first()
        assertEquals(0, before.progress)
        val after = downloads.getTaskById(added.id).first()
        assertEquals(listOf(added.id, 5, 100), listOf(after.id, after.eventDownloadId, after.progress))
        // Both tasks count as completed: a1 through its update to progress 100, and a2 from its
        // insertion.
        assertEquals(listOf("a1", "a2"), downloads.getCompletedTasks().first().map { it.assetId })

        downloads.deleteTask("a1")
        assertEquals(listOf("a2"), downloads.getAllTasks().first().map { it.assetId })
        // After the delete there is no row for that asset and quality, so the lookup flow fails
        // instead of emitting.
        assertTrue(runCatching { downloads.getTaskByAssetIdAndQuality("a1", 1).first() }.isFailure)
    }

    @Test
    fun eventsRoundTripBySeriesAndExternalId() = runBlocking {
        val episode = downloads.addEvent(DownloadEvent(seriesId = "s", eventExternalId = "e1", name = "Episode 1", seasonNumber = 1)).first()
        downloads.addEvent(DownloadEvent(seriesId = "s", eventExternalId = "e2", name = "Episode 2")).first()
        downloads.addEvent(DownloadEvent(eventExternalId = "film", name = "Film")).first()
        assertEquals(episode, downloads.getEventById(episode.id).first())
        assertEquals(listOf("e1", "e2"), downloads.getEventsBySeriesId("s").first().map { it.eventExternalId })

        // The copy resets id to 0, yet the new path is read back under external id e1, so this
        // update does not depend on the row id.
        downloads.updateEvent(episode.copy(id = 0, path = "/files/e1")).first()
        assertEquals("/files/e1", downloads.getEventByExternalId("e1", 0).first().path)

        downloads.deleteEvent(episode.id)
        // Events can be deleted by row id or by external id, which leaves only the second episode.
        downloads.deleteEventByExternalId("film")
        assertEquals(listOf("e2"), downloads.getAllEvents().first().map { it.eventExternalId })
    }
}
