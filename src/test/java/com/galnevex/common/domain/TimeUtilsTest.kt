/*
 * Checks the TimeUtils day bounds under two household zones, and its player-time strings. Only
 * tearDown resets DatesTimeZone, to the JVM default, so each test sets the zone it needs.
 */
package com.galnevex.common.domain

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.TimeZone

class TimeUtilsTest {

    private val instant = 1_700_000_000_000L

    @After
    fun tearDown() {
        DatesTimeZone.DateTimeZone.setTimeZone(TimeZone.getDefault().id)
    }

    @Test
    fun dayOfAnInstantFollowsTheHouseholdZone() {
        DatesTimeZone.DateTimeZone.setTimeZone("UTC")
        // In UTC the instant sits 22 h 13 min 20 s into its day. The start is therefore 80_000_000
        // ms earlier, and the end is 86_399_999 ms after the start.
        assertEquals(1_699_920_000_000L, TimeUtils.startOfLong(instant))
        assertEquals(1_700_006_399_999L, TimeUtils.endOfLong(instant))
        // 06:13 of the next day in Ulaanbaatar (UTC+8)
        DatesTimeZone.DateTimeZone.setTimeZone("Asia/Ulaanbaatar")
        assertEquals(1_699_977_600_000L, TimeUtils.startOfLong(instant))
        assertEquals(1_700_063_999_999L, TimeUtils.endOfLong(instant))
    }

    @Test
    fun playerTimesArePaddedAndWrapAtADay() {
        assertEquals("01:02:05", TimeUtils.milisToHourMinutesSeconds(3_725_000))
        // 25 h 1 min 1 s wraps past the day to 01:01:01, and a negative time is clamped to zero.
        assertEquals("01:01:01", TimeUtils.milisToHourMinutesSeconds(90_061_000))
        assertEquals("00:00:00", TimeUtils.milisToHourMinutesSeconds(-5_000))
        // The hours are dropped here, leaving the 2 minutes and 5 seconds.
        assertEquals("02:05", TimeUtils.milisToMinutesSeconds(3_725_000))
    }

    @Test
    fun minutesAndSecondsAreWholeTotals() {
        // 3725 s is 62 whole minutes, and the spare 5 seconds are dropped.
        assertEquals("62", TimeUtils.milisToMinutes(3_725_000))
        assertEquals("3725", TimeUtils.milisToSeconds(3_725_000))
    }
}
