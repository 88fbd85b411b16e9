package com.galnevex.common.domain.vod

/**
 * A filter of the VOD catalogue, shown by title.
 */
data class FilterVod(
    val id: String = "",
    val title: String = "",
    val origin: String = "",
    val type: String = ""
)
