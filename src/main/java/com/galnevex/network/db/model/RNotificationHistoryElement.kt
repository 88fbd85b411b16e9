package com.galnevex.network.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A notification received, by the time it arrived.
 */
@Entity(tableName = "notification_history_elements")
data class RNotificationHistoryElement(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val timeStamp: Long
)
