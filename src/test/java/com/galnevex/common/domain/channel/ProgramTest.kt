/*
 * Checks how Program takes its type and progress from the clock, formats its times in the
 * household zone, builds its actor line and combines the start-over and catch-up switches. The
 * helper builds programs with fixed ids and a chosen window and flags. tearDown resets
 * DatesTimeZone to the JVM default because one test sets it to UTC.
 */
package com.galnevex.common.domain.channel

import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.DatesTimeZone
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.images.ImageResources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy
import java.util.TimeZone

class ProgramTest {

    /**
     * The catch-up and start-over flags default to off, so only the test about them turns them on.
     */
    private fun program(start: Long, end: Long, canShowCatchUp: Boolean = false, canStartOver: Boolean = false) =
        Program("p", "Title", "", start, end, "ch", ImageResources(), 0, 0, null, canShowCatchUp, canStartOver, "")

    @After
    fun tearDown() {
        DatesTimeZone.DateTimeZone.setTimeZone(TimeZone.getDefault().id)
    }

    @Test
    fun typeComesFromTheClockNotFromTheArgument() {
        val now = currentTimeMillis()
        // The window alone sets the type: now inside it gives LIVE, before it FUTURE, and after it
        // PAST.
        assertEquals(ProgramType.LIVE, program(now - 60_000, now + 60_000).programType)
        assertEquals(ProgramType.FUTURE, program(now + 60_000, now + 120_000).programType)
        assertEquals(ProgramType.PAST, program(now - 120_000, now - 60_000).programType)
    }

    @Test
    fun progressIsTheShareOfTheAiringWindow() {
        val now = currentTimeMillis()
        // 100_000 of the 200_000 ms window have passed, which gives 50. A position of 50 in a
        // window of 0 to 200 gives 25.
        assertEquals(50, program(now - 100_000, now + 100_000).progressPercentage)
        assertEquals(25, program(0, 200).getPercentage(50))
    }

    @Test
    fun timesAreFormattedInTheHouseholdZone() {
        DatesTimeZone.DateTimeZone.setTimeZone("UTC")
        // 20:30 to 21:15 UTC on 2023-11-14
        val program = program(1_699_993_800_000L, 1_699_996_500_000L)
        assertEquals("20:30-21:15", program.formattedStartAndEnd)
        // The day of month is written as month/day, followed by four spaces and then the start and
        // end.
        assertEquals("11/14    20:30 - 21:15", program.formattedStartAndEndWithDayOfMonth)
    }

    @Test
    fun actorsAreCommaSeparatedWithATrailingSpace() {
        val program = program(0, 1).apply { actors = listOf("A", "B") }
        // Each name except the last is followed by a comma and a space, and the last gets a
        // trailing space. Null actors give empty text.
        assertEquals("A, B ", program.formattedActors)
        assertEquals("", program.apply { actors = null }.formattedActors)
    }

    @Test
    fun startOverAndCatchUpNeedTheGlobalSettingAndTheProgramFlag() {
        // The proxy reads this variable on each call, so changing it changes both global settings
        // without building a new service.
        var enabled = true
        ConfigurationProviderInstance.setPreferenceService(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceService::class.java)) { _, method, _ ->
                if (method.name == "getStovEnabled" || method.name == "getCuEnabled") enabled else null
            } as PreferenceService
        )
        val program = program(0, 1, canShowCatchUp = true, canStartOver = true)
        assertTrue(program.isStartOverEnabled && program.isCatchupEnabled)
        // The global setting alone is not enough without the program's own flag.
        assertFalse(program(0, 1).isStartOverEnabled)
        enabled = false
        assertFalse(program.isStartOverEnabled || program.isCatchupEnabled)
        // Switching catch-up off on the program still holds after the global setting is turned
        // back on.
        program.setCatchUpEnabled(false)
        enabled = true
        assertFalse(program.isCatchupEnabled)
    }
}
