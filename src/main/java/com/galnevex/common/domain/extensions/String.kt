/*
 * Extension helpers on nullable strings that swap empty text for null or a fallback, turn a
 * timestamp into epoch seconds, and test for integer text.
 */
package com.galnevex.common.domain.extensions

import com.galnevex.common.domain.DatesTimeZone
import java.text.SimpleDateFormat

fun String?.dateToLong(): Long? {
    if (this == null || this.isEmpty())
        return null

    // The 'Z' is matched as literal text, so the zone comes from DatesTimeZone and not from the
    // string.
    val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    simpleDateFormat.timeZone = DatesTimeZone.DateTimeZone.timeZone

    return try {
        val parsedDate = simpleDateFormat.parse(this)
        // Milliseconds divided by 1000 give whole seconds; any parse failure returns null instead.
        parsedDate.time / 1000
    } catch (e: Exception) {
        null
    }

}

fun String?.notBlackOrNull(): String? {
    return if (this.isNullOrEmpty())
        null
    else
        this
}

fun String?.ifNullOrEmpty(other: String?): String? {
    return if(this.isNullOrEmpty())
        other
    else
        this
}

fun String?.ifNullOrEmptyDefault(other: String): String {
    return if(this.isNullOrEmpty())
        other
    else
        this
}

fun String.isNumeric(): Boolean {
    // True only for text that fits an Int: "12" passes, while "1.5" or a value past the Int range
    // fails.
    return this.toIntOrNull() != null
}
