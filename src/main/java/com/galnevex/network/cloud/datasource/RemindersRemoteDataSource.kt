/*
 * Remote reminder operations: read the full list, then update, insert or remove one reminder; each
 * write returns a SimpleResponse.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.common.domain.subscription.SimpleResponse

interface RemindersRemoteDataSource {
    suspend fun obtainRemindersList(): List<ReminderElement>
    suspend fun updateRemindersList(params: ReminderElement): SimpleResponse
    suspend fun insertReminder(params: ReminderElement): SimpleResponse
    suspend fun removeReminder(params: ReminderElement): SimpleResponse
}
