/*
 * Checks the main shell after login. It verifies the bottom bar's items in order, and that its
 * tabs swap the fragment shown in the navigation host, read as that host's primary navigation
 * fragment. A second test removes the active network through Robolectric's connectivity shadow and
 * waits for the no-connection text after a tab change.
 */
package com.normevik.activities

import android.net.ConnectivityManager
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normevik.R
import com.normevik.fragments.LiveFragment
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import com.normevik.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class MainShellJobTest : BackendTest() {

    @Test
    fun theBottomBarHoldsTheSectionsAndItsTabsSwitchTheScreen() {
        val main = Session.logIn(backend) as MainActivity
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Item ids are compared in menu order, so a reordered, missing or extra item fails.
        assertEquals(listOf(R.id.home, R.id.live, R.id.epg, R.id.search, R.id.settings), (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId })
        assertTrue(Session.describe(main), shown(main) is HomeFragment)

        bar.findViewById<View>(R.id.live).performClick()
        Session.settle(main, 10)
        assertTrue(Session.describe(main), shown(main) is LiveFragment)
        assertEquals(R.id.live, bar.selectedItemId)

        bar.findViewById<View>(R.id.home).performClick()
        Session.settle(main, 10)
        assertTrue(Session.describe(main), shown(main) is HomeFragment)
    }

    @Test
    fun aRequestWithoutANetworkShowsTheNoConnectionMessage() {
        val main = Session.logIn(backend) as MainActivity
        // The network is removed after login, so only the requests that follow find no connection.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.findViewById<View>(R.id.live).performClick()
        Session.waitFor { main.getString(R.string.no_connection_desc_title) in Session.texts(main) }
    }

    /**
     * The nav host fragment must exist, or !! throws. The result is null if the host has no
     * primary navigation fragment, and the is-checks then fail.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
}
