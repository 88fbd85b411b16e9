/*
 * Models one scheduled program, holding its start and end times, availability flags and
 * descriptive metadata. On construction, the init block classifies it as LIVE, FUTURE or PAST
 * against the current time. This happens only once, so the stored type goes stale as time passes.
 * Formatting getters render start and end as clock times in the app-wide time zone, and progress
 * getters turn a moment into a percentage of the slot.
 */
package com.galnevex.common.domain.channel

import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.DatesTimeZone
import com.galnevex.common.domain.TimeUtils
import com.galnevex.common.domain.channel.ProgramType.PAST
import com.galnevex.common.domain.extensions.isFutureFromNow
import com.galnevex.common.domain.extensions.isPastFromNow
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.subscription.PayPerViewPlan
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

private const val FORMAT_DATE_AND_TIME = "MM/dd    HH:mm"
private const val FORMAT_TIME = "HH:mm"

/**
 * canShowCatchUp and canStartOver are private and are read only through isCatchupEnabled and
 * isStartOverEnabled. Java serialization of an instance also needs every field's runtime type to
 * be serializable.
 */
data class Program(
        var id: String, var title: String, var shortDescription: String, var start: Long = 0,
        var end: Long = 0, var channelId: String, var imageResources: ImageResources,
        var prLevel: Int? = null, var programType: ProgramType = ProgramType.PAST,
        var urlChannel: String = "",
        private var canShowCatchUp: Boolean,
        private var canStartOver: Boolean,
        var reference: String, var year: Int, var isnPvr: Boolean = false,
        var categories: List<String> = emptyList(),
        var actors: List<String>? = emptyList(),
        var seriesRef: String? = null,
        var guardTimeUI: Int = 0,
        var ppvId: String? = null,
        var channelDial: Int? = null,
        var channelStatus: AssetStatus = AssetStatus.GUEST,
        var payPerViewPlan: PayPerViewPlan? = null,
        var countries: List<String> = emptyList(),
        var genre: String? = null,
        var prName: String? = "",
        var referenceProgramId: String = "",
        var timestampResources: TimestampResources? = null,
        var directors: List<String>? = emptyList(),
        var subtitles: List<String>? = emptyList(),
        var languages: List<String>? = emptyList(),
        var promotionType: String? = null,
        var promotionLink: String? = null,
        var isAuthRequired: Boolean = false
) : Serializable {

    /**
     * True only when the global start-over preference and this program's own flag are both set.
     * The preference is read again on every access.
     */
    val isStartOverEnabled: Boolean
        get() = ConfigurationProviderInstance.preferenceService.getStovEnabled() && canStartOver

    /**
     * Follows the same rule, using the catch-up preference and the per-program flag that
     * setCatchUpEnabled can change later.
     */
    val isCatchupEnabled: Boolean
        get() = ConfigurationProviderInstance.preferenceService.getCuEnabled() && canShowCatchUp

    /**
     * SimpleDateFormat takes the Long values as epoch milliseconds, so a slot from 20:00 to 21:30
     * gives "20:00-21:30". A new formatter is built per call instead of sharing one, because
     * SimpleDateFormat is not thread-safe.
     */
    val formattedStartAndEnd: String
        get() {
            val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            formatter!!.timeZone = DatesTimeZone.DateTimeZone.timeZone
            return String.format("%s-%s", formatter.format(start), formatter.format(end))
        }

    /**
     * Gives the length in the same units as start and end, and is negative if end precedes start.
     */
    val duration: Long
        get() = end!! - start!!

    val formattedStart: String
        get() {
            val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            formatter!!.timeZone = DatesTimeZone.DateTimeZone.timeZone
            return String.format("%s", formatter.format(start))
        }

    val formattedEnd: String
        get() {
            val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            formatter!!.timeZone = DatesTimeZone.DateTimeZone.timeZone
            return String.format("%s", formatter.format(end))
        }

    /**
     * The start shows month/day and time, while the end shows only the time, joined by " - ". The
     * four spaces in the pattern appear in the output.
     */
    val formattedStartAndEndWithDayOfMonth: String
        get() {
            val formatter = SimpleDateFormat("MM/dd    HH:mm", Locale.getDefault())
            formatter!!.timeZone = DatesTimeZone.DateTimeZone.timeZone
            val formatterLast = SimpleDateFormat("HH:mm", Locale.getDefault())
            formatterLast!!.timeZone = DatesTimeZone.DateTimeZone.timeZone
            return String.format("%s - %s", formatter.format(start), formatterLast.format(end))
        }

    /**
     * Gives the share of the slot elapsed at TimeUtils.nowEpoch, truncated by Long division: start
     * 1000, end 2000 and now 1500 give 100*500/1000 = 50. The result is not clamped, so it is
     * negative before the start and above 100 after the end. Equal start and end return 0, which
     * avoids dividing by zero.
     */
    val progressPercentage: Int
        get() = if (end == start) 0 else (100 * (TimeUtils.nowEpoch - start!!) / (end!! - start!!)).toInt()

    /**
     * Joins actors with ", " and leaves a trailing space, so ["A", "B"] gives "A, B ". A null or
     * empty list gives "".
     */
    val formattedActors: String
        get() {
            var result = ""
            if (actors != null) {
                for ((i, s) in actors!!.withIndex()) {
                    result = result + s
                    if (i != actors!!.size - 1)
                        result = "$result,"
                    result = "$result "
                }
            }
            return result
        }

    /**
     * Secondary constructors fill the unspecified primary parameters by position: prLevel 0, PAST,
     * empty URL, catch-up and start-over false, empty reference, seriesRef null and guardTimeUI 0.
     * Later parameters keep their defaults.
     */
    constructor(id: String, title: String, shortDescription: String, start: Long = 0, end: Long = 0, channelId: String, imageResources: ImageResources) : this(id, title, shortDescription, start, end, channelId, imageResources, 0, PAST, "", false, false, "", 0, false, emptyList(), emptyList(), null, 0)

    constructor(id: String, title: String, shortDescription: String, start: Long = 0, end: Long = 0, channelId: String, imageResources: ImageResources, year: Int, isnPvr: Boolean = false, categories: List<String>, actors: List<String>) : this(id, title, shortDescription, start, end, channelId, imageResources, 0, PAST, "", false, false, "", year, isnPvr, categories, actors, null, 0)

    constructor(id: String, title: String, shortDescription: String, start: Long = 0, end: Long = 0, channelId: String, imageResources: ImageResources, prLevel: Int, year: Int, isnPvr: Boolean = false, categories: List<String>, actors: List<String>) : this(id, title, shortDescription, start, end, channelId, imageResources, prLevel, PAST, "", false, false, "", year, isnPvr, categories, actors, null, 0)

    /**
     * Passes on the caller's catch-up and start-over flags, ppvId and promotion fields, with empty
     * categories and actors.
     */
    constructor(id: String, title: String, shortDescription: String, start: Long = 0, end: Long = 0, channelId: String, imageResources: ImageResources, prLevel: Int, year: Int, promotionType: String?, promotionLink: String?, ppvId: String?, canShowCatchUp: Boolean, canStartOver: Boolean, referenceProgramId: String) : this(id, title, shortDescription, start, end, channelId, imageResources, prLevel, PAST, "",  canShowCatchUp, canStartOver, "", year, false, emptyList(), emptyList(), null, 0, ppvId, referenceProgramId = referenceProgramId, promotionType = promotionType, promotionLink = promotionLink)

    constructor(id: String, title: String, shortDescription: String, start: Long = 0, end: Long = 0, channelId: String, imageResources: ImageResources, prLevel: Int, year: Int, ppvId: String?, canShowCatchUp: Boolean, canStartOver: Boolean, referenceProgramId:String, prName: String? = "") : this(id, title, shortDescription, start, end, channelId, imageResources, prLevel, PAST, "", canShowCatchUp, canStartOver, "", year, false, emptyList(), emptyList(), null, 0, ppvId, prName = prName, referenceProgramId = referenceProgramId)


    /**
     * Runs after the property initializers, so the PAST default of programType is replaced here
     * and never refreshed afterwards.
     */
    init {
        initializeProgramType()
    }

    /**
     * LIVE is checked first. Otherwise a future start gives FUTURE, and every other case,
     * including an ended program, gives PAST.
     */
    private fun initializeProgramType() {
        programType = if (isCurrentEvent) {
            ProgramType.LIVE
        } else if (start!!.isFutureFromNow()) {
            ProgramType.FUTURE
        } else if (end!!.isPastFromNow()) {
            ProgramType.PAST
        } else {
            ProgramType.PAST
        }
    }

    /**
     * Works like progressPercentage but uses a time supplied by the caller. It returns the same 0
     * for a zero-length slot and is likewise not clamped.
     */
    fun getPercentage(current: Long): Int {
        if (end == start) return 0
        return (100 * (current - this.start!!) / (end!! - start!!)).toInt()
    }

    /**
     * Needs both checks to pass, so a slot that lies wholly in the past or wholly in the future is
     * not current.
     */
    val isCurrentEvent: Boolean
        get() = start!!.isPastFromNow() && end!!.isFutureFromNow()


    /**
     * Changes only this program's flag; isCatchupEnabled still also requires the global
     * preference.
     */
    fun setCatchUpEnabled(showCatchUp: Boolean) {
        this.canShowCatchUp = showCatchUp
    }
}
