/*
 * Declares rail loading calls. The two URI calls do not suspend and take a cache flag, while the
 * filter and mosaic calls suspend before returning their Flow.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.asset.AssetResponse
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.pagination.PaginationRange
import kotlinx.coroutines.flow.Flow

interface RailsDataSource {

    /**
     * Takes a category title with the URL, which the banner variant does not need.
     */
    fun getRailByUri(categoryTitle: String, url: String, cache: Boolean): Flow<AssetResponse>

    fun getRailBannerByUri(url: String, cache: Boolean): Flow<AssetResponse>

    suspend fun getFiltersRails(): Flow<List<Category>>
    /**
     * Emits a Pair of the page's media elements and an Int, for the given category and
     * PaginationRange.
     */
    suspend fun getAssetsForMosaicPagination(category: Category,paginationRange: PaginationRange): Flow<Pair<List<AbstractMediaElement>, Int>>
}
