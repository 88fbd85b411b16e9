/*
 * Gson target for a logout reply with the same shape as login; its flat getters read the nested
 * metadata and response and throw NullPointerException if either was missing.
 */
package com.galnevex.network.guigo.domain.login

import com.google.gson.annotations.SerializedName

class Logout {
    @SerializedName("metadata") private var metadata: Metadata? = null
    @SerializedName("response") private var response: Response? = null

    val timestamp: Long
        get() = metadata!!.timestamp
    val isSuccess: Boolean
        get() = response!!.status == "SUCCESS"
    val msg: String?
        get() = response!!.msg

    private class Metadata {
        @SerializedName("timestamp") var timestamp: Long = 0
    }

    private class Response {
        @SerializedName("message") var msg: String? = null
        @SerializedName("status") var status: String? = null
    }
}
