package com.galnevex.common.domain

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Epoch milliseconds as a Date; null counts as 0.
 */
fun Long?.toDate(): Date = Date(this ?: 0L)

/**
 * Formats in the DatesTimeZone zone with the device's locale.
 */
fun Date.format(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).apply {
        timeZone = DatesTimeZone.DateTimeZone.timeZone
    }.format(this)

/**
 * Whole minutes from now until this date, negative once it has passed.
 */
fun Date.diffInMinutesToNow(): Long = TimeUnit.MILLISECONDS.toMinutes(time - currentTimeMillis())
