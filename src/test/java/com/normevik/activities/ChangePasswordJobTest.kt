/*
 * Drives the change-password flow from account settings against the test backend, then checks the
 * outcome in two places: the password the app keeps in its PreferenceService, and a direct login
 * call to the backend with the new password. The flow moves from login to account settings to
 * NewPasswordActivity, and the test settles after each step before looking up the next screen's
 * views.
 */
package com.normevik.activities

import android.widget.Button
import android.widget.EditText
import com.galnevex.common.domain.PreferenceService
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import com.normevik.ui.newPassword.NewPasswordActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class ChangePasswordJobTest : BackendTest() {

    /** Account settings' "change password": the old one and the new one twice; the backend then takes the new one. */
    @Test
    fun theNewPasswordReplacesTheOld() {
        val account = openAccount(Session.logIn(backend))
        Session.tap(account.window.decorView, "Change password")
        val screen = Session.settle(account, 10)
        assertTrue(Session.describe(screen), screen is NewPasswordActivity)

        screen.findViewById<EditText>(R.id.etOldPassword).setText("demo1234")
        screen.findViewById<EditText>(R.id.etNewPassword).setText("fresh5678")
        screen.findViewById<EditText>(R.id.etConfirmPassword).setText("fresh5678")
        // This settle comes after all three fields are filled, so the screen can react to the
        // input before the test checks that the reset button is enabled.
        Session.settle(screen, 5)
        screen.findViewById<Button>(R.id.btResetPassword).apply { assertTrue(isEnabled) }.performClick()
        Session.settle(screen, 10)

        // The preference is read from the same Koin container the app uses, so this checks the
        // app's own stored copy of the password, not only the backend's.
        assertEquals("fresh5678", GlobalContext.get().get<PreferenceService>().getPreference(PreferenceService.PASSWORD))
        // The backend is asked directly, outside the app, so a success here shows it accepts the
        // new password. The response text is the assertion message, so a failure shows what came
        // back.
        val login = URL("${backend.baseUrl}RTEFacade/Login?username=demo&password=fresh5678").readText()
        assertTrue(login, "\"SUCCESS\"" in login)
    }
}
