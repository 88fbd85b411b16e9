/*
 * Declares loading of home rails and banners for each Category, with optional pagination, plus
 * paged mosaic assets.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.pagination.PaginationRange
import kotlinx.coroutines.flow.Flow

interface RailsRepository {
    suspend fun getFiltersRails(): Flow<List<Category>>

    suspend fun getRailByUri(
        category: Category,
        paginationRange: PaginationRange?
    ): Flow<Category>

    suspend fun getBannersByUri(
        category: Category
    ): Flow<Category>

    /**
     * Returns no value and no Flow, so the work is done once the suspend call returns.
     */
    suspend fun removeRails()

    /**
     * Pagination is required here, and each emission pairs a page of elements with an Int.
     */
    suspend fun getAssetsForMosaicPagination(
        category: Category,
        paginationRange: PaginationRange
    ): Flow<Pair<List<AbstractMediaElement>, Int>>
}
