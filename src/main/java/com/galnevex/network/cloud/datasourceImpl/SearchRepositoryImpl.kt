/*
 * Implements search in three ways: query, suggestion, VOD, combined and genre calls go straight to
 * the remote source, channel names are matched on the device, and the search history lives in a
 * local store. channelRepository is protected, so a subclass can consult the user's channels too.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.search.RegisterSearchEventParams
import com.galnevex.common.domain.search.SearchInputElement
import com.galnevex.common.domain.search.SearchParams
import com.galnevex.network.cloud.datasource.SearchRemoteDataSource
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.SearchRepository
import com.galnevex.network.db.datasource.SearchHistoryElementsInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Searches go to the server, channel names are matched against the user's channels, and the
 * search history is stored locally per language.
 */
internal open class SearchRepositoryImpl(
    private val remote: SearchRemoteDataSource,
    private val local: SearchHistoryElementsInterface,
    protected val channelRepository: ChannelRepository
) : SearchRepository {

    /**
     * The remote flows are returned unchanged, so an overriding subclass receives exactly the
     * server's results.
     */
    override suspend fun getSearchSuggest(value: String) = remote.searchSuggest(value)

    override suspend fun getSearch(params: SearchParams) = remote.searchElements(params)

    override suspend fun getSearchVod(params: SearchParams) = remote.searchVodElements(params)

    override suspend fun getSearchAll(params: SearchParams) = remote.searchAll(params)

    override suspend fun getSearchGenreList() = remote.searchGenreList()

    /**
     * The channels whose title contains the text, in any case.
     */
    override suspend fun getChannelsByName(searchValue: String): Flow<List<IAsset>> =
        channelRepository.getChannelsUserSubscribed().map { channels ->
            channels.filter { it.title.contains(searchValue, ignoreCase = true) }
        }

    /**
     * History reads, writes and clears go only to the local store; none of them reaches the
     * server.
     */
    override suspend fun getSearchHistoryElements(languageCode: String) = local.getSearchHistoryElements(languageCode)

    override suspend fun setSearchHistoryElement(searchInputElement: SearchInputElement) {
        local.setSearchHistoryElement(searchInputElement)
    }

    /**
     * The language code is passed on as given, so the store decides which entries are cleared.
     */
    override suspend fun removeAllSearchHistory(languageCode: String) {
        local.removeAll(languageCode)
    }

    /**
     * Search events are reported to the server and are not added to the local history.
     */
    override suspend fun registerSearchEvent(params: RegisterSearchEventParams) = remote.registerSearchEvent(params)
}
