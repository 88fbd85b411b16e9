package com.galnevex.core.usecases

import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.vod.VodParams
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.VodRepository
import kotlinx.coroutines.flow.Flow

/**
 * One page of a section's VOD categories: limit categories from page, counted from 0; the filter's
 * limit is how many assets each category brings.
 */
class GetCategoriesVodUseCase(
    private val vodRepository: VodRepository
) : FlowUseCase<List<VodCategory>, VodParams>() {

    override suspend fun execute(params: VodParams): Flow<List<VodCategory>> =
        vodRepository.getCategoriesVod(
            params.filter.origin,
            params.filter.originalId,
            params.filter.type,
            params.filter.limit?.toString().orEmpty(),
            params.fromCategory,
            params.limit,
            params.page
        )
}
