/*
 * Runs searches against a remote search service and turns the responses into domain assets or
 * genres. Each method reads the device language when it is called, then returns a cold flow that
 * makes one blocking call per collection. That flow throws on a non-success status, ends without
 * emitting when the body is null, and maps the response entries to domain objects. The live and
 * mixed searches also combine their results with the channel list flow, so a matched asset takes
 * the channel's uri. Program events are tagged past, future or live against the current time.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.extensions.isFutureFromNow
import com.galnevex.common.domain.extensions.isPastFromNow
import com.galnevex.common.domain.search.RegisterSearchEventParams
import com.galnevex.common.domain.search.SearchByType
import com.galnevex.common.domain.search.SearchGenre
import com.galnevex.common.domain.search.SearchParams
import com.galnevex.network.cloud.datasource.AssetRemoteDataSource
import com.galnevex.network.cloud.datasource.SearchRemoteDataSource
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp
import com.galnevex.network.guigo.calls.SearchApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

open class SearchRemoteDataSourceImpl(
	private val channelRemoteDataSourceImpl: AssetRemoteDataSource,
	private val searchApi: SearchApi,
	private val provideLocale: ProvideLocale,
	private val validateProgramCatchUp: ValidateProgramCatchUp,
	private val configurationProvider: ClientConfigurationProvider
) : SearchRemoteDataSource {

	/**
	 * Keeps only entries whose entityType is "content" and always asks for horizontal images; any
	 * search type other than NONE goes through the searchBy call with that type's value.
	 */
	override suspend fun searchElements(params: SearchParams): Flow<List<IAsset>> {
		val language = provideLocale.getLanguageISO()
		// an "es" device language is sent to the search service as "pt"
		val locale = if (language == "es") "pt" else language

		val searchApiFlow: Flow<List<AssetLive>> = flow {

			val response = when (params.searchByType) {
				SearchByType.NONE ->
					searchApi.getSearch(
						imageName = "HorizontalImage", language = locale, searchText = params.text
					)
				else ->
					searchApi.getSearchBy(
						imageName = "HorizontalImage",
						language = locale,
						searchText = params.text,
						param = params.searchByType.value
					)
			}.execute()

			if (!response.isSuccessful) {
				throw Exception("NetworkCall error")
			}

			// A null body completes the flow with no emission, and combine then never emits, so
			// the caller gets no list at all rather than an empty one.
			val searchResponse = response.body() ?: return@flow
			// Only the first event of each asset is kept: events becomes a one-element list, and
			// an asset with no events is returned unchanged.
			val liveEvents = searchResponse.response?.filter { it.entityType == "content" }?.map {
				it.toDomain().let { assetLive ->
					val programDetail = assetLive.events.firstOrNull()
					if (programDetail != null) {
						// Order matters: a program whose end has passed is PAST before its start
						// is checked, and any case the first three branches miss also falls to
						// PAST.
						programDetail.programType = when {
							programDetail.end.isPastFromNow() -> ProgramType.PAST
							programDetail.start.isFutureFromNow() -> ProgramType.FUTURE
							programDetail.start.isPastFromNow() && programDetail.end.isFutureFromNow() ->
								ProgramType.LIVE
							else -> ProgramType.PAST
						}
						assetLive.events = listOf(programDetail)
					}

					assetLive
				}
			} ?: emptyList()

			emit(liveEvents)
		}

		val channelListFlow =
			channelRemoteDataSourceImpl
				.getChannels()

		// assets matching a channel take the channel's uri
		return searchApiFlow.combine(
				channelListFlow
			) { plainLiveElements, channelElement ->

				plainLiveElements.map { element ->
					val channel = channelElement.firstOrNull { it.idAsset == element.idAsset }
					// An asset with no matching channel keeps its own uri, and with duplicate
					// channel ids the first match wins.
					element.uri = channel?.uri ?: element.uri

					element

				}
			}
	}

	/**
	 * Mixes program, movie and series results in one list; unlike searchElements, it filters on
	 * contentType and sends no image name.
	 */
	override suspend fun searchAll(params: SearchParams): Flow<List<IAsset>> {
		val language = provideLocale.getLanguageISO()

		val searchApiFlow: Flow<List<IAsset>> = flow {
			// Only GENRE adds searchBy "genre"; every other search type, NONE included, sends the
			// same unqualified request.
			val response = if (params.searchByType == SearchByType.GENRE) {
				searchApi.getSearchAll(
					language = language,
					searchText = params.text,
					searchBy = "genre"
				)
			} else {
				searchApi.getSearchAll(
					language = language,
					searchText = params.text
				)
			}.execute()

			if (!response.isSuccessful) {
				throw Exception("NetworkCall error")
			}

			val search = response.body() ?: return@flow
			val liveEvents = search.response?.filter { it.contentType == "program" }?.map {
				it.toDomain().let { assetLive ->

					if (configurationProvider.hasAlwaysCatchUpAndStov()) {
						assetLive.activeServicesList.cuService = true
						assetLive.activeServicesList.stovService = true
					}

					val programDetail = assetLive.events.firstOrNull()

					if (programDetail != null) {

						val validatedProgramDetail =
							validateProgramCatchUp.checkProgramAvailability(programDetail)

						// If the availability check returns null, the asset keeps its original
						// events without a program type.
						validatedProgramDetail?.let {
							it.programType = when {
								it.end.isPastFromNow() -> ProgramType.PAST
								it.start.isFutureFromNow() -> ProgramType.FUTURE
								it.start.isPastFromNow() && it.end.isFutureFromNow() -> ProgramType.LIVE
								else -> ProgramType.PAST
							}

							assetLive.events = listOf(validatedProgramDetail)
						}

					}

					assetLive
				}
			} ?: emptyList()


			val moviesVod: List<IAsset> =
				search.response
					?.filter { it.contentType == "movie" }
					?.map { it.toAssetVod() } ?: emptyList()

			val seriesVod: List<IAsset> =
				search.response
					?.filter { it.contentType == "series" }
					?.map { it.toAssetVod() } ?: emptyList()

			// The result is always ordered live programs, then movies, then series; live programs
			// are still mapped when VOD-only search drops them.
			val list: MutableList<IAsset> = mutableListOf()
			if (!configurationProvider.hasOnlyVODSearch()) {
				list.addAll(liveEvents)
			}
			list.addAll(moviesVod)
			list.addAll(seriesVod)

			emit(list)
		}

		val channelListFlow =
			channelRemoteDataSourceImpl
				.getChannels()

		// assets matching a channel take the channel's uri
		return searchApiFlow.combine(
				channelListFlow
			) { plainLiveElements, channelElement ->

				plainLiveElements.map { element ->
					val channel = channelElement.firstOrNull { it.idAsset == element.idAsset }

					element.uri = channel?.uri ?: element.uri

					element

				}
			}
	}

	/**
	 * Suggestions get neither channel uri merging nor program classification, only the "content"
	 * filter and plain domain mapping.
	 */
	override suspend fun searchSuggest(searchValue: String): Flow<List<IAsset>> {

		val language = provideLocale.getLanguageISO()

		return flow {

			val response = searchApi.getSearchSuggest(
				language = language,
				searchText = searchValue
			)
				.execute()

			if (!response.isSuccessful) {
				throw Exception("NetworkCall error")
			}

			val search = response.body() ?: return@flow
			val list: List<IAsset> =
				search.response?.filter { it.entityType == "content" }?.map { it.toDomain() }
					?: emptyList()

			emit(list)
		}
	}

	override suspend fun searchGenreList(): Flow<List<SearchGenre>> {

		val language = provideLocale.getLanguageISO()

		return flow {

			val response = searchApi.getSearchGenreList(
				language = language
			)
				.execute()

			if (!response.isSuccessful) {
				throw Exception("NetworkCall error")
			}

			val search = response.body() ?: return@flow
			// Every genre entry is mapped with no filtering, and a missing response list yields an
			// empty list.
			val list: List<SearchGenre> = search.response?.map { it.toGenre() } ?: emptyList()

			emit(list)

		}

	}

	override suspend fun searchVodElements(params: SearchParams): Flow<List<IAsset>> {

		val language = provideLocale.getLanguageISO()

		// "all" is passed as the image name for both VOD calls.
		val meta = "all"

		return flow {

			val response = when (params.searchByType) {
				SearchByType.NONE ->
					searchApi.getSearchVod(
						imageName = meta,
						language = language,
						searchText = params.text
					)
				else -> searchApi.getSearchByVod(
					imageName = meta,
					language = language,
					searchText = params.text,
					param = params.searchByType.value
				)
			}.execute()

			if (!response.isSuccessful) {
				throw Exception("NetworkCall error")
			}

			val search = response.body() ?: return@flow
			val list: List<IAsset> =
				search.response?.filter { it.entityType == "content" }?.map { it.toAssetVod() }
					?: emptyList()

			emit(list)
		}
	}

	override suspend fun registerSearchEvent(params: RegisterSearchEventParams): Flow<Unit> {
		// Emits Unit once on success and ignores the response body; collecting the flow twice
		// registers the event twice.
		return flow {
			val response =
				searchApi.registerSeachEvent(params.entityType, params.searchResultId).execute()

			if (!response.isSuccessful) {
				throw Exception("Network error")
			}

			emit(Unit)
		}
	}

}
