package com.normevik.activities

import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class VodJobTest : BackendTest() {

    /**
     * No tap opens the video club in this client: its bottom bar is the fixed one of MenuElementsWithoutVODRemoteDataSourceImpl
     * (home, live, guide, search, settings), and no screen navigates to R.id.vod. It is opened by that destination.
     */
    @Test
    fun theVideoClubShowsTheCatalogueTitles() {
        val main = Session.logIn(backend) as MainActivity
        main.navController.navigate(R.id.vod)
        Session.settle(main, 15)
        val rows = main.findViewById<RecyclerView>(R.id.content_main)
        val row = rows.getChildAt(0)?.findViewById<RecyclerView>(R.id.nested_view)
        // The catalogue's one category, filled with the video club's titles.
        assertEquals(Session.describe(main), 4, row?.adapter?.itemCount)
    }
}
