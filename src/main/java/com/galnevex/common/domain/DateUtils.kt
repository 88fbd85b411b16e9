/*
 * Time helpers built on Calendar. They read now in the zone from TimeZoneHelper, shift it by days
 * or hours, clamp it to the first or last millisecond of a day, and format milliseconds as dates,
 * clock strings or duration parts. The day-shift and day-boundary methods change and return the
 * Calendar they are given, so chained calls such as startOfDaysBefore then restartDay act on one
 * instance. When no Calendar is passed, a fresh one for now is used. Timestamps of null or 0 count
 * as absent.
 */
package com.galnevex.common.domain

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DateUtils {

    companion object {

        /**
         * Multiplier that turns the minute count in getTimeToLiveToCurrentDate into milliseconds.
         */
        const val ONE_MINUTE_IN_MILLIS: Long = 60000

        /**
         * Adds whole calendar days and keeps the clock time, so -1 gives this time yesterday and 0
         * gives now.
         */
        fun getCalendarFromCurrent(difference: Int): Calendar {
            val date: Calendar = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper())
            date.add(Calendar.DATE, difference)
            return date
        }

        fun getCurrentDateInMillis(): Long {
            return Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper()).timeInMillis
        }

        fun currentTimeInMillisToMonthAndDayInWeek(millis: Long): String =
            millis.toDate().format("MMM d E")

        fun currentTimeInMillisToHoursMinutesSeconds(millis: Long): String =
            millis.toDate().format("HH:mm:ss")

        fun currentTimeInMillisToHoursMinutes(millis: Long): String =
            millis.toDate().format("HH:mm")

        fun currentTimeInMillisToMonthAndDay(millis: Long): String =
            millis.toDate().format("MM/d")

        /**
         * timeToLive is in minutes, so 30 yields now plus 1,800,000 ms. The round trip through
         * Date and the Calendar returns that same sum.
         */
        fun getTimeToLiveToCurrentDate(timeToLive: Long): Long {
            val date = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper())
            val currentDate = date.timeInMillis
            val newDate = Date(currentDate + (timeToLive * ONE_MINUTE_IN_MILLIS))
            date.time = newDate
            return date.timeInMillis
        }

        /**
         * Null and 0 both give 0. Otherwise the result is positive while the event is still ahead
         * and negative once it has passed.
         */
        fun getTimeDiff(eventTime: Long?): Long {
            if (eventTime != null && eventTime != 0L) {
                return eventTime - getCurrentDateInMillis()
            } else {
                return 0L
            }
        }

        /**
         * Null or 0 gives an empty string. Otherwise the text is formatted in
         * DatesTimeZone.DateTimeZone.timeZone with the default locale. Every dot is then removed
         * and the first character uppercased, so output such as "jan. 5" becomes "Jan 5".
         */
        fun msToString(time: Long?, format: String): String {
            if (time != null && time != 0L) {
                val dateFormat = SimpleDateFormat(format, Locale.getDefault())
                dateFormat.timeZone = DatesTimeZone.DateTimeZone.timeZone

                val calendar = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper())
                calendar.timeInMillis = time

                val date = dateFormat.format(calendar.timeInMillis)
                return date.replace(".", "").capitalize()
            }
            return ""
        }

        fun parseCalendar(calendar: Calendar): String {
            val weekDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
            val monthDay = calendar[Calendar.DAY_OF_MONTH]
            val month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())

            // Short names lose their last character (trailing abbreviation mark)
            return "${
                weekDay.substring(0, 1)
                    .uppercase() + weekDay.substring(
                    startIndex = 1,
                    endIndex = weekDay.length - 1
                )
            } $monthDay ${month.substring(0, month.length - 1)}"
        }

        /**
         * Moves the given Calendar to the first millisecond of its day, in its own zone, and
         * returns the same instance, so the caller's object changes too.
         */
        fun restartDay(c: Calendar = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper())): Calendar {
            c[Calendar.HOUR_OF_DAY] = 0
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0
            return c
        }

        /**
         * Counterpart of restartDay that moves the same instance to 23:59:59.999 of its day.
         */
        fun setLastDateOfDay(c: Calendar = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper())): Calendar {
            c[Calendar.HOUR_OF_DAY] = 23
            c[Calendar.MINUTE] = 59
            c[Calendar.SECOND] = 59
            c[Calendar.MILLISECOND] = 999
            return c
        }

        /**
         * Formats the current instant in DatesTimeZone.DateTimeZone.timeZone, with the default
         * locale used implicitly.
         */
        fun formatCurrentDate(format: String): String {
            val dateFormat = SimpleDateFormat(format)
            dateFormat.timeZone = DatesTimeZone.DateTimeZone.timeZone
            val date = Date()
            return dateFormat.format(date)
        }

        /**
         * Hours wrap at 24, so whole days are lost. For example, 3,725,000 gives "01:02:05", and
         * 65,000 gives "01:05" because a zero hour part is left out.
         */
        fun millisecondsToTimeString(milliseconds: Int): String {
            val seconds = milliseconds / 1000 % 60
            val minutes = milliseconds / (1000 * 60) % 60
            val hours = milliseconds / (1000 * 60 * 60) % 24

            return if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }

        /**
         * Each unit subtracts the next larger unit, so hours exclude whole days. For example,
         * 90,061,000 ms is 25 h 1 m 1 s and prints "01:01:01".
         */
        fun millisecondsToFullTimeString(milliseconds: Long): String {
            val hours: Long = TimeUnit.MILLISECONDS.toHours(milliseconds) -
                    TimeUnit.DAYS.toHours(
                        TimeUnit.MILLISECONDS.toDays(milliseconds)
                    )
            val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                    TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(milliseconds)
                    )
            val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                    )
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }

        /**
         * Uses the same subtraction scheme and adds days and the leftover millis. The first four
         * parts are padded to two digits but millis is not, so 90,061,250 gives [01, 01, 01, 01,
         * 250].
         */
        fun millisToDayHrMinSec(milliseconds: Long): ArrayList<String> {
            val days = TimeUnit.MILLISECONDS.toDays(milliseconds)
            val hours: Long = TimeUnit.MILLISECONDS.toHours(milliseconds) -
                    TimeUnit.DAYS.toHours(
                        TimeUnit.MILLISECONDS.toDays(milliseconds)
                    )
            val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                    TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(milliseconds)
                    )
            val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                    )
            val millis: Long = TimeUnit.MILLISECONDS.toMillis(milliseconds) -
                    TimeUnit.SECONDS.toMillis(
                        TimeUnit.MILLISECONDS.toSeconds(milliseconds)
                    )

            return arrayListOf<String>(
                if (days.toString().length < 2) "0$days" else days.toString(),
                if (hours.toString().length < 2) "0$hours" else hours.toString(),
                if (minutes.toString().length < 2) "0$minutes" else minutes.toString(),
                if (seconds.toString().length < 2) "0$seconds" else seconds.toString(),
                millis.toString(),
            )
        }

        fun startOfCurrentDay(c: Calendar = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper())): Calendar =
            restartDay(c)

        /**
         * Moves back 24 hours of elapsed time through Calendar.HOUR, not one calendar day, and
         * changes the argument.
         */
        fun dayBefore(c: Calendar = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper())): Calendar {
            c.add(Calendar.HOUR, -24)
            return c
        }

        fun endOfCurrentDay(c: Calendar = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper())): Calendar =
            setLastDateOfDay(c)

        fun dayAfter(c: Calendar = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper())): Calendar {
            c.add(Calendar.HOUR, 24)
            return c
        }

        /**
         * Goes back 24 × days hours, then to midnight of that day. For example, days 2 from 15:00
         * on the 10th gives 00:00 on the 8th.
         */
        fun startOfDaysBefore(c: Calendar = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper()), days: Int): Calendar {
            c.add(Calendar.HOUR, -24 * days)
            return restartDay(c)
        }

        fun daysBefore(c: Calendar = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper()), days: Int): Calendar {
            c.add(Calendar.HOUR, -24 * days)
            return c
        }

        /**
         * Goes forward 24 × days hours, then to 23:59:59.999. With days 0 it returns the end of
         * the calendar's own day.
         */
        fun endOfDaysAfter(c: Calendar = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper()), days: Int): Calendar {
            c.add(Calendar.HOUR, 24 * days)
            return setLastDateOfDay(c)
        }

        fun daysAfter(c: Calendar = Calendar.getInstance(TimeZoneHelper.getTimeZoneHelper()), days: Int): Calendar {
            c.add(Calendar.HOUR, 24 * days)
            return c
        }

        /**
         * Formats the current instant in the fixed GMT-05:00 offset with a numeric zone suffix, so
         * the text ends in "-05:00" whatever the device zone is.
         */
        @SuppressLint("SimpleDateFormat")
        fun getTimeUTC(): String {
            val date = Calendar.getInstance().time

            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            sdf.timeZone = TimeZone.getTimeZone("GMT-05:00")
            return sdf.format(date)

        }

        fun cronToIntervalMillis(cronExpression: String): Long {
            var milliseconds: Long = 0
            try {
                if (cronExpression.isNotEmpty() && !cronExpression.isBlank()) {
                    val cronParts = cronExpression.split(" ")
                    val minutesPart = cronParts[0]
                    val minutesInterval: Int =minutesPart.replace("*/", "").toInt()
                    milliseconds = minutesInterval * 60 * 1000L
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            return milliseconds
        }


    }
}
