package com.normevik.activities

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.explayer.AudioSelector
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normevik.R
import com.normevik.backend.OperatorBackend
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/** Job 37: Settings → Account → Audio language; the chosen language is stored and shows as chosen. */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class AudioPreferenceJobTest {

    private val backend = OperatorBackend(0).start()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun click(activity: Activity, text: String) {
        var v: View? = views(activity.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no '$text' showing in ${Session.describe(activity)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    private fun rows(activity: Activity) = views(activity.window.decorView).filterIsInstance<CheckedTextView>().filter { it.isShown }

    @Test
    fun chosenAudioLanguageIsStoredAndShownChecked() {
        val main = Session.logIn(backend)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.settings
        Session.settle(main)
        click(main, "Account")
        Session.settle(main)
        click(main, "Audio language")
        Session.settle(main)
        val row = rows(main).getOrNull(2) ?: throw AssertionError(Session.describe(main))
        val name = row.text.toString()
        row.performClick()
        val code = Locale.getISOLanguages().first { AudioSelector(it, it, "").name == name }
        assertEquals(code, GlobalContext.get().get<PreferenceService>().getPreference(PreferenceService.AUDIO_PREFERENCE))

        main.onBackPressed()
        Session.settle(main)
        click(main, "Audio language")
        Session.settle(main)
        assertEquals(listOf(name), rows(main).filter { it.isChecked }.map { it.text.toString() })
        assertTrue(Session.describe(main), Session.describe(main).contains("AudioConfigFragment"))
    }
}
