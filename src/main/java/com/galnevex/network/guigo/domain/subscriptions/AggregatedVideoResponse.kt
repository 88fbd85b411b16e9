/*
 * Wraps the unique videos list read from the uniqueVideos JSON key.
 */
package com.galnevex.network.guigo.domain.subscriptions

import com.google.gson.annotations.SerializedName

data class AggregatedVideoResponse(
    @SerializedName("uniqueVideos") val uniqueVideos: List<AggregatedVideoUnique>
)
