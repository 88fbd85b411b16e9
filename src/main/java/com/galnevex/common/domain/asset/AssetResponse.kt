/*
 * Holds assets and a total count, plus filters kept in insertion order without duplicates.
 */
package com.galnevex.common.domain.asset

import com.galnevex.common.domain.channel.IAsset

data class AssetResponse(
    var response: List<IAsset>,
    var totalAssets: Int = 0
) {

    private val _filterSet = linkedSetOf<AssetFilter>()

    /**
     * Gives a read-only view of the same set that reflects later adds and removes; it is left out
     * of equals and hashCode.
     */
    val filters: Set<AssetFilter> = _filterSet

    fun addFilter(vararg filters: AssetFilter) {
        for (filter in filters) {
            _filterSet.add(filter)
        }
    }

    fun removeFilter(vararg filters: AssetFilter) {
        for (filter in filters) {
            _filterSet.remove(filter)
        }
    }
}
