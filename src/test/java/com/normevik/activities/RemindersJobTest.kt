package com.normevik.activities

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.core.viewmodels.reminders.RemindersViewModel
import com.google.gson.Gson
import com.normevik.R
import com.normevik.adapters.EventEpgAdapter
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
        // The user taps the first channel's next program that has not started, then the mini info's "Set reminder".
        val rows = epg.findViewById<RecyclerView>(R.id.eventsLayout)
        fun line() = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.epg_channel_programs)
        fun next() = (line().adapter as EventEpgAdapter).items.indexOfFirst { it.programType == ProgramType.FUTURE }
        Session.waitFor { next() >= 0 && line().also { it.scrollToPosition(next()) }.findViewHolderForAdapterPosition(next()) != null }
        val program = (line().adapter as EventEpgAdapter).items[next()]
        Session.tap(line().findViewHolderForAdapterPosition(next())!!.itemView.findViewById(R.id.event_title))
        Session.waitFor { epg.findViewById<TextView>(R.id.epg_mini_info_title).text.toString() == program.title }
        Session.tap(epg.window.decorView, epg.getString(R.string.create_alert))
        // The action turns into its removal, and the profile's reminders hold the program.
        val actions = epg.findViewById<RecyclerView>(R.id.epg_mini_info_actions)
        Session.waitFor { epg.getString(R.string.remove_alert) in (actions.adapter as SimpleActionAdapter).items.map { it.title } }
        val reminders = GlobalContext.get().get<RemindersViewModel>()
        reminders.getRemindersEPG()
        Session.waitFor { reminders.reminders.value?.map { it.programId } == listOf(program.id) }

        // What RemindersService announces when the program is about to start.
        LocalBroadcastComponent.sendBroadcastMessage(LocalBroadcastComponent.INTENT_REMINDER, program.id,
            Gson().toJson(ReminderElement(program.id, program.start, program.channelId, program.title)))
        Session.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.reminder_message).text.toString()
        assertTrue(message, program.title in message)
    }
}
