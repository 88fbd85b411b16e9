package com.normevik.activities

import androidx.recyclerview.widget.RecyclerView
import com.galnevex.common.domain.Navigator
import com.galnevex.network.cloud.repository.CategoryPagingRepository
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.ui.mosaic.MosaicViewActivity
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class MosaicJobTest : BackendTest() {

    /**
     * No tap opens the mosaic in this client: a home rail gets its "More" tile only when its category has more items
     * (HomeViewHolder.updateCategory), which RailsRepositoryImpl.getRailByUri never sets on the rails it builds, and the
     * mosaic's other openers are off this client's bar (VodFragment, CatalogFragment, RailsFragment) or hidden (MyTvActivity:
     * HomeFragment hides its menu item, and no guide action offers it). It is opened here with the Movies rail's category,
     * as that tile would.
     */
    @Test
    fun seeAllShowsTheRailsTitlesInAGrid() {
        val main = Session.logIn(backend)
        val movies = runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<CategoryPagingRepository>().let { r -> r.getCategories().first { it.title == "Movies" } }
        }
        GlobalContext.get().get<Navigator> { parametersOf(main) }.gotToMosaicView(movies)
        val mosaic = Session.settle(main, 15)
        assertTrue(Session.describe(mosaic), mosaic is MosaicViewActivity && "Movies" in Session.texts(mosaic))
        // The grid holds the category's entries: the four movies of the catalogue and its "see all" folder.
        assertEquals(5, mosaic.findViewById<RecyclerView>(R.id.mosaic_list).adapter?.itemCount)
    }
}
