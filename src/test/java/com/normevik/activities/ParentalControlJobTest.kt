package com.normevik.activities

import android.widget.Button
import android.widget.EditText
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.images.ImageResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class ParentalControlJobTest : BackendTest() {

    private fun movie(prLevel: Int) = AssetVod("Night Shift", "", "", "", "vod102", prLevel, AssetStatus.LOGGED_ALLOWED, imageResources = ImageResources())

    private fun typePin(pin: String) {
        val dialog = ShadowDialog.getLatestDialog()
        listOf(R.id.alert_pin_digit1, R.id.alert_pin_digit2, R.id.alert_pin_digit3, R.id.alert_pin_digit4)
            .forEachIndexed { i, id -> dialog.findViewById<EditText>(id).setText(pin.substring(i, i + 1)) }
        dialog.findViewById<Button>(R.id.dialog_pin_accept).performClick()
    }

    @Test
    fun contentAboveTheAllowedRatingAsksTheParentalPinBeforePlaying() {
        val main = Session.logIn(backend)
        val started = shadowOf(RuntimeEnvironment.getApplication())
        val navigator = GlobalContext.get().get<Navigator> { parametersOf(main) }
        val preferences = GlobalContext.get().get<PreferenceService>()

        navigator.goToVideo(movie(0), false)
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(started.nextStartedActivity.getBooleanExtra("parental", true))

        navigator.goToVideo(movie(9999), false)
        typePin("0000")
        assertNull(started.nextStartedActivity)
        typePin("1234")
        val video = started.nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component?.className)
        assertTrue(video.getBooleanExtra("parental", false))
    }
}
