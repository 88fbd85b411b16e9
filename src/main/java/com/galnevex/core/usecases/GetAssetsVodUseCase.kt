/*
 * Fetches a category's VOD assets as a paginable list by passing origin, originalId, type and
 * limit, as a string, to the VOD repository; the sorting and page fields of the filter are not
 * sent.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.vod.VodFilter
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.VodRepository
import kotlinx.coroutines.flow.Flow

class GetAssetsVodUseCase(
    private val vodRepository: VodRepository
) : FlowUseCase<PaginableList<IAsset>, VodFilter>() {

    override suspend fun execute(params: VodFilter): Flow<PaginableList<IAsset>> =
        vodRepository.getAssetsByCategoryVod(params.origin, params.originalId, params.type, params.limit.toString())
}
