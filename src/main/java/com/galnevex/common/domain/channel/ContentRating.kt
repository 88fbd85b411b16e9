package com.galnevex.common.domain.channel

/**
 * The rating a profile gave to a content.
 */
data class ContentRating(
    val externalContentId: String,
    val name: String,
    val rating: Int
)
