package com.galnevex.network.db.model.download

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.galnevex.common.domain.download.DownloadEvent

@Entity(tableName = "download_event")
data class RDownloadEvent(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var seriesId: String?,
    var imageId: String?,
    var eventExternalId: String,
    var name: String,
    var duration: Long,
    var quality: Int,
    var size: Double,
    var path: String,
    var seasonNumber: Int?,
    var episodeNumber: Int?,
    var expireDate: String,
    var posterVerticalImage: String?,
    var posterHorizontalImage: String?,
    var tvShowName: String?,
    var localServerUrl: String?,
) {
    /**
     * Room ignores this no-arg constructor and builds rows through the primary one; it gives every
     * argument a non-null placeholder, nullable columns included, and an id of 0.
     */
    @Ignore
    constructor() : this(0, "", "", "", "", 0L, 0, 0.0, "", 0, 0, "", "", "", "", "")

    companion object {
        // Declared as an extension inside the companion, so callers must import it from there; the
        // id is passed through, and with autoGenerate an id of 0 lets Room assign one on insert.
        fun DownloadEvent.toDBModel(): RDownloadEvent {
            return RDownloadEvent(
                id,
                seriesId,
                imageId,
                eventExternalId,
                name,
                duration,
                quality,
                size,
                path,
                seasonNumber,
                episodeNumber,
                expireDate,
                posterVerticalImage,
                posterHorizontalImage,
                tvShowName,
                localServerUrl,
            )
        }
    }

    /**
     * Arguments are positional, so reordering parameters here or in DownloadEvent would silently
     * swap same-typed fields, such as the two poster images.
     */
    fun toDomain(): DownloadEvent {
        return DownloadEvent(
            id,
            seriesId,
            imageId,
            eventExternalId,
            name,
            duration,
            quality,
            size,
            path,
            seasonNumber,
            episodeNumber,
            expireDate,
            posterVerticalImage,
            posterHorizontalImage,
            tvShowName,
            localServerUrl,
        )
    }
}
