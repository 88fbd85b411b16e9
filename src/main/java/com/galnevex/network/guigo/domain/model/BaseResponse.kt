package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Fields every CMS menu and settings entry carries. Gson fills them without running a
 * constructor, so a missing id reads as "".
 */
open class BaseResponse {

    @SerializedName("id")
    private var rawId: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("name")
    var name: String? = null

    val id: String
        get() = rawId ?: ""
}
