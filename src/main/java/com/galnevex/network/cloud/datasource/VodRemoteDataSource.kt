/*
 * Declares the remote contract for browsing VOD content: paged item lists, items by URI, filters,
 * sorting options and recommendations. Listing calls return Flows that must be collected, while
 * getRecommendedList returns its list directly.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.AssetSortingElement
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.vod.FilterVod

import kotlinx.coroutines.flow.Flow

interface VodRemoteDataSource {
    /**
     * limit is a String here but an Int in applySortingItemsVod, so callers convert values
     * differently for the two paged queries.
     */
    suspend fun getItemsVod(
        origin: String?, originalId: String?, type: String?, limit: String?,
        pageIndex: Int?
    ): Flow<PaginableList<IAsset>>

    /**
     * Yields the same paginable shape as getItemsVod.
     */
    suspend fun getItemsByUri(uri: String?): Flow<PaginableList<IAsset>>

    suspend fun getFiltersVod(): Flow<List<FilterVod>>

    suspend fun getItemsVodSorting(
        origin: String?,
        originalId: String?,
        type: String?
    ): Flow<List<AssetSortingElement>>

    /**
     * Returns a plain list rather than a PaginableList.
     */
    suspend fun applySortingItemsVod(
        origin: String?,
        originalId: String?,
        type: String?,
        sortingId: String?,
        sortingCriteria: String?,
        limit: Int?,
        pageIndex: Int?
    ): Flow<List<IAsset>>

    suspend fun getRecommendedList(
        externalContentId: String?,
        contentType: String?
    ): List<AbstractMediaElement>

}
