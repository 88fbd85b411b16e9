package com.galnevex.common.domain.channel

/**
 * One way of sorting a VOD list: id is what is sorted by and criteria the order, both sent to the
 * server as they are.
 */
data class AssetSortingElement(
    val id: String,
    val title: String,
    val criteria: String,
    var selected: Boolean = false
)
