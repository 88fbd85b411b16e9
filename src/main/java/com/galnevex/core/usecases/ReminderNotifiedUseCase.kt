/*
 * Reports a reminder as notified for the stored profile by tagging the element with the profile id
 * before sending it to the reminders repository.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RemindersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ReminderNotifiedUseCase(
    private val remindersRepository: RemindersRepository,
    private val preferenceService: PreferenceService
) : FlowUseCase<Unit, ReminderElement>() {
    override suspend fun execute(params: ReminderElement): Flow<Unit> {
        try {
            // A missing profile id falls back to an empty string rather than skipping the report.
            val profileId = preferenceService.getPreference(PreferenceService.PROFILE_ID)
            remindersRepository.reminderNotified(
                params.toReminderElementProfile(profileId ?: "")
            )
        } catch (e: Exception) {
            // Errors are ignored
        }

        // The returned flow is empty, so collectors see no emission whether the call succeeded or
        // failed; the work happens inside execute, not on collection.
        return flowOf()
    }
}
