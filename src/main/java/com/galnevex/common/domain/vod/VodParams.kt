/*
 * Pairs a VodFilter with paging values: page defaults to 1, limit to 5.
 */
package com.galnevex.common.domain.vod

data class VodParams(
    val filter: VodFilter,
    val page: Int = 1,
    val limit: Int = 5,
    val fromCategory: Boolean = false
)
