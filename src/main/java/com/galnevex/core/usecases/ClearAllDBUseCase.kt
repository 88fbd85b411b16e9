/*
 * Clears the whole database through the cleaner repository, then emits one Unit.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DabataseCleanerRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ClearAllDBUseCase(
    private val databaseCleanerRepository: DabataseCleanerRepository
) :
    FlowUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit): Flow<Unit> {
        // Clearing finishes before the flow is built, so a failure here means no flow is returned.
        databaseCleanerRepository.clearAll()
        return flowOf(Unit)
    }
}
