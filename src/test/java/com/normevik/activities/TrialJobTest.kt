package com.normevik.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normevik.R
import com.normevik.backend.OperatorBackend
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class TrialJobTest {

    // The trial status goes to https://selfcare.example:9836 (the surefire argLine maps it here and trusts the backend).
    private val backend = OperatorBackend(0).start().alsoOn(9836, https = true)

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    private fun findText(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }

    /** Clicks the first clickable view holding [text], scrolling the lists until it shows. */
    private fun click(activity: Activity, text: String) {
        val root = activity.window.decorView
        fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        for (list in lists(root)) for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            if (findText(root, text) != null) break
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
        }
        var v: View? = findText(root, text) ?: throw AssertionError("no '$text' showing in " + Session.describe(activity))
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** Settings fetches the household's trial status; the account settings then show the trial row with the days left. */
    @Test
    fun householdOnTrialSeesTheDaysLeftInAccountSettings() {
        val main = Session.logIn(backend)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.settings
        val settings = Session.settle(main)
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
