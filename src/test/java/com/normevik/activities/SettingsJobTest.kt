/*
 * Drives the settings screens end to end against the test backend. Each test logs in, opens
 * settings from the main screen and taps through by visible English labels. It then checks the
 * stored preferences, the locale, Robolectric's records of dialogs and started activities, or the
 * views themselves. Logout, language, devices, account, wifi-only playback, terms, audio language
 * and trial days each get one test. The JVM default locale is saved per instance and put back
 * after every test, because the language test changes it.
 */
package com.normevik.activities

import android.app.Activity
import android.webkit.WebView
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.widget.SwitchCompat
import com.normevik.start.BackendTest
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.galnevex.common.domain.explayer.AudioSelector
import androidx.recyclerview.widget.RecyclerView
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.normevik.R
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Locale
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class SettingsJobTest : BackendTest() {

    // The trial status goes to https://selfcare.example:9836 (the surefire argLine maps it here and trusts the backend).
    init {
        // Runs in every test's own instance, after BackendTest's initialisation, because JUnit
        // builds a new instance for each test method.
        backend.alsoOn(9836, https = true)
    }

    /**
     * Captured when the instance is built, before the test body runs, so restoreLocale puts back
     * whatever default the test started with.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
    }

    /**
     * Logs in, clicks the main screen's settings entry and returns the activity Session.settle
     * reports. The wifi test later uses that same activity for the live entry and the live list.
     */
    private fun openSettings(): Activity {
        val main = Session.logIn(backend)
        main.findViewById<View>(R.id.settings).performClick()
        return Session.settle(main)
    }

    /**
     * Finds the view carrying this text anywhere in the window and taps it. The labels passed in
     * are the English strings.
     */
    private fun click(activity: Activity, text: String) = Session.tap(activity.window.decorView, text)

    @Test
    fun logoutFromSettingsClearsTheSessionAndOpensLogin() {
        val settings = openSettings()
        click(settings, "Log out")
        // The logout confirmation is taken from Robolectric's record of the last dialog shown, and
        // btAccept is its accept button.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btAccept).performClick()
        val shown = Session.settle(settings)
        assertTrue(Session.describe(shown), shown is LoginActivity)
        val preferences = GlobalContext.get().get<PreferenceService>()
        // The session counts as cleared when the stored token is either null or empty.
        assertTrue(preferences.getPreference(PreferenceService.TOKEN).isNullOrEmpty())
    }

    @Test
    fun choosingALanguagePersistsItAndChangesTheLocale() {
        val settings = openSettings()
        click(settings, "Languages")
        val languages = Session.settle(settings)
        click(languages, "Spanish")
        Session.settle(languages, 5)
        // Three places must agree: the app's stored language, the JVM default locale and the
        // activity's resource configuration. The second is why restoreLocale exists.
        assertEquals("es", GlobalContext.get().get<ProvideLocale>().getLanguage(languages))
        assertEquals("es", Locale.getDefault().language)
        assertEquals("es", languages.resources.configuration.locales[0].language)
    }

    @Test
    fun devicesListsTheHouseholdsTerminalsAndDeletesOne() {
        val devices = Session.settle(openSettings().also { click(it, "Devices") })
        val texts = Session.texts(devices)
        assertTrue(Session.describe(devices), "Living room TV" in texts && devices.getString(R.string.current_session) in texts)
        var row: View = Session.viewWithText(devices.window.decorView, "Living room TV")!!
        // Climbs from the text view to the direct child of the RecyclerView. This way the "Remove"
        // tap is searched only inside that terminal's row, never in another row.
        while (row.parent !is RecyclerView) row = row.parent as View
        Session.tap(row, "Remove")
        // The removal is confirmed through the last dialog's accept button before the list is
        // checked again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btAccept).performClick()
        val after = Session.settle(devices, 5)
        assertFalse(Session.describe(after), "Living room TV" in Session.texts(after))
    }

    @Test
    fun accountSettingsListTheAccountItemsAndOpenOne() {
        val account = Session.settle(openSettings().also { click(it, "Account") })
        assertTrue(Session.describe(account), Session.texts(account).containsAll(listOf("Allowed content", "Change parental PIN")))
        click(account, "Allowed content")
        val shown = Session.settle(account, 5)
        assertTrue(Session.describe(shown), "ParentalRatingFragment" in Session.describe(shown))
    }

    @Test
    fun withWifiOnlyOnAndNoWifiTappingAChannelShowsTheNoWifiDialogInsteadOfThePlayer() {
        val main = openSettings()
        val list = main.findViewById<RecyclerView>(R.id.settings_container)
        // The wifi-only switch is taken to be in the last settings row. Scrolling there makes the
        // list bind that row, and waitFor lets the layout catch up. After that, the first view
        // with id setting_switch is clicked.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Session.waitFor { main.findViewById<View>(R.id.setting_switch)?.isShown == true }
        main.findViewById<SwitchCompat>(R.id.setting_switch).performClick()
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        // Switching wifi-only on is half the setup. The active network is also given only a
        // cellular transport, so the app sees a connection that is not wifi.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })

        main.findViewById<View>(R.id.live).performClick()
        val channels = Session.settle(main).findViewById<RecyclerView>(R.id.live_list)
        // A lambda rather than a value, because the first row's view holder may not exist yet. It
        // is read afresh on each poll of waitFor.
        val onNow = { channels.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.channel_text_view) }
        Session.waitFor { onNow()?.text?.isNotBlank() == true }
        Session.tap(channels, onNow()!!.text.toString())
        Session.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("OK", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btAccept).text)
        // Together, the dialog's "OK" button and no started activity show that the tap ended in
        // the dialog and the player was never launched.
        assertNull(shadowOf(main.application).nextStartedActivity)
    }

    @Test
    fun termsAndConditionsShowTheCmsText() {
        val terms = Session.settle(openSettings().also { click(it, "Terms and conditions") })
        // The WebView's shadow keeps the last loadDataWithBaseURL call, so the terms are checked
        // as the HTML handed to the view. Nothing rendered is checked.
        val page = shadowOf(terms.findViewById<WebView>(R.id.text_conditions)).lastLoadDataWithBaseURL
        assertTrue(Session.describe(terms), page?.data.orEmpty().contains("Terms of use"))
    }

    @Test
    fun aChosenAudioLanguageIsStoredAndShownChecked() {
        val main = openSettings()
        click(main, "Account")
        Session.settle(main)
        click(main, "Audio language")
        Session.settle(main)
        // A local function, so the visible CheckedTextView rows are re-read after each screen
        // change. isShown leaves out rows of screens still in the view tree but hidden.
        fun rows() = Session.views(main.window.decorView).filterIsInstance<CheckedTextView>().filter { it.isShown }
        // The third row is the one chosen. With fewer than three rows, the test fails with a dump
        // of the screen instead of an index error.
        val row = rows().getOrNull(2) ?: throw AssertionError(Session.describe(main))
        val name = row.text.toString()
        row.performClick()
        // Maps the row's text back to an ISO 639 code by building an AudioSelector for every code
        // and comparing names. first throws NoSuchElementException if no name matches.
        val code = Locale.getISOLanguages().first { AudioSelector(it, it, "").name == name }
        assertEquals(code, GlobalContext.get().get<PreferenceService>().getPreference(PreferenceService.AUDIO_PREFERENCE))

        // Leaving the list and reopening it shows that the check mark comes back from what was
        // stored, not from the earlier click.
        main.onBackPressed()
        Session.settle(main)
        click(main, "Audio language")
        Session.settle(main)
        // Exactly one row may be checked, and it must be the one tapped.
        assertEquals(listOf(name), rows().filter { it.isChecked }.map { it.text.toString() })
    }

    @Test
    fun householdOnTrialSeesTheDaysLeftInAccountSettings() {
        val settings = openSettings()
        click(settings, "Account")
        val account = Session.settle(settings, 5)
        // The trial list shows below the account list, which fills Robolectric's screen: its one row is bound here.
        val trial = account.findViewById<RecyclerView>(R.id.account_trial_layout)
        assertTrue(Session.describe(account), trial.isShown)
        val adapter = trial.adapter!!
        // createViewHolder plus bindViewHolder run the adapter's own binding without the row being
        // laid out. The view type is asked for first, so an adapter with several row types still
        // builds the right one.
        val row = adapter.createViewHolder(trial, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        assertEquals("Cancel trial", row.findViewById<TextView>(R.id.trial_info_title).text.toString())
        // The expected text is formatted from the app's own trial_remaining_days string with 14.
        // So the wording follows the resources, and only the number must come from the trial data.
        assertEquals(account.getString(R.string.trial_remaining_days, 14), row.findViewById<TextView>(R.id.remaining_trial_days).text.toString())
    }
}
