/*
 * Room queries over a profile's reminders, as Flows that Room re-emits when the table changes. A
 * reminder counts as future while its programStart is later than the time passed in, so removeAll
 * hides rows by moving their start rather than by deleting them.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RReminderProgram
import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderDao : BaseDao<RReminderProgram> {
    /**
     * Moves the profile's reminders to the given start, so the future queries below skip them.
     */
    @Query("update reminder set programStart = :currentDatetimeMillis where profileId = :profileId")
    fun removeAll(profileId: String, currentDatetimeMillis: Long)

    /**
     * Future reminders not yet notified; notifiedReminder must be 0.
     */
    @Query("Select * from reminder where profileId = :profileId and programStart > :currentDatetimeMillis and notifiedReminder = 0")
    fun getFutureReminder(profileId: String, currentDatetimeMillis: Long): Flow<List<RReminderProgram>>

    /**
     * Future reminders whether notified or not.
     */
    @Query("Select * from reminder where profileId = :profileId and programStart > :currentDatetimeMillis")
    fun getFutureReminderWithNotified(profileId: String, currentDatetimeMillis: Long): Flow<List<RReminderProgram>>

    /**
     * Future, unnotified reminders that start within the given window. With now 1,000,000 and a
     * window of 120,000, a start of 1,100,000 gives a difference of 100,000 and is returned, while
     * 1,120,000 gives exactly 120,000 and is not.
     */
    @Query("Select * from reminder where profileId = :profileId and programStart > :currentDatetimeMillis and notifiedReminder = 0 and (programStart - :currentDatetimeMillis) < :diffBetweenCurrentAndNextReminderMillis")
    fun getFutureReminder2MinutesLeft(
        profileId: String,
        currentDatetimeMillis: Long,
        diffBetweenCurrentAndNextReminderMillis: Long
    ): Flow<List<RReminderProgram>>

    /**
     * Every row of the profile, including past ones and those moved by removeAll.
     */
    @Query("Select * from reminder where profileId = :profileId")
    fun getAllReminders(profileId: String): Flow<List<RReminderProgram>>
}
