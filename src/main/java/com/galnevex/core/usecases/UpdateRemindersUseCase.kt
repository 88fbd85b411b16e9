/*
 * Unpacks ReminderParams into the reminder and its insert flag and passes both to
 * RemindersRepository.updateReminder, returning that SimpleResponse flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.reminder.ReminderParams
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RemindersRepository
import kotlinx.coroutines.flow.Flow

/**
 * Adds (insert) or removes a reminder.
 */
class UpdateRemindersUseCase(
    private val remindersRepository: RemindersRepository
) : FlowUseCase<SimpleResponse, ReminderParams>() {

    /**
     * Both fields are passed through untouched, so only the repository acts on the flag's value.
     */
    override suspend fun execute(params: ReminderParams): Flow<SimpleResponse> =
        remindersRepository.updateReminder(params.reminder, params.insert)
}
