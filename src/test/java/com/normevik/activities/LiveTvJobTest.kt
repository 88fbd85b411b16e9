/*
 * Checks the live section against the test backend. The channel list holds only the household's
 * subscribed channels, in order, and its first row shows what the backend reports as on now.
 * Tapping a genre filter then narrows the list. The program on now is read both before login and
 * during the wait, so the test still passes if a program ends in between.
 */
package com.normevik.activities

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normevik.R
import com.normevik.adapters.AssetAdapter
import com.normevik.adapters.EpgFilterAdapter
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class LiveTvJobTest : BackendTest() {

    @Test
    fun liveListsTheSubscribedChannelsWithWhatIsOnNowAndAFilterNarrowsThem() {
        val before = onNow()
        val main = Session.logIn(backend)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.live
        val live = Session.settle(main)
        val list = live.findViewById<RecyclerView>(R.id.live_list)
        // This is read again at each call, so the waits below see the list as it is refilled.
        val channels = { (list.adapter as AssetAdapter).items.map { it.titleAsset } }
        Session.waitFor { list.adapter != null && channels().isNotEmpty() }
        // The household HH1001 is subscribed to ch1-ch4; ch5 (Premiere Boxing) is left out.
        assertEquals(listOf("Galnevex News", "Harbour Cinema", "Little Planet", "Field Sports"), channels())

        // What the backend names on now, before or after the list loaded (a program may end meanwhile).
        val first = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.channel_text_view)?.text.toString() }
        Session.waitFor { first() in setOf(before, onNow()) }

        val filters = live.findViewById<RecyclerView>(R.id.epg_filters)
        val kids = (filters.adapter as EpgFilterAdapter).items.indexOfFirst { it.title == "Kids" }
        // The list is scrolled first because the row gets a view holder only once it is laid out;
        // the wait covers that layout pass.
        filters.scrollToPosition(kids)
        Session.waitFor { filters.findViewHolderForAdapterPosition(kids) != null }
        filters.findViewHolderForAdapterPosition(kids)!!.itemView.performClick()
        // Equality is awaited rather than asserted at once, because the list is refiltered after
        // the click.
        Session.waitFor { channels() == listOf("Little Planet") }
    }
}
