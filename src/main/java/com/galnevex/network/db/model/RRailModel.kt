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

// How long a response that must not be cached is still served, in minutes: long enough for the
// reader that stored it to read it back.
private const val NO_CACHE_TIME_TO_LIVE = 1L

/**
 * The time until which a stored rail response is served: NO_CACHE_TIME_TO_LIVE minutes from now
 * for a response that must not be cached, else TIME_TO_LIVE minutes from now.
 */
fun createTimeStamp(noCache: Boolean): Long =
    DateUtils.getTimeToLiveToCurrentDate(if (noCache) NO_CACHE_TIME_TO_LIVE else TIME_TO_LIVE)
