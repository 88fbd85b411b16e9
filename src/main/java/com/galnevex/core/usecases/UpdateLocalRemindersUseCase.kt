/*
 * Returns the repository's reminder flow for the caller to collect.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RemindersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class UpdateLocalRemindersUseCase(private val remindersRepository: RemindersRepository) :
    FlowUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit): Flow<Unit> {
        return try {
            remindersRepository.obtainReminders()
        } catch (_: Exception) {
            // Only exceptions thrown by the obtainReminders call itself land here, and they become
            // an empty flow that completes without emitting. Errors raised later, during
            // collection, are not caught.
            flowOf()
        }
    }
}
