/*
 * Loads the content of one rail category through the rails repository, optionally limited to a
 * page range, and returns it as a stream of Category.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RailsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Check [RailsRepository.getRailByUri].
 */
class GetRailCategoryUseCase(
    private val railsRepository: RailsRepository
) : FlowUseCase<Category, Pair<Category, PaginationRange?>>() {

    /**
     * The pair holds the category to load and an optional pagination range. A null range is passed
     * to the repository unchanged.
     */
    override suspend fun execute(params: Pair<Category, PaginationRange?>): Flow<Category> {
        return railsRepository.getRailByUri(params.first, params.second)
    }

}
