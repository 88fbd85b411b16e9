package com.galnevex.core.viewmodels.infopages

import android.os.Looper
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.wishlist.WishlistState
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** My list through the info pages' view model (the wish list buttons are off in this client's settings). */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class WishlistJobTest : BackendTest() {

    private fun film() = AssetVod("The Long Harbour", "", "", "", "vod101", 12, AssetStatus.GUEST, imageResources = ImageResources()).apply { assetExternalId = "vod101" }

    private fun model() = GlobalContext.get().get<InfoPageViewModel>().apply { setAssetVod(film()) }

    private fun <T> await(read: () -> T?, until: (T?) -> Boolean): T? {
        repeat(50) { if (until(read())) return read(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        return read()
    }

    private fun stateOnTheBackend(): WishlistState? = model().let { m -> m.getIsOnWishList(); await({ m.isOnWishList.value }) { it == WishlistState.SAVED || it == WishlistState.NOT_SAVED } }

    @Test
    fun aFilmAddedToMyListIsKeptByTheBackendAndCanBeRemoved() {
        Session.logIn(backend)
        assertEquals(WishlistState.NOT_SAVED, stateOnTheBackend())
        val m = model()
        m.getIsOnWishList()
        await({ m.isOnWishList.value }) { it == WishlistState.NOT_SAVED }
        m.addRemoveFromWishList()
        assertEquals(WishlistState.SAVED, await({ m.isOnWishList.value }) { it == WishlistState.SAVED })
        assertEquals(WishlistState.SAVED, stateOnTheBackend())
        m.addRemoveFromWishList()
        assertEquals(WishlistState.NOT_SAVED, await({ m.isOnWishList.value }) { it == WishlistState.NOT_SAVED })
        assertEquals(WishlistState.NOT_SAVED, stateOnTheBackend())
    }
}
