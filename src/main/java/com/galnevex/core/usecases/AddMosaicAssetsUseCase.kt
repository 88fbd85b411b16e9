/*
 * Fetches one page of mosaic assets by handing a category and a pagination range to the rails
 * repository.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RailsRepository

class AddMosaicAssetsUseCase(
    private val railsRepository: RailsRepository
) : FlowUseCase<Pair<List<AbstractMediaElement>, Int>, Pair<Category, PaginationRange>>() {

    /**
     * The pair's first is the category and its second the page range; the result pairs the
     * elements with an Int from the repository.
     */
    override suspend fun execute(parameters: Pair<Category, PaginationRange>) =
        railsRepository.getAssetsForMosaicPagination(
            parameters.first, parameters.second
        )
}
