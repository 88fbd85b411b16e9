package com.galnevex.core.usecases

import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.vod.VodFilter
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.VodRepository
import kotlinx.coroutines.flow.Flow

/**
 * One page of a section's VOD categories; page counts from 0.
 */
class GetCategoriesVodUseCase(
    private val vodRepository: VodRepository
) : FlowUseCase<List<VodCategory>, VodFilter>() {

    override suspend fun execute(params: VodFilter): Flow<List<VodCategory>> =
        vodRepository.getCategoriesVod(
            params.origin,
            params.originalId,
            params.type,
            params.limit.toString(),
            false,
            params.limit ?: PAGE_SIZE,
            params.page
        )

    companion object {
        const val PAGE_SIZE = 20
    }
}
