package com.galnevex.network.guigo.domain.password

import com.google.gson.annotations.SerializedName

/**
 * Reply of RTEFacade/UpdatePassword, read like Remember.
 */
class UpdatePassword {

    @SerializedName("response")
    private var response: Response? = null

    /**
     * False when the response or status is absent, or status is not exactly "SUCCESS".
     */
    val isSuccess: Boolean
        get() = response?.status == "SUCCESS"

    val message: String?
        get() = response?.message

    val code: String?
        get() = response?.code

    private data class Response(
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("code")
        var code: String? = null
    )
}
