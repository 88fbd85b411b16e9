package com.normevik.activities

import android.os.Looper
import androidx.lifecycle.LiveData
import com.galnevex.core.viewmodels.FavouritesChannelsFragmentViewModel
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The favourites screen's view model (FavouritesChannelsFragment), from the app's Koin graph against the backend. */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class FavouriteChannelsJobTest : BackendTest() {

    @Test
    fun aChannelMarkedFavouriteIsSavedForTheProfileAndComesBackMarked() {
        Session.logIn(backend)
        val screen = GlobalContext.get().get<FavouritesChannelsFragmentViewModel>()
        screen.getFavouriteChannelsAndFavourites()
        val channels = await(screen.channels)
        assertEquals(listOf("ch1", "ch2", "ch3", "ch4"), channels.map { it.id })
        assertEquals(emptyList<String>(), channels.filter { it.isFavourite }.map { it.id })

        // What a tap on the channel's tile does (FavouriteChannelHolder, then the fragment's adapter callback).
        channels.first { it.id == "ch2" }.isFavourite = true
        screen.updateFavouriteList()
        await(screen.updateState)

        val again = GlobalContext.get().get<FavouritesChannelsFragmentViewModel>()
        again.getFavouriteChannelsAndFavourites()
        assertEquals(listOf("ch2"), await(again.channels).filter { it.isFavourite }.map { it.id })
    }

    private fun <T> await(data: LiveData<T>): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            data.value?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no value")
    }
}
