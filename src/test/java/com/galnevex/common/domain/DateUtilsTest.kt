/*
 * Checks the DateUtils formatting, day-boundary and duration helpers, plus the isPastFromNow and
 * isFutureFromNow extensions, against one fixed instant. Each test runs with a US default locale
 * and the DateTimeZone set to UTC. tearDown puts back the saved locale and the JVM's default zone,
 * because both settings are process-wide and would otherwise carry into later tests. Several tests
 * switch the zone to Asia/Ulaanbaatar, eight hours ahead of UTC, to show that results follow
 * DatesTimeZone and not the JVM zone.
 */
package com.galnevex.common.domain

import com.galnevex.common.domain.extensions.isFutureFromNow
import com.galnevex.common.domain.extensions.isPastFromNow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DateUtilsTest {

    /**
     * Read when the instance is built, before setUp changes it, so tearDown can restore it.
     */
    private val defaultLocale = Locale.getDefault()

    // 2023-11-14 22:13:20 UTC, a Tuesday
    private val instant = 1_700_000_000_000L

    @Before
    fun setUp() {
        Locale.setDefault(Locale.US)
        DatesTimeZone.DateTimeZone.setTimeZone("UTC")
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
        DatesTimeZone.DateTimeZone.setTimeZone(TimeZone.getDefault().id)
    }

    @Test
    fun datesAreShownInTheZoneTheHouseholdSets() {
        assertEquals("22:13", DateUtils.currentTimeInMillisToHoursMinutes(instant))
        DatesTimeZone.DateTimeZone.setTimeZone("Asia/Ulaanbaatar")
        // Eight hours ahead turns 22:13 UTC into 06:13 of the following day, which is why the
        // month and day read 11/15.
        assertEquals("06:13", DateUtils.currentTimeInMillisToHoursMinutes(instant))
        assertEquals("11/15", DateUtils.currentTimeInMillisToMonthAndDay(instant))
    }

    @Test
    fun msToStringIsEmptyWithoutATimeAndDropsAbbreviationDots() {
        assertEquals("", DateUtils.msToString(null, "dd/MM"))
        // Zero is handled like null, so neither gives a formatted date.
        assertEquals("", DateUtils.msToString(0L, "dd/MM"))
        // Under a Spanish default locale the month abbreviation still comes back as "Nov", with no
        // trailing dot.
        Locale.setDefault(Locale("es", "ES"))
        assertEquals("Nov 14", DateUtils.msToString(instant, "MMM d"))
    }

    @Test
    fun durationsAreWrittenAsClockTimes() {
        // 3_725_000 ms is 3725 s, which is 1 h 2 min 5 s. 125_000 ms has no hour part, so only
        // minutes and seconds are written.
        assertEquals("01:02:05", DateUtils.millisecondsToTimeString(3_725_000))
        assertEquals("02:05", DateUtils.millisecondsToTimeString(125_000))
        // 90_061_000 ms is 25 h 1 min 1 s. The whole day is not shown, which leaves 01:01:01.
        assertEquals("01:01:01", DateUtils.millisecondsToFullTimeString(90_061_000L))
        // The same span plus 5 ms splits into days, hours, minutes and seconds, each padded to two
        // digits, then a fifth, unpadded entry for the leftover milliseconds.
        assertEquals(listOf("01", "01", "01", "01", "5"), DateUtils.millisToDayHrMinSec(90_061_005L))
    }

    @Test
    fun dayBoundariesAreTakenInTheZone() {
        DatesTimeZone.DateTimeZone.setTimeZone("Asia/Ulaanbaatar")
        // The calendar is built in the helper zone, and each call below gets its own clone of the
        // same moment.
        val calendar = Calendar.getInstance(TimeZoneHelper.timeZoneHelper).apply { timeInMillis = instant }
        // Local midnight falls 6 h 13 min 20 s earlier: 1_700_000_000_000 − 22_400_000 =
        // 1_699_977_600_000. The end of the day adds 86_399_999. Two days before subtracts
        // 172_800_000 from the start, and two days after adds it to the end.
        assertEquals(1_699_977_600_000L, DateUtils.restartDay(calendar.clone() as Calendar).timeInMillis)
        assertEquals(1_700_063_999_999L, DateUtils.setLastDateOfDay(calendar.clone() as Calendar).timeInMillis)
        assertEquals(1_699_804_800_000L, DateUtils.startOfDaysBefore(calendar.clone() as Calendar, 2).timeInMillis)
        assertEquals(1_700_236_799_999L, DateUtils.endOfDaysAfter(calendar.clone() as Calendar, 2).timeInMillis)
    }

    @Test
    fun timeDiffIsZeroWithoutAnEventAndPositiveAhead() {
        assertEquals(0L, DateUtils.getTimeDiff(null))
        assertEquals(0L, DateUtils.getTimeDiff(0L))
        // The range allows for the time that passes between computing the target and making the
        // call.
        assertTrue(DateUtils.getTimeDiff(currentTimeMillis() + 60_000) in 1..60_000)
        // Five minutes is 300_000 ms, and the lower bound leaves a second for the clock moving
        // between the two reads.
        assertTrue(DateUtils.getTimeToLiveToCurrentDate(5) - currentTimeMillis() in 299_000..300_000)
    }

    @Test
    fun cronIntervalReadsTheMinuteStep() {
        // A step of 15 in the minute field gives 15 × 60_000 = 900_000 ms. Empty or non-cron text
        // gives 0.
        assertEquals(900_000L, DateUtils.cronToIntervalMillis("*/15 * * * *"))
        assertEquals(0L, DateUtils.cronToIntervalMillis(""))
        assertEquals(0L, DateUtils.cronToIntervalMillis("every minute"))
    }

    @Test
    fun utcTimeIsWrittenAtMinusFiveHours() {
        // Only the offset suffix is checked. It reads -05:00 even though setUp set the zone to
        // UTC.
        assertTrue(DateUtils.getTimeUTC().endsWith("-05:00"))
    }

    @Test
    fun shortDayAndMonthNamesLoseTheirLastLetter() {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = instant }
        // "Tue" becomes "Tu" and "Nov" becomes "No", on either side of the two-digit day.
        assertEquals("Tu 14 No", DateUtils.parseCalendar(calendar))
    }

    @Test
    fun timesWithFewerDigitsThanNowCountAsSeconds() {
        // A seconds value has ten digits against the thirteen of a millisecond value, so the
        // extensions read it as seconds. A millisecond value is read as it is, and null is neither
        // past nor future.
        val nowSeconds = currentTimeMillis() / 1000
        assertTrue((nowSeconds + 3600).isFutureFromNow())
        assertTrue((nowSeconds - 3600).isPastFromNow())
        assertTrue((currentTimeMillis() - 60_000).isPastFromNow())
        assertFalse(null.isPastFromNow())
        assertFalse(null.isFutureFromNow())
    }
}
