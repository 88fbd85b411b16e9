/*
 * Gson-mapped schedule response listing programs grouped per channel external id.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class SimpleSchedule(
    @SerializedName("response")
    val response: List<SimpleProgram>
) {
    class SimpleProgram(
        @SerializedName("programs")
        val programs: List<Program>,
        @SerializedName("channelExternalId")
        val id: String
    )

    /**
     * Reads only the first entry, so an empty response throws IndexOutOfBoundsException.
     */
    val id get() = response[0].id

    val list get() = response
}
