package com.galnevex.network.db.datasource

import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.common.domain.reminder.ReminderElementProfile
import kotlinx.coroutines.flow.Flow

/**
 * The reminders of each profile, as last read from the server, and which of them were shown.
 */
interface RemindersLocalDataSource {
    fun getReminders(profileId: String): Flow<List<ReminderElementProfile>>
    suspend fun updateReminders(profileId: String, reminders: List<ReminderElement>)
    fun reminderNotified(reminder: ReminderElementProfile)
}
