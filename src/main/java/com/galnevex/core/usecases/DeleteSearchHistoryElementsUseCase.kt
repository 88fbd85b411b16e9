/*
 * Removes the stored search history for one language through the search repository, then emits a
 * single Unit to mark completion.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Clears the searches made in the given language.
 */
class DeleteSearchHistoryElementsUseCase(
    private val searchRepository: SearchRepository
) : FlowUseCase<Unit, String>() {

    override suspend fun execute(params: String): Flow<Unit> =
        flow {
            // If this throws, Unit is never emitted and the error goes to the collector.
            searchRepository.removeAllSearchHistory(params)
            emit(Unit)
        }
}
