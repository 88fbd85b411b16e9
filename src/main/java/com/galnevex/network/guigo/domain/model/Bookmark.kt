/*
 * Result of a bookmark call: a code and a message, both strings.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class Bookmark(
    @SerializedName("code")
    var code: String,
    @SerializedName("message")
    var message: String,
)
