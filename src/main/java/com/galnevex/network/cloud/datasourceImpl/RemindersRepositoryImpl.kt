/*
 * Keeps the current profile's reminders in a local store and refreshes that store from the server.
 * Reads emit the stored list, optionally after a fetch, and a successful add or remove triggers a
 * fetch of the whole list. Every method except reminderNotified returns a cold flow, so no server
 * call happens until it is collected.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.common.domain.reminder.ReminderElementProfile
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.RemindersRemoteDataSource
import com.galnevex.network.cloud.repository.RemindersRepository
import com.galnevex.network.db.datasource.RemindersLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Reminders are kept on the server as a profile property and stored locally per profile.
 */
internal class RemindersRepositoryImpl(
    private val remote: RemindersRemoteDataSource,
    private val local: RemindersLocalDataSource,
    private val preferenceService: PreferenceService
) : RemindersRepository {

    /**
     * A getter, not a stored value, so a profile switch in preferences is picked up by the next
     * call.
     */
    private val profileId get() = preferenceService.getPreference(PreferenceService.PROFILE_ID) ?: ""

    /**
     * Fetches the server's full list and hands it to the local store under the profile id read at
     * that moment.
     */
    private suspend fun storeRemoteReminders() = local.updateReminders(profileId, remote.obtainRemindersList())

    override suspend fun getReminders(fetchAlways: Boolean): Flow<List<ReminderElementProfile>> = flow {
        // With fetchAlways false, the stored list is emitted without any server call, even when it
        // is empty.
        if (fetchAlways) storeRemoteReminders()
        emitAll(local.getReminders(profileId))
    }

    override suspend fun obtainReminders(): Flow<Unit> = flow {
        storeRemoteReminders()
        // Unit is emitted only after the store has been updated; a failing fetch ends the flow
        // with its exception instead.
        emit(Unit)
    }

    /**
     * Adds or removes the reminder on the server; on success the stored ones are refreshed.
     */
    override suspend fun updateReminder(reminder: ReminderElement, insert: Boolean): Flow<SimpleResponse> = flow {
        val response = if (insert) remote.insertReminder(reminder) else remote.removeReminder(reminder)
        // A failed response leaves the stored reminders untouched but is still emitted to the
        // caller.
        if (response.success) storeRemoteReminders()
        emit(response)
    }

    override suspend fun reminderNotified(reminder: ReminderElementProfile) {
        // Only the local store is told; no server call is made.
        local.reminderNotified(reminder)
    }
}
