/*
 * Wraps a list of VideoRecommendation items under one response property.
 */
package com.galnevex.network.guigo.domain.asset

data class VideoRecommendationResponse(
    val response: List<VideoRecommendation>
)
