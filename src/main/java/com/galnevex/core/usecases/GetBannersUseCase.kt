/*
 * Hands the category to the rails repository, which looks up banners by its uri; the flow emits a
 * Category, and nothing is changed here.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.home.categories.Category
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RailsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The category with the banners its uri gives.
 */
class GetBannersUseCase(
    private val railsRepository: RailsRepository
) : FlowUseCase<Category, Category>() {

    override suspend fun execute(params: Category): Flow<Category> =
        railsRepository.getBannersByUri(params)
}
