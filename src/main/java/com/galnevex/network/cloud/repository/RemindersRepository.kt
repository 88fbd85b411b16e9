package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.common.domain.reminder.ReminderElementProfile
import com.galnevex.common.domain.subscription.SimpleResponse
import kotlinx.coroutines.flow.Flow

interface RemindersRepository {
    /**
     * The current profile's reminders, fetched from the server first when fetchAlways is set.
     */
    suspend fun getReminders(fetchAlways: Boolean): Flow<List<ReminderElementProfile>>
    /**
     * Replaces the stored reminders with the server's list once collected.
     */
    suspend fun obtainReminders(): Flow<Unit>
    suspend fun updateReminder(reminder: ReminderElement, insert: Boolean): Flow<SimpleResponse>
    suspend fun reminderNotified(reminder: ReminderElementProfile)
}
