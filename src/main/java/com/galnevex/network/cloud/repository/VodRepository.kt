/*
 * Declares VOD catalogue queries: filters, sorting options, sorted asset pages, categories,
 * recommendations and assets by category. Four of the calls share the origin, originalId and type
 * parameters.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.AssetSortingElement
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.vod.FilterVod
import kotlinx.coroutines.flow.Flow

interface VodRepository {
    suspend fun getFiltersVod(): Flow<List<FilterVod>>

    suspend fun getAssetsVodSorting(
        origin: String,
        originalId: String,
        type: String
    ): Flow<List<AssetSortingElement>>

    /**
     * limit and pageIndex are nullable Ints, so paging can be left unset, and the result is a
     * PaginableList.
     */
    suspend fun applySortingAssetsVod(
        origin: String,
        originalId: String,
        type: String,
        sortingId: String,
        sortingCriteria: String,
        limit: Int?,
        pageIndex: Int?
    ) : Flow<PaginableList<IAsset>>

    /**
     * Here limit is a String, while pageSize and pageIndex are required Ints.
     */
    suspend fun getCategoriesVod(
        origin: String,
        originalId: String,
        type: String,
        limit: String,
        fromCategory: Boolean,
        pageSize: Int,
        pageIndex: Int
    ): Flow<List<VodCategory>>

    suspend fun getRecommendedList(
        externalContentId: String,
        contentType: String
    ): Flow<List<AbstractMediaElement>>

    suspend fun getAssetsByCategoryVod(
        origin: String,
        originalId: String,
        type: String,
        limit: String
    ): Flow<PaginableList<IAsset>>
}
