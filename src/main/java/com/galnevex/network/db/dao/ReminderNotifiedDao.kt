/*
 * Room queries over reminders already notified, per profile. As with reminders, removeAll moves
 * programStart to now, so getFutureRemindersNotified skips those rows while getRemindersNotified
 * still returns them.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnevex.network.db.model.RReminderNotified
import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderNotifiedDao : BaseDao<RReminderNotified> {
    @Query("update reminder_notified set programStart = :now where profileId = :profileId")
    fun removeAll(profileId: String, now: Long)

    @Query("Select * from reminder_notified where profileId = :profileId")
    fun getRemindersNotified(profileId: String): Flow<List<RReminderNotified>>

    @Query("Select * from reminder_notified where profileId = :profileId and programStart > :now")
    fun getFutureRemindersNotified(profileId: String, now: Long): Flow<List<RReminderNotified>>
}
