package com.normevik.activities

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galnevex.core.viewmodels.FavouritesChannelsFragmentViewModel
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class FavouriteChannelsJobTest : BackendTest() {

    /** The favourite button of the [at]th channel's tile shows [icon]. */
    private fun shows(main: Activity, at: Int, icon: Int): Boolean =
        main.findViewById<RecyclerView>(R.id.favourite_channels_container)?.findViewHolderForAdapterPosition(at)?.itemView
            ?.findViewById<ImageView>(R.id.favourite_channel_button)?.drawable?.let { shadowOf(it).createdFromResId == icon } == true

    @Test
    fun aChannelTileTappedIsSavedAsFavouriteAndComesBackMarked() {
        val main = Session.logIn(backend)
        main.findViewById<View>(R.id.settings).performClick()
        Session.settle(main)
        Session.tap(main.window.decorView, "Favourite channels")
        // The household's channels ch1-ch4, none a favourite yet.
        Session.waitFor { (0..3).all { shows(main, it, R.drawable.ic_favourite_default) } }

        // The user taps the second channel's logo (ch2).
        val grid = main.findViewById<RecyclerView>(R.id.favourite_channels_container)
        Session.tap(grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.favourite_channel_logo))
        Session.waitFor { shows(main, 1, R.drawable.ic_favourite_selected) }
        // The screen shows no answer to the save: wait for its view model to have it before leaving.
        val screen = (main as MainActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
        val model = ViewModelProvider(screen).get(FavouritesChannelsFragmentViewModel::class.java)
        Session.waitFor { model.updateState.value != null }

        // Back in Settings and on the screen again, the saved favourite comes back from the backend.
        main.onBackPressed()
        Session.settle(main)
        Session.tap(main.window.decorView, "Favourite channels")
        Session.waitFor { shows(main, 1, R.drawable.ic_favourite_selected) && listOf(0, 2, 3).all { shows(main, it, R.drawable.ic_favourite_default) } }
    }
}
