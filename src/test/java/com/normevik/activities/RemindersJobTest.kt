/*
 * Sets a reminder from the guide's mini info on tomorrow's first program, using EpgJobTest's
 * helpers. It checks that the action turns into its removal and that the reminders view model
 * lists just that program. Finally it sends the reminder broadcast itself, with the program's data
 * as JSON, and checks that the dialog it raises names the program.
 */
package com.normevik.activities

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.core.viewmodels.reminders.RemindersViewModel
import com.google.gson.Gson
import com.normevik.R
import com.normevik.adapters.SimpleActionAdapter
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import com.normevik.utils.LocalBroadcastComponent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class RemindersJobTest : BackendTest() {

    @Test
    fun aReminderSetInTheGuideIsKeptForTheProfileAndItsAnnouncementShowsTheDialog() {
        val epg = EpgJobTest.openGuide(backend)
        // The user goes to tomorrow, taps the first channel's first program, then the mini info's "Set reminder".
        EpgJobTest.showTomorrow(epg)
        val program = EpgJobTest.tapFutureProgram(epg.findViewById(R.id.eventsLayout), 0)
        Session.tap(epg.window.decorView, epg.getString(R.string.create_alert))
        // The action turns into its removal, and the profile's reminders hold the program.
        val actions = epg.findViewById<RecyclerView>(R.id.epg_mini_info_actions)
        // Titles are read from the adapter's items rather than from views, so the check does not
        // wait on the row being redrawn.
        Session.waitFor { epg.getString(R.string.remove_alert) in (actions.adapter as SimpleActionAdapter).items.map { it.title } }
        val reminders = GlobalContext.get().get<RemindersViewModel>()
        reminders.getRemindersEPG()
        // The reminders load asynchronously, and comparing against a one-item list fails on any
        // extra reminder.
        Session.waitFor { reminders.reminders.value?.map { it.programId } == listOf(program.id) }

        // What RemindersService announces when the program is about to start.
        LocalBroadcastComponent.sendBroadcastMessage(LocalBroadcastComponent.INTENT_REMINDER, program.id,
            Gson().toJson(ReminderElement(program.id, program.start, program.channelId, program.title)))
        // The wait requires a showing dialog, as getLatestDialog may still hold an earlier one.
        Session.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.reminder_message).text.toString()
        assertTrue(message, program.title in message)
    }
}
