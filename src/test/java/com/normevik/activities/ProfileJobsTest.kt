package com.normevik.activities

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.normevik.R
import com.normevik.backend.OperatorBackend
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.login.ProfileDomain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.shadows.ShadowDialog

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class ProfileJobsTest {

    private val backend = OperatorBackend(0).start()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    private fun viewWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    private fun typePin(pin: String) {
        val dialog = ShadowDialog.getLatestDialog()
        listOf(R.id.alert_pin_digit1, R.id.alert_pin_digit2, R.id.alert_pin_digit3, R.id.alert_pin_digit4)
            .forEachIndexed { i, id -> dialog.findViewById<EditText>(id).setText(pin.substring(i, i + 1)) }
        dialog.findViewById<Button>(R.id.dialog_pin_accept).performClick()
    }

    private fun openSelector(main: Activity): Activity {
        GlobalContext.get().get<Navigator> { parametersOf(main) }.goToProfileSelector("", false, true, true)
        return Session.settle(main)
    }

    @Test
    fun pickingAProfileAsksItsPinAndOpensMainWithIt() {
        val selector = openSelector(Session.logIn(backend))
        val kids = viewWithText(selector.window.decorView, "Kids")
        assertTrue(Session.describe(selector), kids != null)
        (kids!!.parent as View).performClick()
        typePin("1111")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        typePin("2222")
        val shown = Session.settle(selector)
        assertTrue(Session.describe(shown), shown is MainActivity)
        assertEquals("Kids", ProfileDomain.getInstance()?.name)
    }
}
