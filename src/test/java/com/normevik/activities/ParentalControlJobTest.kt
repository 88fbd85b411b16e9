/*
 * Walks the parental control path. In settings, the allowed content level is changed behind the
 * household PIN. On the live list, a channel rated above that level asks for the PIN before the
 * player starts, while a channel at the level starts directly. Taps find a view by its text and
 * climb to a clickable ancestor, and PIN entry fills the four digit fields of the latest dialog.
 * Player starts are read as intents from the application's Robolectric shadow, which queues them
 * so that each is taken once.
 */
package com.normevik.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normevik.R
import com.normevik.adapters.AssetAdapter
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class ParentalControlJobTest : BackendTest() {

    /**
     * A getter, so each use reads the shadow of the current application.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Clicks the nearest clickable view holding [text], once it shows (the lists scroll on at each turn until it does). */
    private fun tap(activity: Activity, text: String) {
        val root = activity.window.decorView
        // Only shown views match, so text held by hidden screens is skipped.
        fun find() = Session.views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        // The also block yields false. Each failed try therefore scrolls every list by half its
        // height, and the wait tries again.
        Session.waitFor { find() != null || false.also { Session.views(root).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, it.height / 2) } } }
        var v: View? = find()
        // Climbs the parents until one has a click listener. If the root is reached without one, v
        // is null and !! throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    private fun typePin(dialog: Dialog, pin: String) {
        listOf(R.id.alert_pin_digit1, R.id.alert_pin_digit2, R.id.alert_pin_digit3, R.id.alert_pin_digit4)
            .forEachIndexed { i, id -> dialog.findViewById<EditText>(id).setText(pin.substring(i, i + 1)) }
        dialog.findViewById<View>(R.id.dialog_pin_accept).performClick()
    }

    private fun pinDialog(): Dialog {
        // The wait requires a showing dialog, since getLatestDialog can return one that has
        // already been dismissed.
        Session.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /** Taps the live list's row of [channel]. */
    private fun tapChannel(live: Activity, channel: String) {
        val list = live.findViewById<RecyclerView>(R.id.live_list)
        val position = (list.adapter as AssetAdapter).items.indexOfFirst { it.titleAsset == channel }
        // The list is scrolled first because the row has a view holder only once it is laid out.
        list.scrollToPosition(position)
        Session.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun playerStarted(): Intent {
        // Peeking does not consume the intent. nextStartedActivity then removes it, so the next
        // call sees only later starts.
        Session.waitFor { started.peekNextStartedActivity() != null }
        return started.nextStartedActivity
    }

    @Test
    fun theAllowedContentChosenDecidesWhichChannelAsksTheParentalPin() {
        val main = Session.logIn(backend)
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bar.selectedItemId = R.id.settings
        tap(Session.settle(main), "Account")
        tap(Session.settle(main), "Allowed content")
        // Changing the level asks the parental PIN (the household's is 1234).
        tap(Session.settle(main), "All ages")
        typePin(pinDialog(), "1234")
        Session.waitFor { main.getString(R.string.parental_rating_all_message) in Session.texts(main) }

        bar.selectedItemId = R.id.live
        val live = Session.settle(main)
        val list = live.findViewById<RecyclerView>(R.id.live_list)
        Session.waitFor { (list.adapter as? AssetAdapter)?.items?.isNotEmpty() == true }

        // Harbour Cinema's programs are rated 7, 12 and 16: above the level, the PIN is asked.
        tapChannel(live, "Harbour Cinema")
        val dialog = pinDialog()
        typePin(dialog, "0000")
        Session.waitFor { main.getString(R.string.wrong_pin) in Session.texts(main) }
        // A wrong PIN keeps the dialog open and starts no activity.
        assertTrue(dialog.isShowing)
        assertNull(started.peekNextStartedActivity())
        typePin(dialog, "1234")
        val harbour = playerStarted()
        assertEquals(VideoActivity::class.java.name, harbour.component?.className)
        assertEquals("Harbour Cinema", harbour.getStringExtra("title"))
        // The extra defaults to false, so this passes only if the intent carries parental set to
        // true.
        assertTrue(harbour.getBooleanExtra("parental", false))

        // Galnevex News' programs are all rated 0: at the level, it plays with no PIN.
        tapChannel(live, "Galnevex News")
        val news = playerStarted()
        assertEquals("Galnevex News", news.getStringExtra("title"))
        // No new dialog appeared, and the earlier one was closed by the right PIN.
        assertTrue(ShadowDialog.getLatestDialog() === dialog && !dialog.isShowing)
    }
}
