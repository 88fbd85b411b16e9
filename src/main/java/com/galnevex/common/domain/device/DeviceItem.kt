/*
 * Holds one device entry, its rename state for the UI and an optional tint. It turns the raw
 * last-use timestamp into a display string in the app's shared time zone.
 */
package com.galnevex.common.domain.device

import android.graphics.ColorFilter
import com.galnevex.common.domain.DatesTimeZone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeviceItem(
    val id: String,
    var name: String?,
    val last_time_used: String,
    val type: String,
    val externalId: String = "",
    var editable: Boolean = false,
    var newName: String = "",
    var editing: Boolean = false,
    var color: ColorFilter? = null
) {
    /**
     * This is recomputed on every read and is null when the timestamp cannot be handled.
     */
    val parserDate: String?
        get() = parseDate()
    private fun parseDate(): String? {
                return try {
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
                    // The input pattern ends in Z, so the numeric offset in the string fixes the
                    // instant.
                    inputFormat.timeZone = DatesTimeZone.DateTimeZone.timeZone

                    val lastUsedDate = inputFormat.parse(last_time_used)

                    val outputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
                    // Only the output shows the shared zone's wall-clock time.
                    outputFormat.timeZone = DatesTimeZone.DateTimeZone.timeZone
                    // If parsing yields null, the current time is formatted instead.
                    outputFormat.format(lastUsedDate ?: Date())
                } catch (e: Exception) {
                    // Any exception, such as from a malformed timestamp, gives null instead of
                    // propagating.
                    null
                }
            }
}
