/*
 * Bundles a playback position and an asset; the language defaults to "eng".
 */
package com.galnevex.common.domain.asset

import com.galnevex.common.domain.channel.IAsset

data class BookmarkAssetParams (
    val position: Int,
    val asset: IAsset,
    val language: String = "eng"
)
