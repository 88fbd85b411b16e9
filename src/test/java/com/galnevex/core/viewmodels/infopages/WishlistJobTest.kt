package com.galnevex.core.viewmodels.infopages

import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galnevex.common.domain.home.categories.Category
import com.normevik.R
import com.normevik.activities.openFromRail
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** My list: the wish-list button of the dynamic movie page (client_wish_list on) and the home's My list rail. */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class WishlistJobTest : BackendTest() {

    @Test
    fun aFilmAddedToMyListFromItsPageShowsInTheHomesMyListRail() {
        val info = openFromRail(Session.logIn(backend, dynamic = true), "Mountain Light")
        val button = info.findViewById<ImageView>(R.id.add_to_my_list_button)
        val shows = { icon: Int -> button.drawable?.let { shadowOf(it).createdFromResId } == icon }
        // The plus once the page knows the film is not on the list yet, the tick once the backend keeps it.
        Session.waitFor { button.isShown && shows(R.drawable.ic_plus) }
        Session.tap(button)
        Session.waitFor { shows(R.drawable.ic_tick) }

        // The home, opened again, ends with the profile's My list rail holding the film.
        val home = Session.start(backend, dynamic = true)
        val rails = home.findViewById<RecyclerView>(R.id.recycler_view)
        Session.waitFor {
            (rails.adapter as ListAdapter<*, *>).currentList.any { (it as Category).title == "My list" && it.assets.map { a -> a.titleAsset } == listOf("Mountain Light") }
        }
    }
}
