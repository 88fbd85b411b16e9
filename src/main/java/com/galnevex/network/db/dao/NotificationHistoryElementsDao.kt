/*
 * A DAO for notification history with only the shared insert, update and delete writes.
 */
package com.galnevex.network.db.dao

import androidx.room.Dao
import com.galnevex.network.db.model.RNotificationHistoryElement

@Dao
interface NotificationHistoryElementsDao : BaseDao<RNotificationHistoryElement>
