/*
 * Signs up by e-mail through the registration screen, which is offered only when login starts with
 * dynamic content on. Its fragments live in a nav host, and each step waits for the host's child
 * fragments to include the expected one. After the form, a login with the new credentials, sent
 * directly to the backend, must report the household as inactive.
 */
package com.normevik.activities

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.normevik.R
import com.normevik.fragments.register.EmailConfirmationFragment
import com.normevik.fragments.register.TermsOfUseFragment
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import java.net.URL
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class RegisterJobTest : BackendTest() {

    /** Sign-up by e-mail (Login offers Sign up with the dynamic-content setting on): the terms page opens from the form; once they are accepted the household is made and awaits confirmation. */
    @Test
    fun anEmailSignUpMakesAHouseholdAwaitingConfirmation() {
        val login = Session.start(backend, dynamic = true)
        Session.tap(login.window.decorView, "Sign up")
        val screen = Session.settle(login, 10) as FragmentActivity
        assertTrue(Session.describe(screen), screen is RegisterActivity)
        val host = screen.supportFragmentManager.findFragmentById(R.id.register_nav_host)!!

        // The terms link is tapped by its own displayed text, so the test follows that view
        // whatever the text is.
        Session.tap(screen.window.decorView, screen.findViewById<TextView>(R.id.accept_terms_message).text.toString())
        Session.waitFor { host.childFragmentManager.fragments.any { it is TermsOfUseFragment } }
        // Back returns from the terms page to the form before the fields are filled.
        screen.onBackPressed()
        Session.settle(screen, 5)

        screen.findViewById<EditText>(R.id.et_email_or_phone).setText("viewer@tv.example")
        screen.findViewById<EditText>(R.id.etPassword).setText("Secret#123")
        screen.findViewById<EditText>(R.id.etConfirmPassword).setText("Secret#123")
        val next = screen.findViewById<View>(R.id.bt_next)
        // With all fields filled, Next stays disabled until the terms box is checked.
        assertFalse(next.isEnabled)
        screen.findViewById<CheckBox>(R.id.accept_terms_checkbox).performClick()
        assertTrue(next.isEnabled)
        next.performClick()
        Session.waitFor { host.childFragmentManager.fragments.any { it is EmailConfirmationFragment } }
        // %23 is the URL encoding of #, so the password sent matches the one typed.
        val loginResponse = URL("${backend.baseUrl}RTEFacade/Login?email=viewer@tv.example&password=Secret%23123").readText()
        assertTrue(loginResponse, "FAILURE-HOUSEHOLD-INACTIVE" in loginResponse)
    }
}
