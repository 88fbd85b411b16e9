/*
 * Bookmark post body: a type string plus a list of named, multi-valued properties.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class BookmarkPostRequest(
    @SerializedName("type")
    val type: String,
    @SerializedName("properties")
    val properties: List<BookmarkPostProperties>,
)
