package com.normevik.activities

import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.normevik.R
import com.normevik.backend.OperatorBackend
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class BookmarkJobTest {

    private val backend = OperatorBackend(0).start()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun leavingAFilmPartWaySavesItsViewingPositionToTheBackend() {
        val info = openFromSearch(Session.logIn(backend), "Long Harbour")
        info.findViewById<View>(R.id.see_button).performClick()
        val video = Session.settle(info, 6)
        assertNull(backend.viewingPosition("vod101"))
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(video)
        Session.settle(video, 2)
        val saved = backend.viewingPosition("vod101")
        assertTrue("$saved", saved != null && saved > 0)
    }
}
