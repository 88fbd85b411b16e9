/*
 * Gson model for the terminal list reply, unwrapping response.terminals and converting it to the
 * shared DeviceResponse.
 */
package com.galnevex.network.guigo.domain.device

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.api.ResponseAttr
import com.galnevex.common.domain.device.DeviceResponse

class GetTerminalResponse {

    @SerializedName("response")
    private val response: Response? = null

    private class Response {
        @SerializedName("terminals")
        var terminals: List<DeviceItemClient>? = null
    }

    /**
     * Throws if the payload had no response object; a missing terminal list is returned as null.
     */
    fun getTerminals(): List<DeviceItemClient>? {
        return response!!.terminals
    }

    /**
     * Status is fixed to OK with code 0 instead of being read from the payload.
     */
    fun toDomain(): DeviceResponse {
        return DeviceResponse(
                ResponseAttr("OK", "0"),
                getTerminals()?.map { it.toDomain() }
        )
    }

}
