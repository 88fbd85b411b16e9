/*
 * Fetches reminders from the reminders repository, passing one flag through unchanged. What the
 * flag selects is decided by the repository.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.reminder.ReminderElementProfile
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RemindersRepository
import kotlinx.coroutines.flow.Flow

class GetRemindersUseCase(
    private val remindersRepository: RemindersRepository
) : FlowUseCase<List<ReminderElementProfile>, Boolean>() {

    override suspend fun execute(params: Boolean): Flow<List<ReminderElementProfile>> =
        remindersRepository.getReminders(params)
}
