/*
 * Passes search event params to the search repository and returns a flow of Unit, so callers learn
 * only that the call finished, not any result.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.search.RegisterSearchEventParams
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SearchRepository
import kotlinx.coroutines.flow.Flow

/**
 * Tells the server which search result was opened.
 */
class RegisterSeachEventUseCase(
    private val searchRepository: SearchRepository
) : FlowUseCase<Unit, RegisterSearchEventParams>() {

    override suspend fun execute(params: RegisterSearchEventParams): Flow<Unit> =
        searchRepository.registerSearchEvent(params)
}
