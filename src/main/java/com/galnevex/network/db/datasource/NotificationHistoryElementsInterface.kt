/*
 * Declares the single write that records a received notification.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.notifications.NotificationElement

/**
 * The notifications received.
 */
interface NotificationHistoryElementsInterface {
    fun setNotificationHistoryElement(notificationElement: NotificationElement)
}
