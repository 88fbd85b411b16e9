package com.normevik.activities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A film's download button is on the dynamic info page (MovieInfoPageFragment), reached with the dynamic-content setting
 * on by tapping the film in the home's Movies rail.
 */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class DownloadJobTest : BackendTest() {

    @Test
    fun aFilmDownloadedFromItsInfoPageShowsInTheDownloads() {
        val main = Session.logIn(backend, dynamic = true) as MainActivity
        // The household holds a download ticket for Mountain Light.
        val info = openFromRail(main, "Mountain Light")
        val download = info.findViewById<View>(R.id.download_button)
        // Shown once the ticket allows it; ready once the download's address arrived (the page then makes it not focusable).
        Session.waitFor { download.isShown && !download.isFocusable }
        Session.tap(download)
        info.onBackPressed()
        main.navController.navigate(R.id.downloads)
        val list = { main.findViewById<RecyclerView>(R.id.downloads_recycler) }
        // The size and quality, read from the stream when the download was prepared, show once it completed.
        Session.waitFor { list()?.adapter?.itemCount == 1 && Session.texts(main).let { "Mountain Light" in it && it.any { t -> t.endsWith(" | 720 HD") } } }
    }
}
