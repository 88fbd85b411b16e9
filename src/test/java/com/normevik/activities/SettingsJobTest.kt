package com.normevik.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnevex.common.domain.PreferenceService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normevik.R
import com.normevik.backend.OperatorBackend
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class SettingsJobTest {

    private val backend = OperatorBackend(0).start()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    private fun openSettings(): Activity {
        val main = Session.logIn(backend)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.settings
        return Session.settle(main)
    }

    /** Clicks the first clickable view holding [text] (the view itself or an ancestor), scrolling lists to the end if needed. */
    private fun click(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        if (find(root) == null) {
            lists(root).forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        var v: View? = find(root) ?: throw AssertionError("no '$text' showing")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    @Test
    fun logoutFromSettingsClearsTheSessionAndOpensLogin() {
        val settings = openSettings()
        click(settings.window.decorView, "Log out")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btAccept).performClick()
        val shown = Session.settle(settings)
        assertTrue(Session.describe(shown), shown is LoginActivity)
        val preferences = GlobalContext.get().get<PreferenceService>()
        assertTrue(preferences.getPreference(PreferenceService.TOKEN).isNullOrEmpty())
    }
}
