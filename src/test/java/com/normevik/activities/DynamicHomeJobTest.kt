package com.normevik.activities

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import com.normevik.ui.catalog.CatalogFragment
import com.normevik.ui.mosaic.MosaicViewActivity
import com.normevik.ui.rails.RailsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The dynamic-content home (client_dynamic_content on): banners and rails from the CMS, a rail's catalogue, the genre filter. */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class DynamicHomeJobTest : BackendTest() {

    @Test
    fun theHomeShowsTheBannersAndRailsAndARailsCatalogueAndTheGenreFilterNarrowTheTitles() {
        val main = Session.logIn(backend, dynamic = true) as MainActivity
        // The carousel's first banner and the first rail, as the CMS names them. Rails come in as their loads finish; should the
        // first land above those showing, the user scrolls up to it, and so does the test.
        val rails = main.findViewById<RecyclerView>(R.id.recycler_view)
        Session.waitFor { Session.texts(main).containsAll(listOf("The Long Harbour", "Live channels")) || run { rails.scrollToPosition(0); false } }

        // The Movies rail's more tile opens its catalogue: one row per genre of its films.
        openFromRail(main, "Movies")
        val rows = main.findViewById<RecyclerView>(R.id.recicler_view_categories)
        Session.waitFor { rows?.adapter?.itemCount == 4 }
        assertTrue(Session.describe(main), Session.visibleFragment(main) is CatalogFragment && Session.texts(main).containsAll(listOf("Movies", "Drama")))

        // Back home, the filter button lists the catalogue's genres; Drama narrows the titles to its two.
        main.onBackPressed()
        Session.waitFor { Session.visibleFragment(main) is RailsFragment }
        main.findViewById<View>(R.id.home_filter_button).performClick()
        val filters = Session.visibleFragment(main)!!.childFragmentManager
        Session.waitFor { filters.findFragmentByTag("BaseDialogFragment") != null }
        val dialog = (filters.findFragmentByTag("BaseDialogFragment") as DialogFragment).requireDialog().window!!.decorView
        Session.waitFor { Session.viewWithText(dialog, "Drama") != null }
        Session.tap(Session.viewWithText(dialog, "Drama")!!)
        val mosaic = Session.settle(main)
        val titles = mosaic.findViewById<RecyclerView>(R.id.mosaic_list)
        Session.waitFor { titles?.adapter?.itemCount == 2 }
        assertTrue(Session.describe(mosaic), mosaic is MosaicViewActivity && "Drama" in Session.texts(mosaic))
    }
}
