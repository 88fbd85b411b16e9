/*
 * Holds a parsed confirmation reply split into private, nullable metadata and response objects.
 * Its getters still return values when either object is absent.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.subscription.SimpleResponse

class EmailConfirmationResponse {
    @SerializedName("metadata")
    private var metadata: Metadata? = null
    @SerializedName("response")
    private var response: Response? = null

    val timestamp: Long
        get() = metadata?.timestamp ?: 0L

    /**
     * True only when status is exactly "SUCCESS"; a null response or any other casing gives false.
     */
    val isSuccess: Boolean
        get() = response?.status == "SUCCESS"

    val msg: String?
        get() = response?.msg

    val code: String?
        get() = response?.code

    /**
     * A missing message becomes an empty string.
     */
    fun toSimpleResponse(): SimpleResponse = SimpleResponse(
        isSuccess,
        message = msg ?: ""
    )

    private data class Metadata(

        @SerializedName("timestamp")
        var timestamp: Long = 0L
    )

    private data class Response(

        @SerializedName("message")
        var msg: String? = null,

        @SerializedName("status")
        var status: String? = null,

        @SerializedName("code")
        var code: String? = null
    )
}
