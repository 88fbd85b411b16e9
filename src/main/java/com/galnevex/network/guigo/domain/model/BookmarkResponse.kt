/*
 * Wraps the bookmark code and message found under the JSON "result" key.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class BookmarkResponse(
    @SerializedName("result")
    val result: Bookmark,
)
