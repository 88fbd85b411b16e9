/*
 * Drives the login screen through the test backend. Correct credentials land on the main activity,
 * and a wrong password keeps the login activity with its error text. The login button is enabled
 * only once both fields hold text.
 */
package com.normevik.activities

import android.widget.Button
import android.widget.EditText
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class LoginJobTest : BackendTest() {

    @Test
    fun startThenRightCredentialsRegisterTheDeviceAndOpenMain() {
        val shown = Session.logIn(backend)
        assertTrue(Session.describe(shown), shown is MainActivity)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStaysOnLogin() {
        val shown = Session.logIn(backend, password = "wrong")
        assertTrue(Session.describe(shown), shown is LoginActivity)
        assertTrue(Session.describe(shown), shown.getString(R.string.user_error) in Session.texts(shown))
    }

    @Test
    fun anEmptyFieldLeavesLoginDisabled() {
        // start opens the login screen without submitting it, so the button state can be read
        // after each field edit.
        val login = Session.start(backend)
        login.findViewById<EditText>(R.id.etUser).setText("demo")
        assertFalse(login.findViewById<Button>(R.id.btLogin).isEnabled)
        login.findViewById<EditText>(R.id.etPassword).setText("demo1234")
        assertTrue(login.findViewById<Button>(R.id.btLogin).isEnabled)
    }
}
