package com.galnevex.network.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.asset.AssetFilter
import com.galnevex.common.domain.asset.AssetResponse

/**
 * The default ttl depends on whether the response filters include NO_CACHE.
 */
@Entity(tableName = "rails")
data class RRailModel(
    @PrimaryKey val url: String,
    val response: AssetResponse,
    val ttl: Long = createTimeStamp(response.filters.contains(AssetFilter.NO_CACHE))
)

// How long a stored rail response is served, in minutes.
private const val TIME_TO_LIVE = 60L

/**
 * The time until which a stored rail response is served: now for a response that must not be
 * cached, else TIME_TO_LIVE minutes from now.
 */
fun createTimeStamp(noCache: Boolean): Long =
    DateUtils.getTimeToLiveToCurrentDate(if (noCache) 0L else TIME_TO_LIVE)
