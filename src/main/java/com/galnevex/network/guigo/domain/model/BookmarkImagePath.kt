/*
 * Named image path on bookmarked content, where either value may be null.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class BookmarkImagePath(
    @SerializedName("name")
    val name: String?,
    @SerializedName("path")
    val path: String?,
)
