/*
 * Gson model for a list of channels with their programs; both accessors read only the first
 * channel.
 */
package com.galnevex.network.guigo.domain.event

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.event.EventItem

class EventItemList {

    @SerializedName("response")
    private val response: List<Program>? = null

    private class Program {
        @SerializedName("channelExternalId")
        val id: String? = null

        @SerializedName("programs")
        val programs: List<EventItem>? = null
    }

    /**
     * Throws if response is absent or empty; returns null when that channel has no programs.
     */
    fun getList(): List<Any>? {
        return response!![0].programs
    }

    fun getId(): String? {
        return response!![0].id
    }

}
