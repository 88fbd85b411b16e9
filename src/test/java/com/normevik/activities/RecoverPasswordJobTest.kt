/*
 * Covers the forgot-password path from login. An unknown user name gets the invalid-user toast,
 * while a known one gets the email-sent toast and the app returns to login. For this class the
 * backend also listens on port 443 over HTTPS, and toast text is read from the toast's custom
 * view.
 */
package com.normevik.activities

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import com.normevik.ui.remember.RememberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class RecoverPasswordJobTest : BackendTest() {

    // The recovery request goes to https://api-gateway.example (the surefire argLine maps it here and trusts the backend).
    init {
        // This runs in the initializer, so the HTTPS port is open before every test of the class
        // starts.
        backend.alsoOn(443, https = true)
    }

    /**
     * Returns null when no toast was shown or it has no toast_text view, and the equality checks
     * then fail.
     */
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** Login's "forgot password" (no recovery pages configured): the user name is sent, the code goes out, back to login. */
    @Test
    fun forgotPasswordSendsTheCodeAndReturnsToLogin() {
        val login = Session.start(backend)
        login.findViewById<TextView>(R.id.tvLoginForgot).performClick()
        val screen = Session.settle(login, 10)
        assertTrue(Session.describe(screen), screen is RememberActivity)

        screen.findViewById<EditText>(R.id.etEmail).setText("nobody")
        Session.settle(screen, 5)
        screen.findViewById<Button>(R.id.btSend).performClick()
        Session.settle(screen, 5)
        assertEquals(screen.getString(R.string.invalid_user), toastText())

        screen.findViewById<EditText>(R.id.etEmail).setText("demo")
        Session.settle(screen, 5)
        screen.findViewById<Button>(R.id.btSend).performClick()
        // The longer settle covers the request, the toast and the return to login.
        val shown = Session.settle(screen, 15)
        assertEquals(screen.getString(R.string.email_sent), toastText())
        assertTrue(Session.describe(shown), shown is LoginActivity)
    }
}
