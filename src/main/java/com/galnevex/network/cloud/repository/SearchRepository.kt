/*
 * Declares search calls (suggest, general, VOD, all, genres and channels by name), a search
 * history that is read and cleared per language code, and search event registration.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.search.RegisterSearchEventParams
import com.galnevex.common.domain.search.SearchGenre
import com.galnevex.common.domain.search.SearchInputElement
import com.galnevex.common.domain.search.SearchParams
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    suspend fun getSearchSuggest(value: String): Flow<List<IAsset>>
    suspend fun getSearch(params: SearchParams): Flow<List<IAsset>>
    suspend fun getSearchVod(params: SearchParams): Flow<List<IAsset>>
    suspend fun getSearchAll(params: SearchParams): Flow<List<IAsset>>
    suspend fun getSearchGenreList(): Flow<List<SearchGenre>>
    suspend fun getChannelsByName(searchValue: String): Flow<List<IAsset>>
    suspend fun getSearchHistoryElements(languageCode: String): Flow<List<SearchInputElement>>
    /**
     * Takes no language code, unlike the read and clear calls. Like removeAllSearchHistory it
     * returns nothing, so completion is the call returning.
     */
    suspend fun setSearchHistoryElement(searchInputElement: SearchInputElement)
    suspend fun removeAllSearchHistory(languageCode: String)
    suspend fun registerSearchEvent(params: RegisterSearchEventParams): Flow<Unit>
}
