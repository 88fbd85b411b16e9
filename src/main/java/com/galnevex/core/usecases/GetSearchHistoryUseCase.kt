/*
 * Reads stored search entries from the search repository for one language string and returns the
 * list flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.search.SearchInputElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SearchRepository
import kotlinx.coroutines.flow.Flow

/**
 * The searches made in the given language.
 */
class GetSearchHistoryUseCase(
    private val searchRepository: SearchRepository
) : FlowUseCase<List<SearchInputElement>, String>() {

    /**
     * The string goes to the repository unchanged, with no check for an empty value.
     */
    override suspend fun execute(params: String): Flow<List<SearchInputElement>> =
        searchRepository.getSearchHistoryElements(params)
}
