package com.galnevex.common.domain.channel

/**
 * An entry of the profile's favourites. externalSeriesId is "" for content outside a series.
 */
data class ContentFavourite(
    val id: Int,
    val contentType: String,
    val externalContentId: String,
    val externalSeriesId: String
)
