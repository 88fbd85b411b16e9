/*
 * Runs searches, genre listing and suggestions against SearchApi, each as a cold Flow that runs
 * the blocking execute() call when collected. searchElements picks the plain or typed search
 * endpoint and keeps only items whose entityType is "content". It tags each result's first event
 * as live, future or past, then combines with the channel flow to copy over the matching channel's
 * uri. For every method, a successful response with a null body completes without emitting, and an
 * unsuccessful one throws.
 */
package com.galnevex.network.guigo.dataSourceImpl.gtd

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.search.SearchByType
import com.galnevex.common.domain.search.SearchGenre
import com.galnevex.common.domain.search.SearchParams
import com.galnevex.network.cloud.datasource.AssetRemoteDataSource
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp
import com.galnevex.network.guigo.calls.SearchApi
import com.galnevex.network.guigo.dataSourceImpl.SearchRemoteDataSourceImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

open class SearchRemoteDataSourceGTDImpl(
    private val channelRemoteDataSourceImpl: AssetRemoteDataSource,
    private val searchApi: SearchApi,
    private val provideLocale: ProvideLocale,
    private val validateProgramCatchUp: ValidateProgramCatchUp,
    private val configurationProvider: ClientConfigurationProvider
) : SearchRemoteDataSourceImpl(
    channelRemoteDataSourceImpl,
    searchApi,
    provideLocale,
    validateProgramCatchUp,
    configurationProvider
) {
    /**
     * The inner flow is typed to AssetLive so the combine step can set uri on each result; combine
     * emits only after both this flow and getChannels() have emitted, and again whenever either
     * emits.
     */
    override suspend fun searchElements(params: SearchParams): Flow<List<IAsset>> = flow<List<AssetLive>> {
        val response = when (params.searchByType) {
            // With SearchByType.NONE no type value is sent; any other type passes its value to
            // getSearchBy.
            SearchByType.NONE -> searchApi.getSearch("HorizontalImage", null, params.text)
                .execute()
            else -> searchApi.getSearchBy("HorizontalImage", null, params.text, params.searchByType.value)
                .execute()
        }
        if (response.isSuccessful) response.body()?.let {
            emit(it.response?.filter { searchItem ->
                searchItem.entityType == "content"
            }?.map { searchItemClient ->
                val assetLive = searchItemClient.toDomain()
                // Classify the first event as live, future or past relative to now
                val program = assetLive.events.first()
                val now = currentTimeMillis()
                // Live means start <= now < end, so at now == end the event is PAST. With start
                // 1000 and end 2000, now 1500 gives LIVE and now 500 gives FUTURE.
                val isLive = program.start <= now && now < program.end
                program.programType = if (isLive) ProgramType.LIVE
                else if (currentTimeMillis() < program.start) ProgramType.FUTURE
                else ProgramType.PAST
                assetLive
            } ?: listOf())
        }
        else throw Exception("NetworkCall error")
    }.combine(channelRemoteDataSourceImpl.getChannels()) { searchs, channels ->
        searchs.map { search ->
            val channel = channels.find { channel -> search.idAsset == channel.idAsset }
            // apply changes the same result object in place; when no channel has an equal idAsset,
            // the result keeps its own uri.
            search.apply {
                uri =
                    channel?.uri ?: search.uri
            }
        }
    }

    override suspend fun searchGenreList(): Flow<List<SearchGenre>> = flow {
        val response = searchApi.getSearchGenreList(null).execute()
        if (response.isSuccessful) response.body()?.let {
            // A null response list emits an empty list rather than nothing.
            emit(it.response?.map { searchItemClient -> searchItemClient.toGenre() } ?: listOf())
        }
        else throw Exception("NetworkCall error")
    }

    override suspend fun searchSuggest(searchValue: String): Flow<List<IAsset>> = flow {
        val response = searchApi.getSearchSuggestNoContentType(searchValue).execute()
        if (response.isSuccessful) response.body()?.let {
            // Same content-only filter as searchElements, but suggestions get no program type and
            // no channel uri.
            emit(it.response?.filter { searchItem ->
                searchItem.entityType == "content"
            }?.map { searchItemClient ->
                searchItemClient.toDomain()
            } ?: listOf())
        }
        else throw Exception("NetworkCall error")
    }
}
