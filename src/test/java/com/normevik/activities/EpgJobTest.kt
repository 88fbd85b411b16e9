/*
 * Checks the programme guide against the test backend and holds guide helpers in the companion
 * object for reuse. openGuide logs in and switches the bottom bar to the guide. programsOfRow
 * reads a channel row's programs from its nested EventEpgAdapter. showTomorrow moves the day list
 * one past today, and tapFutureProgram opens the mini info for a program that has not started.
 * Rows and their nested lists are bound only when laid out, so the helpers wait for view holders
 * before reading them; a row must be bound before programsOfRow runs, since it uses !!.
 */
package com.normevik.activities

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnevex.common.domain.channel.ProgramType
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normevik.R
import com.normevik.adapters.EventEpgAdapter
import com.normevik.adapters.SimpleActionAdapter
import com.normevik.backend.OperatorBackend
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class EpgJobTest : BackendTest() {

    @Test
    fun theGuideShowsTodaysProgramsOfTheSubscribedChannelsAndAFutureOneOffersAReminder() {
        // The program on now is read before the guide opens and again after, so a program that
        // ends while the guide loads still matches one of the two.
        val before = onNow()
        val epg = openGuide(backend)
        val rows = epg.findViewById<RecyclerView>(R.id.eventsLayout)
        // The wait is for at least four rows, then the assertion demands exactly four, so a list
        // that grows past four fails instead of passing mid-load.
        Session.waitFor { (rows.adapter?.itemCount ?: 0) >= 4 }
        assertEquals(4, rows.adapter!!.itemCount)

        Session.waitFor { rows.findViewHolderForAdapterPosition(0) != null && programsOfRow(rows, 0).isNotEmpty() }
        val programs = programsOfRow(rows, 0)
        // One program on now: the one the backend names, before or after the guide loaded (a program may end meanwhile).
        val live = programs.filter { it.programType == ProgramType.LIVE }.map { it.title }
        assertTrue(live.toString(), live.size == 1 && live[0] in setOf(before, onNow()))

        // Moving to tomorrow makes the first row hold programs that have not started, whatever the
        // time of day. The reminder action checked below is looked for on such a program.
        showTomorrow(epg)
        val next = tapFutureProgram(rows, 0)
        assertEquals(next.title, epg.findViewById<TextView>(R.id.epg_mini_info_title).text.toString())
        // This is a lambda so each pass of the wait reads the adapter's current items.
        val actions = { (epg.findViewById<RecyclerView>(R.id.epg_mini_info_actions).adapter as SimpleActionAdapter).items.map { it.title } }
        Session.waitFor { epg.getString(R.string.create_alert) in actions() }
    }

    companion object {
        fun openGuide(backend: OperatorBackend): Activity {
            val main = Session.logIn(backend)
            main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.epg
            return Session.settle(main)
        }

        /**
         * The !! makes a call on an unbound row fail at once, so callers wait for the holder
         * first.
         */
        fun programsOfRow(rows: RecyclerView, row: Int) =
            (rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.epg_channel_programs).adapter as EventEpgAdapter).items

        /**
         * Taps the day after today in the guide's day list, so that the programs shown have not started, whatever the time
         * (today's last program may already be on), and waits for the first row to show that day.
         */
        fun showTomorrow(epg: Activity) {
            val days = epg.findViewById<RecyclerView>(R.id.daysView)
            Session.waitFor { Session.viewWithText(days, epg.getString(R.string.today)) != null }
            // Takes the adapter position of the direct child that shows the today label, plus one.
            // For example, today at position 7 gives tomorrow at 8.
            val tomorrow = days.getChildAdapterPosition(Session.views(days).first { it.parent == days && Session.viewWithText(it, epg.getString(R.string.today)) != null }) + 1
            // Scrolling binds the holder at that position, which the following wait checks before
            // the tap.
            days.scrollToPosition(tomorrow)
            Session.waitFor { days.findViewHolderForAdapterPosition(tomorrow) != null }
            Session.tap(days.findViewHolderForAdapterPosition(tomorrow)!!.itemView)
            val rows = epg.findViewById<RecyclerView>(R.id.eventsLayout)
            // The wait ends once the first row holds programs and every one of them is FUTURE,
            // that is, once the guide shows the new day.
            Session.waitFor { rows.findViewHolderForAdapterPosition(0) != null && programsOfRow(rows, 0).let { it.isNotEmpty() && it.all { p -> p.programType == ProgramType.FUTURE } } }
        }

        /** Taps the first program of [row] that has not started yet, once the row has loaded, and returns it when the mini info shows it. */
        fun tapFutureProgram(rows: RecyclerView, row: Int): com.galnevex.common.domain.channel.Program {
            Session.waitFor { rows.findViewHolderForAdapterPosition(row) != null && programsOfRow(rows, row).any { it.programType == ProgramType.FUTURE } }
            val line = rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.epg_channel_programs)
            val programs = (line.adapter as EventEpgAdapter).items
            // The index comes from the same list as programs, so programs[at] is the program
            // tapped. at is not -1, because the wait above required a FUTURE program in this row.
            val at = programs.indexOfFirst { it.programType == ProgramType.FUTURE }
            line.scrollToPosition(at)
            Session.waitFor { line.findViewHolderForAdapterPosition(at) != null }
            Session.tap(line.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.event_title))
            val title = rows.rootView.findViewById<TextView>(R.id.epg_mini_info_title)
            // The mini info title is found from the root view because it lies outside the rows.
            // The wait ends when it shows the tapped program's title.
            Session.waitFor { title.text.toString() == programs[at].title }
            return programs[at]
        }
    }
}
