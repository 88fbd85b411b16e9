/*
 * Drives "Change e-mail" from the categorized account settings. The screen opens as
 * NewUsernameActivity. Its send button stays disabled while the two address fields differ and
 * turns on once they match. The click ends on EmailSentFragment inside the screen's nav host. Only
 * the UI is checked, because this flavour sends nothing.
 */
package com.normevik.activities

import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.normevik.R
import com.normevik.fragments.passwordRecovery.EmailSentFragment
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import com.normevik.ui.newUsername.NewUsernameActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class ChangeUsernameJobTest : BackendTest() {

    /**
     * Account settings' "Change e-mail": the new address twice (a differing repeat keeps the button off), then the
     * e-mail-sent page for a changed user name. This flavour's ApiServiceDataSource (guigoFlavourModule) sends nothing.
     */
    @Test
    fun aNewEmailTypedTwiceLeadsToTheSentPage() {
        val account = openAccount(withCategorizedAccountSettings(Session.logIn(backend), backend))
        Session.tap(account.window.decorView, "Change e-mail")
        val screen = Session.settle(account, 10)
        assertTrue(Session.describe(screen), screen is NewUsernameActivity)
        assertTrue(Session.describe(screen), screen.getString(R.string.change_username_email_title) in Session.texts(screen))

        val send = screen.findViewById<Button>(R.id.btSetNewData)
        screen.findViewById<EditText>(R.id.etNewUsername).setText("new@tv.example")
        // The repeat differs from the first address by one trailing letter, so the disabled check
        // covers a near-match and not just an empty field.
        screen.findViewById<EditText>(R.id.etRepeatUsername).setText("new@tv.exampl")
        assertFalse(send.isEnabled)
        // There is no settle between typing and the check, so the button's enabled state is
        // expected to follow the text change at once.
        screen.findViewById<EditText>(R.id.etRepeatUsername).setText("new@tv.example")
        assertTrue(send.isEnabled)
        send.performClick()
        Session.settle(screen, 10)

        // The sent page is a child of the nav host fragment, not of the activity's own fragment
        // manager, so the search goes through the host's childFragmentManager. The !! fails the
        // test if the host is missing.
        val host = (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.new_username_nav_host_fragment)!!
        assertTrue(Session.describe(screen), host.childFragmentManager.fragments.any { it is EmailSentFragment })
    }
}
