/*
 * Gson fills the private metadata and response objects, and flat getters expose them, throwing
 * NullPointerException via !! when either object was absent.
 */
package com.galnevex.network.guigo.domain.login

import com.google.gson.annotations.SerializedName

class Login {
    @SerializedName("metadata") private var metadata: Metadata? = null
    @SerializedName("response") private var response: Response? = null

    val timestamp: Long
        get() = metadata!!.timestamp
    val token: String?
        get() = response!!.token
    val isSuccess: Boolean
        get() = response!!.status == "SUCCESS"

    private class Metadata {
        @SerializedName("timestamp") var timestamp: Long = 0
    }

    private class Response {
        @SerializedName("status") var status: String? = null
        /**
         * The token is read from the JSON "message" field, not from a token field.
         */
        @SerializedName("message") var token: String? = null
    }
}
