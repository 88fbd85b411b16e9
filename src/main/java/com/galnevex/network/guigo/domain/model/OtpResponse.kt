/*
 * Reads a reply made of metadata and response sections and keeps both private. Callers see only
 * derived read-only values and a SimpleResponse conversion. Inside this class, the nested Metadata
 * is used in place of the package-level class of the same name.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.subscription.SimpleResponse

class OtpResponse {
    @SerializedName("metadata")
    private var metadata: Metadata? = null

    @SerializedName("response")
    private var response: Response? = null

    private data class Metadata(@SerializedName("timestamp") var timestamp: Long = 0)

    private data class Response(
        @SerializedName("message") var msg: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("code") var code: String? = null
    )


    /**
     * A missing metadata section gives 0.
     */
    val timestamp: Long
        get() = metadata?.timestamp ?: 0

    /**
     * Only a status of exactly SUCCESS counts as success. A missing response or any other status
     * is a failure.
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
    fun toSimpleResponse() = SimpleResponse((isSuccess), message = (msg ?: ""))
}
