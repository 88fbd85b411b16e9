package com.normevik.activities

import android.os.Looper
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
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class RemindersJobTest : BackendTest() {

    @Test
    fun aReminderSetInTheGuideIsKeptForTheProfileAndItsAnnouncementShowsTheDialog() {
        val epg = EpgJobTest.openGuide(backend)
        val program = EpgJobTest.tapFutureProgram(epg.findViewById(R.id.eventsLayout), 0)
        // The mini info's "Set reminder" action, bound as its list binds it (the list lies below the stacked screen).
        val actions = epg.findViewById<RecyclerView>(R.id.epg_mini_info_actions)
        val adapter = actions.adapter as SimpleActionAdapter
        val at = adapter.items.indexOfFirst { it.title == epg.getString(R.string.create_alert) }
        adapter.createViewHolder(actions, adapter.getItemViewType(at)).also { adapter.bindViewHolder(it, at) }.itemView.performClick()
        Session.settle(epg)

        val reminders = GlobalContext.get().get<RemindersViewModel>()
        reminders.getRemindersEPG()
        repeat(50) { if (reminders.reminders.value == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) } }
        assertEquals(listOf(program.id), reminders.reminders.value!!.map { it.programId })

        // What RemindersService announces when the program is about to start.
        LocalBroadcastComponent.sendBroadcastMessage(LocalBroadcastComponent.INTENT_REMINDER, program.id,
            Gson().toJson(ReminderElement(program.id, program.start, program.channelId, program.title)))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(R.id.reminder_message).text.toString()
        assertTrue(message, dialog.isShowing && program.title in message)
    }
}
