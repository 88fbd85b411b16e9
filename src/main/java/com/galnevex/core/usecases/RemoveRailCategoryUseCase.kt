/*
 * Clears the stored rails through the rails repository, then returns a flow holding one Unit.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RailsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class RemoveRailCategoryUseCase(private val railsRepository: RailsRepository) :
    FlowUseCase<Unit, Unit>() {
    override suspend fun execute(
        params: Unit
    ): Flow<Unit> {
        // This runs when execute is called, before any collector subscribes, so the emitted Unit
        // only signals completion.
        railsRepository.removeRails()
        return flowOf(Unit)
    }
}
