/*
 * Runs the VOD search for the given search params through the search repository and returns the
 * asset list flow as is.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.search.SearchParams
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SearchRepository
import kotlinx.coroutines.flow.Flow

class GetSearchVodUseCase(
    private val searchRepository: SearchRepository
) : FlowUseCase<List<IAsset>, SearchParams>() {

    override suspend fun execute(params: SearchParams): Flow<List<IAsset>> =
        searchRepository.getSearchVod(params)
}
