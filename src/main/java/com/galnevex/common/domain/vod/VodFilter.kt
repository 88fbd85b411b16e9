/*
 * Immutable set of VOD query criteria; only origin, originalId, type and limit lack defaults, so
 * callers must supply them.
 */
package com.galnevex.common.domain.vod

data class VodFilter(
    val origin: String,
    val originalId: String,
    val type: String,
    val limit: Int?,
    val pageIndex: Int? = 0,
    val sortingId: String = "",
    val sortingCriteria: String = "",
    val page: Int = 1,
)
