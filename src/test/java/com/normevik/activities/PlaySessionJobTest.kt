/*
 * Checks that the backend records an open play session for a channel while its player runs, and
 * drops it once the player activity is stopped. The first live row is tapped, and the backend's
 * openPlays list is compared before and after the stop.
 */
package com.normevik.activities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class PlaySessionJobTest : BackendTest() {

    @Test
    fun playingAChannelOpensAPlaySessionAndLeavingThePlayerClosesIt() {
        val main = Session.logIn(backend)
        main.findViewById<View>(R.id.live).performClick()
        val live = Session.settle(main)
        // The wait requires laid-out rows, since getChildAt(0) is null before they exist.
        Session.waitFor { live.findViewById<RecyclerView>(R.id.live_list).childCount > 0 }
        live.findViewById<RecyclerView>(R.id.live_list).getChildAt(0).performClick()
        val video = Session.settle(live, 6)
        assertTrue(Session.describe(video), video is VideoActivity)
        assertEquals(listOf("ch1"), backend.openPlays)
        // Only onStop is driven through instrumentation, and the settle that follows lets the
        // close request reach the backend.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(video)
        Session.settle(video, 2)
        assertEquals(emptyList<String>(), backend.openPlays)
    }
}
