/*
 * Parses a metadata-plus-response JSON envelope and exposes its fields through read-only getters
 * that tolerate missing sections, since both nested sections are private and may be absent.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class Remember {

    @SerializedName("metadata")
    private var metadata: Metadata? = null

    @SerializedName("response")
    private var response: Response? = null

    /**
     * Falls back to 0 when the metadata section is absent.
     */
    val timestamp: Long
        get() = if (metadata != null) metadata!!.timestamp else 0

    /**
     * True only for the exact status "SUCCESS"; a missing response or status gives false.
     */
    val isSuccess: Boolean
        get() = if (response != null) response!!.status == "SUCCESS" else false

    val msg: String?
        get() = if (response != null) response!!.msg else null

    val code: String?
        get() = if (response != null) response!!.code else null

    private data class Metadata(
        @SerializedName("timestamp")
        var timestamp: Long = 0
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
