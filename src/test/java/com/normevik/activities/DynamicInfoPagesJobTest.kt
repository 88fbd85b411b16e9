/*
 * Opens the dynamic info pages after a dynamic-content login, one test per kind: a film from a
 * rail, a series from a rail with its season list, and the program on now from the guide. Each
 * test checks that InfoCustomImageActivity hosts the matching info-page fragment and compares the
 * title. It then plays the item and reads the title the player shows. play and playing return that
 * title, or a description of the shown activity when it is not VideoActivity. A failed
 * assertEquals therefore prints what was shown instead.
 */
package com.normevik.activities

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normevik.R
import com.normevik.adapters.SimpleActionAdapter
import com.normevik.fragments.infopages.MovieInfoPageFragment
import com.normevik.fragments.infopages.ProgramInfoPageFragment
import com.normevik.fragments.infopages.SeriesInfoPageFragment
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The dynamic info pages (InfoCustomImageActivity, client_dynamic_content on): a film, a series and a program on now, each played. */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class DynamicInfoPagesJobTest : BackendTest() {

    private fun title(info: Activity) = info.findViewById<TextView>(R.id.info_title).text.toString()

    /** Taps play and gives the player, whose position moves every second, a few seconds; the title it shows. */
    private fun play(info: Activity): String {
        Session.tap(info.findViewById(R.id.watch_now_button))
        return playing(Session.settle(info, 6))
    }

    private fun playing(video: Activity) =
        if (video is VideoActivity) video.findViewById<TextView>(R.id.tvTitlePlayer).text.toString() else Session.describe(video)

    @Test
    fun aFilmsPageShowsItsDetailsAndPlaysIt() {
        val info = openFromRail(Session.logIn(backend, dynamic = true), "Mountain Light")
        assertTrue(Session.describe(info), info is InfoCustomImageActivity && (info as InfoCustomImageActivity).supportFragmentManager.fragments.any { it is MovieInfoPageFragment })
        assertEquals("Mountain Light", title(info))
        // The extra line holds more than the year and genre, so only that part is matched; the
        // whole text serves as the failure message.
        assertTrue(info.findViewById<TextView>(R.id.info_extra).text.toString(), info.findViewById<TextView>(R.id.info_extra).text.contains("2020 | Documentary"))
        assertEquals("Mountain Light", play(info))
    }

    @Test
    fun aSeriesPageListsASeasonsEpisodesAndPlaysOne() {
        val info = openFromRail(Session.logIn(backend, dynamic = true), "Harbour Lights")
        assertTrue(Session.describe(info), info is InfoCustomImageActivity && (info as InfoCustomImageActivity).supportFragmentManager.fragments.any { it is SeriesInfoPageFragment })
        assertEquals("Harbour Lights", title(info))
        val episodes = openSeason(info, "Season 1")
        // Season 2 only has to be listed in the deployable list; only Season 1 is opened.
        assertNotNull(Session.viewWithText(info.findViewById(R.id.seasons_deployable_list), "Season 2"))
        // Season 1's three episodes, the first of them on screen.
        Session.waitFor { episodes.adapter?.itemCount == 3 && "Arrival" in Session.texts(info) }
        // The tap goes to the thumbnail in the first episode row, which the wait above ensured is
        // bound.
        Session.tap(episodes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.episode_thumbnail))
        assertEquals("Arrival", playing(Session.settle(info, 6)))
    }

    @Test
    fun theProgramOnNowOpensItsPageFromTheGuideAndGoesLive() {
        val main = Session.logIn(backend, dynamic = true)
        // Selecting the guide item on the bottom bar switches main to the guide in place, so main
        // stays the activity the views are read from.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.epg
        Session.settle(main)
        val rows = main.findViewById<RecyclerView>(R.id.eventsLayout)
        Session.waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        // onNow is read after the first guide row is bound, and its title must then appear in that
        // row before it is tapped.
        val now = onNow()
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        Session.waitFor { Session.viewWithText(row, now) != null }
        Session.tap(Session.viewWithText(row, now)!!)
        val actions = main.findViewById<RecyclerView>(R.id.epg_mini_info_actions)
        // The more-info action is looked up by its title through a lambda, so each call sees the
        // adapter's current items. indexOfFirst gives -1 while the action is missing, and the wait
        // below waits for an index of zero or more.
        val more = { (actions.adapter as SimpleActionAdapter).items.indexOfFirst { it.title == main.getString(R.string.more_info) } }
        Session.waitFor { actions.adapter != null && more() >= 0 }
        // Scrolling first binds the holder at that position, so the wait and the tap after it can
        // find it.
        actions.scrollToPosition(more())
        Session.waitFor { actions.findViewHolderForAdapterPosition(more()) != null }
        Session.tap(actions.findViewHolderForAdapterPosition(more())!!.itemView)
        val info = Session.settle(main)
        assertTrue(Session.describe(info), info is InfoCustomImageActivity && (info as InfoCustomImageActivity).supportFragmentManager.fragments.any { it is ProgramInfoPageFragment })
        // The page and the player must both show the title the backend named as on now.
        assertEquals(now, title(info))
        assertEquals(now, play(info))
    }
}
