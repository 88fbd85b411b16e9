package com.normevik.activities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.images.ImageResources
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * This client's settings open a film on the chapter page, which has no download button; the film's download button is on
 * the dynamic info page (MovieInfoPageFragment), opened here with the intent NavigatorImpl.goToInfoPage gives it.
 */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class DownloadJobTest : BackendTest() {

    @Test
    fun aFilmDownloadedFromItsInfoPageShowsInTheDownloads() {
        val main = Session.logIn(backend) as MainActivity
        // The household holds a download ticket for Mountain Light.
        val film = AssetVod("Mountain Light", "", "", "", "vod104", 0, AssetStatus.LOGGED_ALLOWED, subtype = "VOD", imageResources = ImageResources())
            .apply { assetExternalId = "vod104" }
        val intent = InfoCustomImageActivity.getIntent(main, film, "VOD")
        val info = Session.settle(Robolectric.buildActivity(InfoCustomImageActivity::class.java, intent).setup().get(), 15)
        val download = info.findViewById<View>(R.id.download_button)
        assertEquals(Session.describe(info), View.VISIBLE, download.visibility)
        download.performClick()
        main.navController.navigate(R.id.downloads)
        Session.settle(main, 15)
        assertEquals(Session.describe(main), 1, main.findViewById<RecyclerView>(R.id.downloads_recycler).adapter?.itemCount)
        // The size and quality, read from the stream when the download was prepared, show once it completed.
        val texts = Session.texts(main)
        assertTrue(Session.describe(main), "Mountain Light" in texts && texts.any { it.endsWith(" | 720 HD") })
    }
}
