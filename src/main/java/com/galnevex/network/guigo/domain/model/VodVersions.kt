/*
 * Gson-mapped version entry whose start and end getters parse the date strings into epoch
 * milliseconds on every read, using the DatesTimeZone zone.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.DatesTimeZone
import java.text.SimpleDateFormat

data class VodVersions(
    @SerializedName("eventEndDate")
    val endDate: String?,
    @SerializedName("eventStartDate")
    val startDate: String?,
    @SerializedName("type")
    val type: String
) {

    val start: Long
        get() {
            // A missing or empty start date gives 0.
            if (startDate.isNullOrEmpty()) return 0
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            format.timeZone = DatesTimeZone.DateTimeZone.timeZone

            // These lines insert ".000" before the last character, so "...T10:00:00Z" becomes
            // "...T10:00:00.000Z" and matches the pattern's milliseconds.
            val initial = startDate.substring(0, startDate.length - 1)
            val final = startDate.substring(startDate.length - 1)
            val formatted = initial + ".000" + final

            // The quoted 'Z' is literal, so the configured timeZone decides the instant. A string
            // in any other shape makes parse throw ParseException.
            val date = format.parse(formatted)
            return date.time

        }

    val end: Long
        get() {
            // A missing or empty end date gives 1, so when both dates are missing, end is still
            // greater than start.
            if (endDate.isNullOrEmpty()) return 1
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            format.timeZone = DatesTimeZone.DateTimeZone.timeZone

            val initial = endDate.substring(0, endDate.length - 1)
            val final = endDate.substring(endDate.length - 1)
            val formatted = initial + ".000" + final

            val date = format.parse(formatted)
            return date.time
        }

}
