/*
 * Deletes the account from the categorized account settings and checks three outcomes: the app
 * lands on LoginActivity, the stored token is empty, and the backend refuses a later login for the
 * same user.
 */
package com.normevik.activities

import com.galnevex.common.domain.PreferenceService
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class DeleteAccountJobTest : BackendTest() {

    /** Account settings show the household id; "Delete account", accepted, deletes it at the backend and opens login. */
    @Test
    fun theDeletedAccountReturnsToLoginAndCanNoLongerLogIn() {
        val account = openAccount(withCategorizedAccountSettings(Session.logIn(backend), backend))
        // The household id row must show before deleting, so the screen is known to be the loaded
        // account page.
        assertTrue(Session.describe(account), Session.texts(account).containsAll(listOf("NORMEVIK ID", "HH1001")))

        Session.tap(account.window.decorView, "Delete account")
        // The latest dialog is the confirmation opened by the tap just before. Nothing waits for
        // it, so it must already be showing.
        Session.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Delete")
        val shown = Session.settle(account)

        assertTrue(Session.describe(shown), shown is LoginActivity)
        assertTrue(GlobalContext.get().get<PreferenceService>().getPreference(PreferenceService.TOKEN).isNullOrEmpty())
        val login = URL("${backend.baseUrl}RTEFacade/Login?username=demo&password=demo1234").readText()
        // The backend's own login answer names the disabled household, which shows the deletion
        // reached the server and not only the app.
        assertTrue(login, "FAILURE-HOUSEHOLD-DISABLED" in login)
    }
}
