package com.normevik.activities

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Downloads from the start, with the dynamic-content setting on (the download buttons are on its movie and series pages)
 * and the no-Wi-Fi screen on (this client's bottom bar has no Downloads: Main opens them when the connection drops).
 */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class DownloadJobTest : BackendTest() {

    /** Taps [button] once the page armed it and waits until it shows the download complete. */
    private fun download(button: ImageView) {
        Session.waitFor { button.isShown && button.hasOnClickListeners() && !button.isFocusable }
        Session.tap(button)
        Session.waitFor { shadowOf(button.drawable).createdFromResId == R.drawable.ic_download_complete }
    }

    /**
     * Back on [main], the network drops as Android reports it: no active network, and its callbacks told it is lost; then
     * waits until Downloads shows [listed].
     */
    private fun goOffline(main: Activity, vararg listed: String) {
        val connectivity = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        val network = main.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        // The no-connection screen shows first, with Downloads beneath it, until a later check (9 s on) finds Downloads on top and
        // hides it: how long it shows depends on the app's checks in flight, so this waits for Downloads.
        Session.waitFor(20) { main.findViewById<View>(R.id.downloads_recycler)?.isShown == true && Session.texts(main).containsAll(listed.toList()) }
        assertFalse("the empty-list view is hidden once downloads are listed", main.findViewById<View>(R.id.empty_downloads_layout).isShown)
    }

    private fun files(main: Activity) = File(main.filesDir, "Videos").walk().filter { it.isFile }.toList()

    @Test
    fun aFilmDownloadedFromItsPageIsListedOfflinePlaysFromTheDeviceAndIsDeleted() {
        val main = Session.logIn(backend, dynamic = true, noWifiScreen = true) as MainActivity
        // The household holds a download ticket for Mountain Light.
        val info = openFromRail(main, "Mountain Light")
        download(info.findViewById(R.id.download_button))
        info.onBackPressed()
        Session.settle(main)
        assertTrue(files(main).toString(), files(main).isNotEmpty())

        // With its size and quality, read from the stream when the download was prepared.
        goOffline(main, "Mountain Light", "1.9 GB | 720 HD")
        val list = main.findViewById<RecyclerView>(R.id.downloads_recycler)

        // Played from the device's copy: the player reads the stream's length from the local server (its controls have hidden by now).
        Session.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.download_thumbnail))
        val video = Session.settle(main)
        assertTrue(Session.describe(video), video is VideoActivity)
        Session.waitFor { video.findViewById<TextView>(R.id.tvTitlePlayer).text == "Mountain Light" && video.findViewById<TextView>(R.id.duration).text == "01:30:00" }
        video.onBackPressed()
        Session.settle(main)

        Session.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.remove_download_button))
        Session.waitFor { main.supportFragmentManager.findFragmentByTag("SimpleMessageDialogTag") != null }
        Session.tap((main.supportFragmentManager.findFragmentByTag("SimpleMessageDialogTag") as DialogFragment).requireView(), "DELETE")
        Session.waitFor { "Mountain Light" !in Session.texts(main) && files(main).isEmpty() }
    }

    @Test
    fun anEpisodeDownloadedFromItsSeriesPageIsListedUnderItsSeries() {
        val main = Session.logIn(backend, dynamic = true, noWifiScreen = true) as MainActivity
        val info = openFromRail(main, "Harbour Lights")
        val episodes = openSeason(info, "Season 1")
        Session.waitFor { episodes.findViewHolderForAdapterPosition(0) != null && "Arrival" in Session.texts(info) }
        download(episodes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.download_button))
        info.onBackPressed()
        Session.settle(main)

        // The series stands for its episodes in the list; it opens them.
        goOffline(main, "Harbour Lights")
        Session.tap(main.findViewById(R.id.downloads_recycler), "Harbour Lights")
        val folder = Session.settle(main)
        assertTrue(Session.describe(folder), folder is DownloadsSeriesActivity &&
            Session.texts(folder).containsAll(listOf("S1 E1 - Arrival", "965.6 MB | 720 HD")))
    }
}
