package com.normevik.activities

import androidx.recyclerview.widget.RecyclerView
import com.galnevex.common.domain.channel.RecordingType
import com.google.gson.JsonParser
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import com.normevik.ui.recordings.RecordingActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class RecordingsJobTest : BackendTest() {

    @Test
    fun theRecordingsListShowsWhatTheHouseholdHasRecorded() {
        val main = Session.logIn(backend)
        // The household orders the next program of ch1 from another device.
        val next = JsonParser.parseString(get("RTEFacade/GetProgramLists?channel_external_ids=ch1&start_date=${System.currentTimeMillis()}&end_date=${System.currentTimeMillis() + 6 * 3600_000}"))
            .asJsonObject["response"].asJsonArray[0].asJsonObject["programs"].asJsonArray[1].asJsonObject
        val identity = get("RTEFacade/Login?username=demo&password=demo1234").substringAfter("identity=").substringBefore('"')
        get("RTEFacade/OrderRecording?program_id=${next["id"].asString}", identity)

        val intent = RecordingActivity.getIntent(main, RecordingType.RECORDING, main.getString(R.string.recordings), null)
        val recordings = Session.settle(Robolectric.buildActivity(RecordingActivity::class.java, intent).setup().get())
        val list = recordings.findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(Session.describe(recordings), next["name"].asString in Session.texts(recordings))
    }

    private fun get(path: String, identity: String? = null): String =
        (URL(backend.baseUrl + path).openConnection() as HttpURLConnection).run {
            identity?.let { setRequestProperty("Cookie", "identity=$it") }
            inputStream.reader().readText()
        }
}
