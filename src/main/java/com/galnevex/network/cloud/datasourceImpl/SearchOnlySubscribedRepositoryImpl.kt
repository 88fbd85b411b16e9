/*
 * Wraps four of the parent's results in a filter that drops live assets on channels the user
 * lacks. getSearchVod, the genre list, history and event calls are inherited unchanged. The filter
 * runs only when a token is stored in preferences.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.search.SearchParams
import com.galnevex.network.cloud.datasource.SearchRemoteDataSource
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.db.datasource.SearchHistoryElementsInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Like SearchRepositoryImpl, but a logged-in user finds live content only on channels that are
 * subscribed or pay-per-view. Other results are kept.
 */
internal class SearchOnlySubscribedRepositoryImpl(
    remote: SearchRemoteDataSource,
    local: SearchHistoryElementsInterface,
    channelRepository: ChannelRepository,
    private val preferenceService: PreferenceService
) : SearchRepositoryImpl(remote, local, channelRepository) {

    private suspend fun Flow<List<IAsset>>.onlySubscribed(): Flow<List<IAsset>> {
        if (preferenceService.getPreference(PreferenceService.TOKEN) == null) return this
        // first() takes one snapshot when the method runs, and every later emission of the search
        // flow is checked against that same list.
        val subscribed = channelRepository.getChannelsSubscribed().first()
        // Example: a live asset with idAsset 7 that is not pay-per-view is dropped unless some
        // subscribed channel has channelId 7; assets that are not AssetLive always pass.
        return map { assets ->
            assets.filter { asset ->
                asset !is AssetLive || asset.isPayPerView || subscribed.any { it.channelId == asset.idAsset }
            }
        }
    }

    override suspend fun getSearchSuggest(value: String) = super.getSearchSuggest(value).onlySubscribed()

    override suspend fun getSearch(params: SearchParams) = super.getSearch(params).onlySubscribed()

    override suspend fun getSearchAll(params: SearchParams) = super.getSearchAll(params).onlySubscribed()

    /**
     * The parent already matches names only among getChannelsUserSubscribed; this narrows the
     * result again against getChannelsSubscribed.
     */
    override suspend fun getChannelsByName(searchValue: String) = super.getChannelsByName(searchValue).onlySubscribed()
}
