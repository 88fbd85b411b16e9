package com.galnevex.common.domain

import java.util.TimeZone

/**
 * The zone calendars are built in, read from DatesTimeZone at each access so a change of zone
 * applies at once.
 */
object TimeZoneHelper {
    val timeZoneHelper: TimeZone
        @JvmName("timeZoneHelper") get() = getTimeZoneHelper()

    fun getTimeZoneHelper(): TimeZone = DatesTimeZone.DateTimeZone.timeZone
}
