/*
 * Orders a recording directly on the test backend, as another device would. The app then opens the
 * recordings screen from settings, and the test checks that the program's name appears there
 * exactly once. The get helper sends plain HTTP GETs to the backend, optionally with an identity
 * cookie taken from a login response.
 */
package com.normevik.activities

import android.view.View
import com.google.gson.JsonParser
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class RecordingsJobTest : BackendTest() {

    @Test
    fun theRecordingsListShowsWhatTheHouseholdHasRecorded() {
        val main = Session.logIn(backend)
        // The household orders the next program of ch1 from another device.
        val next = JsonParser.parseString(get("RTEFacade/GetProgramLists?channel_external_ids=ch1&start_date=${System.currentTimeMillis()}&end_date=${System.currentTimeMillis() + 6 * 3600_000}"))
            .asJsonObject["response"].asJsonArray[0].asJsonObject["programs"].asJsonArray[1].asJsonObject
        // The identity is cut from the raw response text: whatever follows identity= up to the
        // next double quote.
        val identity = get("RTEFacade/Login?username=demo&password=demo1234").substringAfter("identity=").substringBefore('"')
        get("RTEFacade/OrderRecording?program_id=${next["id"].asString}", identity)

        main.findViewById<View>(R.id.settings).performClick()
        Session.settle(main)
        Session.tap(main.window.decorView, "Recordings")
        val recordings = Session.settle(main)
        assertTrue(Session.describe(recordings), recordings is RecordingsSettingsActivity)
        Session.waitFor { next["name"].asString in Session.texts(recordings) }
        // The order is still to be recorded: it stands under the new recordings alone.
        Session.settle(recordings)
        // The test counts matches rather than checking presence, so it fails if the program shows
        // under more than one heading.
        assertEquals(Session.describe(recordings), 1, Session.texts(recordings).count { it == next["name"].asString })
    }

    private fun get(path: String, identity: String? = null): String =
        (URL(backend.baseUrl + path).openConnection() as HttpURLConnection).run {
            // The cookie is set before inputStream is read, because reading the stream sends the
            // request.
            identity?.let { setRequestProperty("Cookie", "identity=$it") }
            inputStream.reader().readText()
        }
}
