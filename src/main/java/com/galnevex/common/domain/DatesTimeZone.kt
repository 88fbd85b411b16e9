package com.galnevex.common.domain

import java.util.TimeZone

/**
 * The time zone dates are shown and computed in: the device's until the household sets its own.
 */
enum class DatesTimeZone {
    DateTimeZone;

    var timeZone: TimeZone = TimeZone.getDefault()
        private set

    /**
     * An id Java does not know gives GMT, as TimeZone.getTimeZone does.
     */
    fun setTimeZone(id: String) {
        timeZone = TimeZone.getTimeZone(id)
    }
}
