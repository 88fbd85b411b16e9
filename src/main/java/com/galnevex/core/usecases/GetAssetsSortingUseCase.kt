/*
 * Reads origin, originalId and type from a VodFilter and asks the VOD repository for the sortings;
 * the rest of the filter, such as limit and page, is ignored.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.AssetSortingElement
import com.galnevex.common.domain.vod.VodFilter
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.VodRepository
import kotlinx.coroutines.flow.Flow

/**
 * The sortings a category's assets can be shown in.
 */
class GetAssetsSortingUseCase(
    private val vodRepository: VodRepository
) : FlowUseCase<List<AssetSortingElement>, VodFilter>() {

    override suspend fun execute(params: VodFilter): Flow<List<AssetSortingElement>> =
        vodRepository.getAssetsVodSorting(params.origin, params.originalId, params.type)
}
