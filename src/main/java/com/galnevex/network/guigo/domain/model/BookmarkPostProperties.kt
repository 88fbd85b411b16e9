/*
 * One named property of a bookmark request, holding a list of string values.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class BookmarkPostProperties(
    @SerializedName("name")
    val name: String,
    @SerializedName("values")
    val values: List<String>,
)
