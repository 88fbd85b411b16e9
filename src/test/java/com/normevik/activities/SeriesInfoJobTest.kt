/*
 * Checks that a series found through search opens InfoActivity showing its title, with a tab
 * layout whose first tab is the series itself and whose other tabs are one per season. It then
 * selects a season tab and expects that season's episode titles to be listed.
 */
package com.normevik.activities

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class SeriesInfoJobTest : BackendTest() {

    @Test
    fun aSeriesFoundOpensItsInfoPageWithATabPerSeason() {
        val info = openFromSearch(Session.logIn(backend), "Harbour Lights")
        assertTrue(Session.describe(info), info is InfoActivity)
        assertEquals("Harbour Lights", info.findViewById<TextView>(R.id.info_title).text.toString())
        val tabs = info.findViewById<TabLayout>(R.id.tab_layout)
        // The tab texts are read in order, so the expected list also fixes their order. The series
        // tab comes first, then "Season 1" and "Season 2".
        assertEquals(listOf("Harbour Lights", "Season 1", "Season 2"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Index 2 is "Season 2", because index 0 is the series tab. The settle that follows is
        // bounded by 5, so its episodes must show within that.
        tabs.getTabAt(2)!!.select()
        Session.settle(info, 5)
        assertTrue(Session.describe(info), Session.texts(info).containsAll(listOf("Return", "Storm Warning")))
    }
}
