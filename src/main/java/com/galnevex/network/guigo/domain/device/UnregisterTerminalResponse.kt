/*
 * Gson model for the terminal unregistration reply, combining the metadata timestamp with the
 * response status, code and message into the shared UnregisterTerminal.
 */
package com.galnevex.network.guigo.domain.device

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.terminal.UnregisterTerminal

class UnregisterTerminalResponse {

    @SerializedName("metadata")
    private val metadata: Metadata? = null

    @SerializedName("response")
    private val response: Response? = null

    private class Metadata {
        @SerializedName("timestamp")
        var timestamp: Long = 0
    }
    fun getTimestamp(): Long = metadata!!.timestamp

    private class Response {
        @SerializedName("status")
        var status: String? = null

        @SerializedName("code")
        var code: String? = null

        @SerializedName("message")
        var msg: String? = null
    }
    /**
     * True only for the exact, case-sensitive status SUCCESS; any other value or a null status
     * gives false.
     */
    fun isSuccess(): Boolean = response!!.status== "SUCCESS"
    fun getMsg(): String? = response!!.msg
    fun getCode(): String? = response!!.code

    /**
     * Each getter uses !!, so this throws if either the metadata or the response object is
     * missing.
     */
    fun toDomain(): UnregisterTerminal {
        return UnregisterTerminal(getTimestamp(), isSuccess(), getMsg(), getCode())
    }

}
