/*
 * Serves VOD filters, sorting, category pages and recommendations from the remote VOD source.
 * Sorted pages gain a has-more flag computed here. Category requests come back as a single
 * category built around the page, and recommendations are a cold flow that fetches on each
 * collection.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.PaginableList.Companion.toPaginableList
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.network.cloud.datasource.VodRemoteDataSource
import com.galnevex.network.cloud.repository.VodRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class VodRepositoryImpl(
    private val remote: VodRemoteDataSource
) : VodRepository {

    override suspend fun getFiltersVod() = remote.getFiltersVod()

    override suspend fun getAssetsVodSorting(origin: String, originalId: String, type: String) =
        remote.getItemsVodSorting(origin, originalId, type)

    /**
     * Example: limit 20 with 20 items gives hasMoreItems true and 12 items gives false; a null
     * limit always gives false.
     */
    override suspend fun applySortingAssetsVod(
        origin: String,
        originalId: String,
        type: String,
        sortingId: String,
        sortingCriteria: String,
        limit: Int?,
        pageIndex: Int?
    ) = remote.applySortingItemsVod(origin, originalId, type, sortingId, sortingCriteria, limit, pageIndex)
        .map { it.toPaginableList(hasMoreItems = limit != null && it.size >= limit) }

    /**
     * One category holding the requested page of the filter's titles.
     */
    override suspend fun getCategoriesVod(
        origin: String,
        originalId: String,
        type: String,
        limit: String,
        fromCategory: Boolean,
        pageSize: Int,
        pageIndex: Int
    ) = remote.getItemsVod(origin, originalId, type, limit, pageIndex).map { page ->
        listOf(VodCategory(originalId, "", "", listOf(), listOf(), page, page.hasMoreItems(), origin, type))
    }

    override suspend fun getRecommendedList(externalContentId: String, contentType: String) =
        flow { emit(remote.getRecommendedList(externalContentId, contentType)) }

    /**
     * pageIndex is passed as null here, unlike getCategoriesVod, which passes its own.
     */
    override suspend fun getAssetsByCategoryVod(origin: String, originalId: String, type: String, limit: String) =
        remote.getItemsVod(origin, originalId, type, limit, null)
}
