/*
 * Records received notifications through NotificationHistoryElementsDao as
 * RNotificationHistoryElement rows that hold only the time of arrival.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.notifications.NotificationElement
import com.galnevex.network.db.dao.NotificationHistoryElementsDao
import com.galnevex.network.db.model.RNotificationHistoryElement

class NotificationHistoryElementsLocalDataSource(
    private val notificationHistoryElementsDao: NotificationHistoryElementsDao
) : NotificationHistoryElementsInterface {

    /**
     * Records that the notification arrived now; a notification carries no other field yet.
     */
    override fun setNotificationHistoryElement(notificationElement: NotificationElement) {
        // timeStamp is taken at the moment of the call, not from the notification, so a
        // notification stored late gets the later time.
        notificationHistoryElementsDao.insert(RNotificationHistoryElement(timeStamp = DateUtils.getCurrentDateInMillis()))
    }
}
