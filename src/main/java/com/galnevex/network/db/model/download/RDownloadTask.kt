/*
 * Holds one download task as a row in the Room table download_task and maps it to and from the
 * domain DownloadTask, copying all eight fields by position in both directions.
 */
package com.galnevex.network.db.model.download

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.galnevex.common.domain.download.DownloadTask

@Entity(tableName = "download_task")
data class RDownloadTask(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var assetId: String,
    var userId: String,
    var eventDownloadId: Int,
    var quality: Int,
    var progress: Int,
    var isDeleted: Boolean,
    var createdAt: String,
) {
    /**
     * Room skips this placeholder constructor; its defaults give an id of 0 and isDeleted false.
     */
    @Ignore
    constructor() : this(0, "", "", 0, 0, 0, false, "")

    companion object {
        fun DownloadTask.toDBModel(): RDownloadTask {
            return RDownloadTask(
                id,
                assetId,
                userId,
                eventDownloadId,
                quality,
                progress,
                isDeleted,
                createdAt,
            )
        }
    }

    /**
     * eventDownloadId is copied as a plain Int; this entity declares no foreign key to any other
     * table.
     */
    fun toDomain(): DownloadTask {
        return DownloadTask(
            id,
            assetId,
            userId,
            eventDownloadId,
            quality,
            progress,
            isDeleted,
            createdAt,
        )
    }
}
