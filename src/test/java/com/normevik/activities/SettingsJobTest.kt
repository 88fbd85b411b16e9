package com.normevik.activities

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.widget.SwitchCompat
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.images.ImageResources
import com.normevik.start.BackendTest
import org.junit.Assert.assertNull
import org.koin.core.parameter.parametersOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.galnevex.common.domain.explayer.AudioSelector
import androidx.recyclerview.widget.RecyclerView
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.google.android.material.bottomnavigation.BottomNavigationView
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
        backend.alsoOn(9836, https = true)
    }

    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
    }

    private fun openSettings(): Activity {
        val main = Session.logIn(backend)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.settings
        return Session.settle(main)
    }

    /** Clicks the first clickable view holding [text] (the view itself or an ancestor), scrolling lists until it shows. */
    private fun click(activity: Activity, text: String) {
        val root = activity.window.decorView
        fun find(v: View) = Session.views(v).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        for (list in Session.views(root).filterIsInstance<RecyclerView>()) for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            if (find(root) != null) break
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
        }
        var v: View? = find(root) ?: throw AssertionError("no '$text' showing in " + Session.describe(activity))
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    @Test
    fun logoutFromSettingsClearsTheSessionAndOpensLogin() {
        val settings = openSettings()
        click(settings, "Log out")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btAccept).performClick()
        val shown = Session.settle(settings)
        assertTrue(Session.describe(shown), shown is LoginActivity)
        val preferences = GlobalContext.get().get<PreferenceService>()
        assertTrue(preferences.getPreference(PreferenceService.TOKEN).isNullOrEmpty())
    }

    @Test
    fun choosingALanguagePersistsItAndChangesTheLocale() {
        val settings = openSettings()
        click(settings, "Languages")
        val languages = Session.settle(settings)
        click(languages, "Spanish")
        Session.settle(languages, 5)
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
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.container_action).performClick()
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
    fun withWifiOnlyOnAndNoWifiPlayingShowsTheNoWifiDialogInsteadOfThePlayer() {
        val settings = openSettings()
        val list = settings.findViewById<RecyclerView>(R.id.settings_container)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        settings.findViewById<SwitchCompat>(R.id.setting_switch).performClick()
        val connectivity = settings.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
        val channel = AssetLive("Galnevex News", backend.baseUrl + "live/ch1.mpd", "", "", ImageResources(), "1", emptyList(), 0,
            AssetStatus.LOGGED_ALLOWED, startOverUrl = "", catchUpUrl = "", startOverWindow = 0)
        GlobalContext.get().get<Navigator> { parametersOf(settings) }.goToVideo(channel, true, false, false, false)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && dialog.findViewById<TextView>(R.id.btAccept).text == "OK")
        assertNull(shadowOf(settings.application).nextStartedActivity)
    }

    @Test
    fun termsAndConditionsShowTheCmsText() {
        val terms = Session.settle(openSettings().also { click(it, "Terms and conditions") })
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
        fun rows() = Session.views(main.window.decorView).filterIsInstance<CheckedTextView>().filter { it.isShown }
        val row = rows().getOrNull(2) ?: throw AssertionError(Session.describe(main))
        val name = row.text.toString()
        row.performClick()
        val code = Locale.getISOLanguages().first { AudioSelector(it, it, "").name == name }
        assertEquals(code, GlobalContext.get().get<PreferenceService>().getPreference(PreferenceService.AUDIO_PREFERENCE))

        main.onBackPressed()
        Session.settle(main)
        click(main, "Audio language")
        Session.settle(main)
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
        val row = adapter.createViewHolder(trial, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        assertEquals("Cancel trial", row.findViewById<TextView>(R.id.trial_info_title).text.toString())
        assertEquals(account.getString(R.string.trial_remaining_days, 14), row.findViewById<TextView>(R.id.remaining_trial_days).text.toString())
    }
}
