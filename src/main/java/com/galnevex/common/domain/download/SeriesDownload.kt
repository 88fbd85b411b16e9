package com.galnevex.common.domain.download

/**
 * A series may have no image, since imageId can be null.
 */
data class SeriesDownload(
    val id: String,

    // series image
    val imageId: String?,

    // series details
    val externalId: String,
    val name: String,
)
