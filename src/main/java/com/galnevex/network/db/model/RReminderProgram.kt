package com.galnevex.network.db.model

import androidx.room.Entity
import com.galnevex.common.domain.reminder.ReminderElementProfile

/**
 * A reminder of a profile; notifiedReminder is set once it has been shown.
 */
@Entity(tableName = "reminder", primaryKeys = ["profileId", "programId"])
data class RReminderProgram(
    var programId: String,
    var channelId: String,
    var programStart: Long,
    var profileId: String,
    var notifiedReminder: Boolean
) {
    fun toDomain() = ReminderElementProfile(programId, programStart, channelId, profileId)
}
