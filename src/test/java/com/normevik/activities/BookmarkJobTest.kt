/*
 * Drives the app's real screens under Robolectric against the operator backend and checks viewing
 * positions. One test plays a film, stops its video activity, then reads the position the backend
 * stored. The other test seeds a position on the backend over plain HTTP, as another device would,
 * and expects a resume offer when the episode is played. The call helper sends raw requests with
 * an optional cookie and JSON body.
 */
package com.normevik.activities

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.tabs.TabLayout
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class BookmarkJobTest : BackendTest() {

    @Test
    fun leavingAFilmPartWaySavesItsViewingPositionToTheBackend() {
        val info = openFromSearch(Session.logIn(backend), "Long Harbour")
        info.findViewById<View>(R.id.see_button).performClick()
        val video = Session.settle(info, 6)
        // Nothing is stored while the film plays; the position reaches the backend only after the
        // activity is stopped and the app has settled.
        assertNull(backend.viewingPosition("vod101"))
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(video)
        Session.settle(video, 2)
        val saved = backend.viewingPosition("vod101")
        assertTrue("$saved", saved != null && saved > 0)
    }

    @Test
    fun anEpisodeLeftPartWayIsOfferedToResumeWhenPlayedAgain() {
        val main = Session.logIn(backend)
        // The household left episode 1 at ten minutes on another device.
        val identity = call("RTEFacade/Login?username=demo&password=demo1234").substringAfter("identity=").substringBefore('"')
        val compass = call("compass/Login?identity=$identity").substringAfter("identity=").substringBefore('"')
        call("personalization/v1/clientEvents", "compass-identity=$compass",
            """{"type":"VIEW_STOP","properties":[{"name":"contentId","values":["s1e1"]},{"name":"viewDuration","values":["600"]}]}""")

        val info = openFromSearch(main, "Harbour Lights")
        // The second tab holds the episode list, and settling lets it load before the episode is
        // looked up.
        info.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        Session.settle(info, 5)
        episode(info, "Arrival").performClick()
        Session.settle(info, 5)
        val offer = ShadowDialog.getLatestDialog()
        // The resume offer is the latest dialog, and its bookmark button must be visible; if not,
        // the message describes the screen.
        assertTrue(Session.describe(info), offer != null && offer.isShowing && offer.findViewById<View>(R.id.btnBookmark).isShown)
    }

    private fun episode(activity: Activity, title: String): View =
        Session.views(activity.window.decorView).first { it is TextView && it.isShown && it.text.toString() == title }.parent as View

    private fun call(path: String, cookie: String? = null, body: String? = null): String =
        (URL(backend.baseUrl + path).openConnection() as HttpURLConnection).run {
            cookie?.let { setRequestProperty("Cookie", it) }
            // A body turns the request into a JSON POST; without one it stays a GET. Reading
            // inputStream sends the request and throws on an error status.
            if (body != null) { requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json"); outputStream.use { it.write(body.toByteArray()) } }
            inputStream.reader().readText()
        }
}
