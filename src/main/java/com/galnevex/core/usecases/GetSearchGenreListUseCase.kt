/*
 * Fetches the list of search genres from the search repository, taking no parameter, and returns
 * that flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.search.SearchGenre
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SearchRepository
import kotlinx.coroutines.flow.Flow

class GetSearchGenreListUseCase(
    private val searchRepository: SearchRepository
) : FlowUseCase<List<SearchGenre>, Unit>() {

    override suspend fun execute(params: Unit): Flow<List<SearchGenre>> =
        searchRepository.getSearchGenreList()
}
