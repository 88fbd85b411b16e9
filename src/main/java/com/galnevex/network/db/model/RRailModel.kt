package com.galnevex.network.db.model

import com.galnevex.common.domain.asset.AssetFilter
import com.galnevex.common.domain.asset.AssetResponse

/**
 * The default ttl depends on whether the response filters include NO_CACHE.
 */
data class RRailModel(
    val url: String,
    val response: AssetResponse,
    val ttl: Long = createTimeStamp(response.filters.contains(AssetFilter.NO_CACHE))
)
