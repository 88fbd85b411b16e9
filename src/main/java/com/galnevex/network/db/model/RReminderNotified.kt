package com.galnevex.network.db.model

import androidx.room.Entity

/**
 * A reminder already shown to a profile. It outlives the reminder table's refresh from the server,
 * so a reminder read again is not shown twice.
 */
@Entity(tableName = "reminder_notified", primaryKeys = ["profileId", "programId"])
data class RReminderNotified(
    var programId: String,
    var programStart: Long,
    var profileId: String
)
