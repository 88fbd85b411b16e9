/*
 * Computes day boundaries in the time zone from TimeZoneHelper.timeZoneHelper, and formats
 * millisecond durations as zero-padded clock strings. The boundary helpers read a Calendar's year,
 * month and day, then set the time fields back to the start or end of that day. They work the same
 * way for a given instant or for the current moment. The formatters truncate with integer
 * division, and milisToMinutesSeconds builds on milisToHourMinutesSeconds.
 */
package com.galnevex.common.domain

import java.util.Calendar
import java.util.Date

object TimeUtils {

    val nowEpoch: Long
        get() = currentTimeMillis()

    /**
     * Returns the first millisecond of the calendar day holding value; for example, an instant at
     * 14:30 maps to 00:00:00.000 of the same day.
     */
    fun startOfLong(value: Long): Long {
        val date = Date(value)
        val calendar = Calendar.getInstance(TimeZoneHelper.timeZoneHelper)
        calendar.time = date
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.set(year, month, day, 0, 0, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.timeInMillis
    }

    /**
     * Returns 23:59:59.999 of the value's day, so the range from startOfLong to endOfLong covers
     * the whole day inclusively.
     */
    fun endOfLong(value: Long): Long {
        val date = Date(value)
        val calendar = Calendar.getInstance(TimeZoneHelper.timeZoneHelper)
        calendar.time = date
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.set(year, month, day, 23, 59, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }

    /**
     * Does the same as startOfLong for the current moment, because a fresh Calendar starts at now.
     */
    val startOfDay: Long
        get() {
            val calendar = Calendar.getInstance(TimeZoneHelper.timeZoneHelper)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            calendar.set(year, month, day, 0, 0, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            return calendar.timeInMillis
        }

    val endOfDay: Long
        get() {
            val calendar = Calendar.getInstance(TimeZoneHelper.timeZoneHelper)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            calendar.set(year, month, day, 23, 59, 59)
            calendar.set(Calendar.MILLISECOND, 999)

            return calendar.timeInMillis
        }

    /**
     * Hours wrap at 24, so whole days are lost; for example, 90061000 ms (25 h 1 m 1 s) gives
     * "01:01:01".
     */
    fun milisToHourMinutesSeconds(milis: Int): String {
        val seconds = milis / 1000 % 60
        val minutes = milis / (1000 * 60) % 60
        val hours = milis / (1000 * 60 * 60) % 24

        var sec: String = "00"
        var min: String = "00"
        var h: String = "00"


        // A zero component keeps its "00" default and a single digit gets one leading zero;
        // negative input gives negative remainders, which also stay "00".
        if (seconds > 0) {
            sec = if (seconds.toString().length == 2) {
                seconds.toString()
            } else {
                "0${seconds}"
            }
        }
        if (minutes > 0) {
            min = if (minutes.toString().length == 2) {
                minutes.toString()
            } else {
                "0${minutes}"
            }
        }

        if (hours > 0) {
            h = if (hours.toString().length == 2) {
                hours.toString()
            } else {
                "0${hours}"
            }
        }

        return "$h:$min:$sec"
    }

    /**
     * Hours are discarded; for example, 3723000 ms (1 h 2 m 3 s) gives "02:03".
     */
    fun milisToMinutesSeconds(milis: Int): String {
        val formattedTimer = milisToHourMinutesSeconds(milis)
        // drop the "HH:" prefix
        return formattedTimer.substring(3)
    }

    /**
     * Gives total whole minutes without wrapping at the hour; for example, 3723000 gives "62".
     */
    fun milisToMinutes(milis: Int): String {
        val minutes = milis / 1000 / 60
        return minutes.toString()
    }

    /**
     * Gives total whole seconds, truncated; for example, 1999 gives "1".
     */
    fun milisToSeconds(milis: Int): String {
        return (milis / 1000).toString()
    }

}
