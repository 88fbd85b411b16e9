/*
 * Declares search calls. The broad, element and VOD searches take SearchParams, suggestions take a
 * raw string, and the genre list and event registration round out the set.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.search.RegisterSearchEventParams
import com.galnevex.common.domain.search.SearchGenre
import com.galnevex.common.domain.search.SearchParams
import kotlinx.coroutines.flow.Flow

interface SearchRemoteDataSource {
    suspend fun searchAll(params: SearchParams): Flow<List<IAsset>>
    suspend fun searchGenreList(): Flow<List<SearchGenre>>
    /**
     * Takes only the raw search string, not SearchParams.
     */
    suspend fun searchSuggest(searchValue: String): Flow<List<IAsset>>
    suspend fun searchElements(params: SearchParams): Flow<List<IAsset>>
    suspend fun searchVodElements(params: SearchParams): Flow<List<IAsset>>
    /**
     * Emits only Unit, so the Flow signals completion and carries no data.
     */
    suspend fun registerSearchEvent(params: RegisterSearchEventParams): Flow<Unit>
}
