/*
 * Saves one search entry to the history through the search repository, inside a cold flow that
 * emits Unit once the save returns.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.search.SearchInputElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetSearchHistoryElementUseCase(
    private val searchRepository: SearchRepository
) : FlowUseCase<Unit, SearchInputElement>() {

    override suspend fun execute(params: SearchInputElement): Flow<Unit> =
        flow {
            // The save runs only when the flow is collected, and again on each collection. If it
            // throws, Unit is not emitted.
            searchRepository.setSearchHistoryElement(params)
            emit(Unit)
        }
}
