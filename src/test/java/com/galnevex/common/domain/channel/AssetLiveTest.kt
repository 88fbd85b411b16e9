/*
 * Checks how AssetLive picks the program on air, its rating, the program set on it and its
 * start-over URLs. The program helper takes an id, a window, a rating and a banner, all on channel
 * "ch". The channel helper fixes rating 7, banner "channel-banner" and one start-over URL, so each
 * test changes only what it checks.
 */
package com.galnevex.common.domain.channel

import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.images.ImageResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AssetLiveTest {

    private fun program(id: String, start: Long, end: Long, prLevel: Int = 0, banner: String = "") =
        Program(id, id, "", start, end, "ch", ImageResources(adBannerImage = banner), prLevel, 0, null, false, false, "")

    private fun channel(events: List<Program>) = AssetLive(
        "Channel", "http://live", "", "", ImageResources(adBannerImage = "channel-banner"), "ch", events, 7,
        AssetStatus.GUEST, "LIVE", "http://startover", "http://catchup", 0
    )

    @Test
    fun currentEventIsTheOneAiringNowWithTheEndExcluded() {
        // All windows are built around one read of the clock, with a minute's margin on either
        // side.
        val now = currentTimeMillis()
        val past = program("past", now - 120_000, now - 60_000)
        val airing = program("airing", now - 60_000, now + 60_000, prLevel = 18)
        assertEquals("airing", channel(listOf(past, airing)).currentEvent?.id)
        assertNull(channel(listOf(past)).currentEvent)
        // A program whose end is one millisecond before now is over.
        assertNull(channel(listOf(program("ended", now - 60_000, now - 1))).currentEvent)
    }

    @Test
    fun ratingIsTheAiringProgramsElseTheChannels() {
        val now = currentTimeMillis()
        assertEquals(18, channel(listOf(program("airing", now - 60_000, now + 60_000, prLevel = 18))).prlevel)
        // Seven is the channel rating passed to the constructor.
        assertEquals(7, channel(emptyList()).prlevel)
    }

    @Test
    fun settingAProgramPutsItFirstAndTakesItsBannerOnlyWhenItHasOne() {
        val channel = channel(listOf(program("old", 0, 1)))
        // This program has an empty banner, so the channel keeps its own.
        channel.setProgram(program("noBanner", 0, 1))
        assertEquals("channel-banner", channel.images.adBannerImage)
        channel.setProgram(program("new", 0, 1, banner = "program-banner"))
        // Each program that is set goes to the front of the list, so the newest comes first.
        assertEquals(listOf("new", "noBanner", "old"), channel.events.map { it.id })
        assertEquals("new", channel.program?.id)
        assertEquals("program-banner", channel.images.adBannerImage)
    }

    @Test
    fun defaultStartOverUrlKeepsTheOriginalUrl() {
        val channel = channel(emptyList())
        // Only the current start-over URL changes. The default still gives the URL passed at
        // construction.
        channel.setNewStartOverUrl("http://elsewhere")
        assertEquals("http://elsewhere", channel.startOverUrl())
        assertEquals("http://startover", channel.defaultStartOverUrl())
    }
}
