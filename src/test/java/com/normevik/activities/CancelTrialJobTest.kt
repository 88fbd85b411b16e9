package com.normevik.activities

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class CancelTrialJobTest : BackendTest() {

    // The trial period lives at https://selfcare.example:9836 (the surefire argLine maps it here and trusts the backend).
    init {
        backend.alsoOn(9836, https = true)
    }

    /**
     * Account settings show the user name and the household's trial; cancelling it (a reason, then confirm) ends the trial
     * at the backend and logs out. Logged in again, the account shows no trial row.
     */
    @Test
    fun aCancelledTrialEndsAndItsRowGoes() {
        val account = openAccount(Session.logIn(backend))
        Session.waitFor { account.getString(R.string.trial_remaining_days, 14) in Session.texts(account) }
        assertTrue(Session.describe(account), "demo" in Session.texts(account))

        Session.tap(account.window.decorView, "Cancel trial")
        val reasons = dialogWith(R.id.reasons_radio_group)
        Session.tap(reasons, "Reason 2")
        Session.tap(reasons, "Cancel trial")
        Session.tap(dialogWith(R.id.dialog_confirm_cancel_trial_button), "Confirm")
        val login = Session.settle(account)
        assertTrue(Session.describe(login), login is LoginActivity)

        login.findViewById<EditText>(R.id.etUser).setText("demo")
        login.findViewById<EditText>(R.id.etPassword).setText("demo1234")
        login.findViewById<Button>(R.id.btLogin).performClick()
        val again = openAccount(Session.settle(login))
        Session.waitFor { !again.findViewById<View>(R.id.account_trial_layout).isShown }
        assertTrue(Session.describe(again), "Allowed content" in Session.texts(again))
    }

    /** The window of the dialog showing [id], once it shows. */
    private fun dialogWith(id: Int): View {
        Session.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(id)?.isShown == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }
}
