/*
 * Room queries over download events. An event is looked up by external id and quality, by row id,
 * or by series, and deleting by external id removes it at every quality. Single-row lookups return
 * null when nothing matches.
 */
package com.galnevex.network.db.dao.downloads

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.dao.BaseDao
import com.galnevex.network.db.model.download.RDownloadEvent

@Dao
interface DownloadEventDao : BaseDao<RDownloadEvent> {
    /**
     * A given external id can have one row per quality, so both values are needed to pick a single
     * event.
     */
    @Query("SELECT * FROM download_event WHERE eventExternalId = :eventExternalId AND quality = :quality")
    fun getEventByExternalId(eventExternalId: String, quality: Int): RDownloadEvent?

    @Query("SELECT * FROM download_event WHERE id = :id")
    fun getEventById(id: Int): RDownloadEvent?

    @Query("SELECT * FROM download_event")
    fun getAllEvents(): List<RDownloadEvent>

    @Query("SELECT * FROM download_event WHERE seriesId = :seriesId")
    fun getEventsBySeriesId(seriesId: String): List<RDownloadEvent>

    /**
     * Removes all qualities of the event together.
     */
    @Query("DELETE FROM download_event WHERE eventExternalId = :eventExternalId")
    fun deleteByExternalId(eventExternalId: String)
}
