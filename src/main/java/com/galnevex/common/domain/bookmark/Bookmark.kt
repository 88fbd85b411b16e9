/*
 * Holds a playback position, which may be null, optionally tied to an asset id.
 */
package com.galnevex.common.domain.bookmark

data class Bookmark(
    var position: Int?,
    val assetId: String? = null
)
