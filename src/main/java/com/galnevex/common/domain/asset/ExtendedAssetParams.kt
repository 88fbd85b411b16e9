/*
 * Pairs an asset type string with an id as an immutable value.
 */
package com.galnevex.common.domain.asset

data class ExtendedAssetParams (
    val type: String,
    val id: String
)
