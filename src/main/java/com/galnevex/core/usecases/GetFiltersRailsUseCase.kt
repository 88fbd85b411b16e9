/*
 * Gives the filter rails as categories by passing straight through to the rails repository, with
 * no parameter.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.home.categories.Category
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RailsRepository
import kotlinx.coroutines.flow.Flow

class GetFiltersRailsUseCase(
    private val railsRepository: RailsRepository
) : FlowUseCase<List<Category>, Unit>() {

    /**
     * Unit params carry nothing, and the repository's flow is returned unchanged.
     */
    override suspend fun execute(params: Unit): Flow<List<Category>> =
        railsRepository.getFiltersRails()
}
