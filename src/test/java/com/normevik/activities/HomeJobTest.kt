/*
 * Logs in against the test backend and checks the home screen. The carousel title and the live
 * rail's label must be among the first texts shown. The content list is then scrolled row by row,
 * so that lower rails add their titles to one set that is checked at the end.
 */
package com.normevik.activities

import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class HomeJobTest : BackendTest() {

    @Test
    fun homeShowsTheCarouselAndTheCategoryRails() {
        val main = Session.logIn(backend)
        val shown = Session.texts(main)
        // The carousel's pages and the live channels' rail.
        assertTrue(Session.describe(main), "The Long Harbour" in shown && "Live channels" in shown)

        // Further down, the catalogue's rails.
        val rails = main.findViewById<RecyclerView>(R.id.content_main)
        val seen = mutableSetOf<String>()
        // Each row from index 4 to the last is scrolled into view and settled. The texts visible
        // then are merged into the set, so a rail counts if it showed at any step.
        for (row in 4 until rails.adapter!!.itemCount) {
            rails.scrollToPosition(row)
            Session.settle(main, 2)
            seen += Session.texts(main)
        }
        assertTrue(seen.toString(), seen.containsAll(listOf("Movies", "Series", "For kids")))
    }
}
