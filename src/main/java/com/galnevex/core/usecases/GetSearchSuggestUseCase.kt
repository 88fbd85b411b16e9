/*
 * Asks the search repository for suggestions for the given text and returns the flow of matching
 * assets unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SearchRepository
import kotlinx.coroutines.flow.Flow

class GetSearchSuggestUseCase(
    private val searchRepository: SearchRepository
) : FlowUseCase<List<IAsset>, String>() {

    override suspend fun execute(params: String): Flow<List<IAsset>> =
        searchRepository.getSearchSuggest(params)
}
