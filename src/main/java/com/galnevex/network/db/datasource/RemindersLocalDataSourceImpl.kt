package com.galnevex.network.db.datasource

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.common.domain.reminder.ReminderElementProfile
import com.galnevex.network.db.dao.ReminderDao
import com.galnevex.network.db.dao.ReminderNotifiedDao
import com.galnevex.network.db.model.RReminderNotified
import com.galnevex.network.db.model.RReminderProgram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class RemindersLocalDataSourceImpl(
    private val reminderDao: ReminderDao,
    private val reminderNotifiedDao: ReminderNotifiedDao
) : RemindersLocalDataSource {

    /**
     * The profile's reminders of programs not yet started and not yet shown, as of the call.
     */
    override fun getReminders(profileId: String): Flow<List<ReminderElementProfile>> =
        reminderDao.getFutureReminder(profileId, DateUtils.getCurrentDateInMillis())
            .map { reminders -> reminders.map { it.toDomain() } }

    /**
     * The given reminders replace the profile's stored ones; a reminder already shown stays marked
     * as shown.
     */
    override suspend fun updateReminders(profileId: String, reminders: List<ReminderElement>) {
        val now = DateUtils.getCurrentDateInMillis()
        val notified = reminderNotifiedDao.getFutureRemindersNotified(profileId, now).first()
        reminderDao.removeAll(profileId, now)
        reminderDao.insertAll(*reminders.map { reminder ->
            RReminderProgram(
                reminder.programId,
                reminder.channelId,
                reminder.programStart,
                profileId,
                notified.any { it.programId == reminder.programId && it.programStart == reminder.programStart }
            )
        }.toTypedArray())
    }

    /**
     * Marks the reminder as shown, so it is not shown again.
     */
    override fun reminderNotified(reminder: ReminderElementProfile) {
        reminderNotifiedDao.insert(RReminderNotified(reminder.programId, reminder.programStart, reminder.profileId))
        reminderDao.update(
            RReminderProgram(reminder.programId, reminder.channelId, reminder.programStart, reminder.profileId, true)
        )
    }
}
