/*
 * Room queries over download tasks. A task is found by asset id and quality or by row id,
 * completed tasks are those whose progress is exactly 100, and the deletes remove one asset's
 * tasks or every task. Single-row lookups return null when nothing matches.
 */
package com.galnevex.network.db.dao.downloads

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.dao.BaseDao
import com.galnevex.network.db.model.download.RDownloadTask

@Dao
interface DownloadTaskDao : BaseDao<RDownloadTask> {
    /**
     * One asset may have a task per quality, so both values pick out a single task.
     */
    @Query("SELECT * FROM download_task WHERE assetId = :assetId AND quality = :quality")
    fun getTaskByAssetIdAndQuality(assetId: String, quality: Int): RDownloadTask?

    @Query("SELECT * FROM download_task WHERE id = :id")
    fun getTaskById(id: Int): RDownloadTask?

    @Query("SELECT * FROM download_task")
    fun getAllTasks(): List<RDownloadTask>

    /**
     * Only tasks at exactly 100 count as done; any other value is left out.
     */
    @Query("SELECT * FROM download_task WHERE progress = 100")
    fun getCompletedTasks(): List<RDownloadTask>

    /**
     * Deletes the tasks of the asset, whatever their quality.
     */
    @Query("DELETE FROM download_task WHERE assetId = :assetId")
    fun deleteTasksById(assetId: String)

    /**
     * Clears every task; rows in download_event are left untouched.
     */
    @Query("DELETE FROM download_task")
    fun deleteAll()
}
