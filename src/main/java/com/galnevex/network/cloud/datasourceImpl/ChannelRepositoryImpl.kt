/*
 * Serves channel lists and related content, keeping live channels and subscribed-channel
 * references in local stores and refreshing them from the remote data source when a store is empty
 * or a refresh is forced. The channel-list methods read the local store, may run a remote fetch
 * whose resulting flow is collected back into the store, and then read the store again, so callers
 * see what was stored. The subscription-aware methods mark each channel LOGGED_ALLOWED when its id
 * matches a subscribed channelId or it is pay-per-view, and LOGGED_NOT_ALLOWED otherwise. Without
 * a stored token they return the plain channel list. Most other methods pass straight through to
 * the remote source, some wrapping a direct result in a single-value flow.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AdvertisementTypes
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.ChannelReference
import com.galnevex.common.domain.channel.ContentFavourite
import com.galnevex.common.domain.channel.ContentRating
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.AssetRemoteDataSource
import com.galnevex.network.cloud.repository.BookmarkRepository
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.db.datasource.ChannelLocalInterface
import com.galnevex.network.db.datasource.ChannelSubscribedInterface
import com.galnevex.network.db.flowFlatMap
import com.galnevex.network.db.flowFlatMapTransform
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

open class ChannelRepositoryImpl(
    private val local: ChannelLocalInterface,
    private val localSubscribed: ChannelSubscribedInterface,
    internal val remote: AssetRemoteDataSource,
    private val preferenceService: PreferenceService,
    internal val bookmarkRepository: BookmarkRepository
) : ChannelRepository {

    /**
     * The local list is read once to decide on a fetch and once more for the result, and the
     * returned flow emits that single snapshot without watching later store changes. For example,
     * an empty store with fetchAlways false triggers a fetch, while 20 cached channels with
     * fetchAlways false make no network call.
     */
    override suspend fun getChannels(fetchAlways: Boolean) = local.getChannels().let {
        Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannels localChannels size: ${it.size}")
        if (it.isEmpty() || fetchAlways) {
            Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannels fetchRemote")
            fetchRemote()
        }
        // Reading the store again instead of returning it is what makes freshly fetched channels
        // part of the result; `it` would still be the empty or stale list.
        flowOf(local.getChannels())
    }

    override suspend fun getChannelsByUri(uri: String): Flow<PaginableList<IAsset>> {
        Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannelsByUri")
        return remote.getChannelsByUri(uri)
    }

    override suspend fun getChannelsByUriWithoutCache(uri: String): Flow<PaginableList<IAsset>> {
        Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannelsByUriWithoutCache")
        return remote.getChannelsByUriWithoutCache(uri)
    }

    override suspend fun getChannelsByUriFactory(uri: String): PaginableList<IAsset> {
        Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannelsByUri")
        return remote.getChannelsByUriFactory(uri)
    }

    override suspend fun getWishListByUriFactory(uri: String): PaginableList<IAsset> {
        return remote.getWithListByUri(uri)
    }

    override suspend fun getContinueWatchingByUriFactory(uri: String): PaginableList<IAsset> {
        return remote.getContinueWatchingByUri(uri)
    }

    /**
     * withContext waits for its child async, so the request has already built its flow when
     * withContext returns and await only hands that flow over. Collection into
     * ChannelsUpdateCollector then runs on the caller's dispatcher, not on IO.
     */
    private suspend fun fetchRemote() {
        withContext(Dispatchers.IO) {
            async {
                FetchRemoteChannelsRequest(this@ChannelRepositoryImpl)()
            }
        }.await()
            .collect(ChannelsUpdateCollector(this))
    }

    /**
     * Only AssetLive instances reach the store; any other IAsset kind in the list is dropped.
     */
    internal fun updateChannels(channels: List<IAsset>) {
        Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl updateChannels size: ${channels.size}")
        local.updateChannels(channels.filterIsInstance<AssetLive>())
    }


    /**
     * Follows the same read, optional fetch and re-read pattern as getChannels, applied to
     * subscription references.
     */
    override suspend fun getChannelsSubscribed(fetchAlways: Boolean) =
        localSubscribed.getChannelsSubscribed().let {
            Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannelsSubscribed local size: ${it.size}")
            if (it.isEmpty() || fetchAlways) {
                Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannelsSubscribed fetchRemote")
                fetchRemoteSubscribed()
            }
            flowOf(localSubscribed.getChannelsSubscribed())
        }


    /**
     * Same as getChannelsSubscribed but returns the list itself rather than wrapping it in a flow.
     */
    private suspend fun getChannelsSubscribedNoFlow(fetchAlways: Boolean) =
        localSubscribed.getChannelsSubscribed().let {
            Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannelsSubscribedNoFlow local size: ${it.size}")
            if (it.isEmpty() || fetchAlways) {
                Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannelsSubscribedNoFlow fetchRemote")
                fetchRemoteSubscribed()
            }
            localSubscribed.getChannelsSubscribed()
        }

    /**
     * The subscription store is fetched only when it is empty, never forced. The channel list is
     * then read without forcing a refresh, and each channel's status is set in place on the
     * objects the store returned.
     */
    override suspend fun getChannelsSubscribedFactory(): PaginableList<AssetLive> {
        Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannelsSubscribedFactory")
        var channelsSubscribedLocal = localSubscribed.getChannelsSubscribed()
        if (channelsSubscribedLocal.isEmpty()) {
            fetchRemoteSubscribed()
            channelsSubscribedLocal = localSubscribed.getChannelsSubscribed()
        }

        return getChannels(false).flowFlatMap { allChannels ->
            val finalChannelList:  MutableList<AssetLive> = mutableListOf()
            allChannels.forEach {  channel ->
                if (channelsSubscribedLocal.any { subscribed -> channel.id==subscribed.channelId }) {
                    channel.assetStatus = AssetStatus.LOGGED_ALLOWED
                    finalChannelList.add(channel)
                }  else if (channel.isPayPerView) {
                    channel.assetStatus = AssetStatus.LOGGED_ALLOWED
                    finalChannelList.add(channel)
                } else {
                    channel.assetStatus = AssetStatus.LOGGED_NOT_ALLOWED
                    finalChannelList.add(channel)
                }
            }
            finalChannelList
        }.firstOrNull {
            it.isNotEmpty()
        }.let {
            PaginableList.toPaginableList(it ?: mutableListOf(), false)
        }

    }

    internal fun updateChannelsSubscribed(channelsSubscribed: List<ChannelReference>) {
        Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl updateChannelsSubscribed")
        localSubscribed.updateChannelsSubscribed(channelsSubscribed)
    }

    private suspend fun fetchRemoteSubscribed() {
        // Without a token nothing is requested, and the subscribed store is left as it was.
        val token = preferenceService.getPreference(PreferenceService.TOKEN) ?: return

        withContext(Dispatchers.IO) {
            async {
                FetchRemoteSubscribedRequest(this@ChannelRepositoryImpl, token)()
            }
        }.await()
            .collect(SubscribedChannelsUpdateCollector(this))
    }

    override suspend fun getChannelsUserSubscribed(fetchAlways: Boolean): Flow<List<AssetLive>> {
        Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannelsUserSubscribed")
        if (preferenceService.getPreference(PreferenceService.TOKEN) == null) {
            return getChannels(fetchAlways)
        }
        // combine emits once both sources have produced a value. Because each source here emits a
        // single snapshot, one status-tagged list results.
        return getChannels(fetchAlways).combine(getChannelsSubscribed(fetchAlways))
        { all, subscribed ->
            all.map {
                it.apply {
                    if (subscribed.any { channelSubscribed -> channelSubscribed.channelId == it.id }) {
                        this.assetStatus = AssetStatus.LOGGED_ALLOWED
                    } else if (this.isPayPerView) {
                        this.assetStatus = AssetStatus.LOGGED_ALLOWED
                    } else {
                        this.assetStatus = AssetStatus.LOGGED_NOT_ALLOWED
                    }
                }
            }
        }
    }

    override suspend fun getChannelsUserSubscribedNoFlow(fetchAlways: Boolean): Flow<List<AssetLive>> {

        Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannelsUserSubscribedNoFlow")
        // The subscription lookup runs before the token check. An empty subscription list makes
        // firstOrNull return null, which falls back to getChannels(fetchAlways) with no statuses
        // set.
        val resultList = getChannelsSubscribed(fetchAlways)
            .firstOrNull {
                it.isNotEmpty()
            }

        if (preferenceService.getPreference(PreferenceService.TOKEN) == null || resultList == null) {
            return getChannels(fetchAlways)
        }

        // The flow is cold, so the channel list is read only when a collector subscribes. It is
        // read with fetchAlways false whatever the caller passed.
        return flow<List<AssetLive>> {
            getChannels(false).collect(ChannelsUserSubscribedCollector(this, resultList))
        }
    }

    override suspend fun getChannelsUserSubscribedNoFlowAndLocalNoFlow(fetchAlways: Boolean): Flow<List<AssetLive>> {
        // Unlike getChannelsUserSubscribedNoFlow, an empty subscription list is still handed to
        // the collector rather than triggering a fallback.
        val resultList = getChannelsSubscribedNoFlow(fetchAlways)

        Timber.d("REQUESTS_PERFORMANCE ChannelRepositoryImpl getChannelsUserSubscribedNoFlowAndLocalNoFlow")
        Timber.d("PPV_FLOW ChannelRepositoryImpl getChannelsUserSubscribedNoFlowAndLocalNoFlow channels subscribed size: ${resultList.size} list: ${resultList}")
        // With no token, the channels are returned with fetchAlways false even when the caller
        // passed true.
        if (preferenceService.getPreference(PreferenceService.TOKEN) == null) {
            return getChannels(false)
        }

        return flow<List<AssetLive>> {
            getChannels(false).collect(ChannelsUserSubscribedCollector(this, resultList))
        }
    }

    /**
     * The local dial lookup is tried first. Otherwise the full list is loaded, with a fetch if the
     * store is empty, and the first channel with that dial is taken; first throws
     * NoSuchElementException if no channel matches.
     */
    override suspend fun getChannelByDial(dial: Int): Flow<AssetLive> = local.findChannelByDial(dial)?.let {
        flowOf(it)
    } ?: getChannels(false).first().first { it.dial == dial }.let {
        flowOf(it)
    }

    override suspend fun removeAllChannelsSubscribed() {
        localSubscribed.removeAllChannelsSubscribed()
    }

    override suspend fun removeAllChannels() {
        local.removeAll()
    }

    override suspend fun getProfileRatingList(): Flow<List<ContentRating>> = remote.getProfileRatingList()

    override suspend fun setRating(id: String, rating: Int): Flow<Unit> = remote.setRating(id, rating)
    override suspend fun getGlobalRating(id: String): Flow<Float> = remote.getGlobalRating(id)

    override suspend fun getProfileFavouritesList(): Flow<List<ContentFavourite>> =
        remote.getProfileFavoritesList()

    override suspend fun addToFavourites(id: String): Flow<Unit> = remote.addToFavourites(id)

    override suspend fun removeFromFavourites(id: String): Flow<Unit> = remote.removeFromFavourites(id)

    override suspend fun getSeasonsOfSeries(seriesId: String): Flow<List<AbstractMediaElement>> =
        remote.getSeasonsOfSeries("",seriesId)

    /**
     * The remote episode flow is transformed per emission by an EpisodesOfSeasonRequest built with
     * this repository.
     */
    override suspend fun getEpisodesOfSeason(seasonId: String): Flow<List<AbstractMediaElement>> =
        remote.getEpisodesOfSeason("",seasonId).flowFlatMapTransform { EpisodesOfSeasonRequest(this)(it) }

    override suspend fun getExtraInfoOfSeries(seriesId: String): Flow<IAsset> =
        remote.getExtraInfoOfSeries(seriesId)

    override suspend fun getLivePlayingInfo(channel: IAsset): Flow<LiveInfo> =
        getRemoteLivePlayingInfo(channel)

    override suspend fun getExtendedItem(type: String, id: String): Flow<List<IAsset>> =
        remote.getAssetByValue(type, id)

    suspend fun getSeasons(type: String, id: String): Flow<List<IAsset>> =
        remote.getSeasons(type, id)

    override suspend fun getAllSeasons(type: String, id: String): Flow<List<IAsset>> =
        remote.getAllSeasons(type, id)

    private suspend fun getRemoteLivePlayingInfo(channel: IAsset): Flow<LiveInfo> {
        return remote.getLivePlayingInfo(channel)
    }

    /**
     * Cold flow: nothing is cleared until it is collected.
     */
    override suspend fun clearAll(): Flow<Unit> = flow<Unit> {
        // Only the channel store is cleared; subscribed references and player channels are kept.
        local.removeAll()

        emit(Unit)
    }

    override suspend fun getTrailerInfo(id: String): Flow<IAsset> =
        remote.getTrailerInfo(id)

    override suspend fun getPreviewInfo(id: String): Flow<IAsset> =
        remote.getPreviewInfo(id)

    override suspend fun registerEvent(params: Map<String, String?>): Flow<SimpleResponse> =
        flowOf(remote.registerEvent(params.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()))

    override suspend fun getRecommendedList(channelsIds: List<String>): Flow<List<AbstractMediaElement>> =
        flowOf(remote.getRecommendedList(channelsIds))

    override suspend fun getUnifiedListFromExternalId(externalId: String): Flow<List<IAsset>> =
        flowOf(remote.getAssetsFromUnified(externalId))

    override suspend fun getFolderContent(params: Pair<List<String>, PaginationRange?>): Flow<List<AbstractMediaElement>> =
        flowOf(remote.getFolderContent(params))

    override suspend fun getUnifiedListFlattenedAssetsFromExternalId(externalId: String): Flow<List<AbstractMediaElement>> =
        flowOf(remote.getFolderAssetsFromUnified(externalId))

    // Non-live assets get an empty flow; a live asset without program id is queried with ""
    override suspend fun getLiveRecommendationList(asset: IAsset): Flow<List<Program>> =
        if (asset is AssetLive) remote.getLiveRecommendationList(asset.program?.referenceProgramId ?: "") else flowOf()

    /**
     * Cache first: a non-empty player list is returned as is, and an empty one triggers a remote
     * load. An exception thrown while reading the store or building the remote flow is logged and
     * turned into an empty list.
     */
    override suspend fun getChannelsForPlayer(): Flow<List<AssetLive>> = try{
        local.getChannelsForPlayer()
            .let { listFromCache ->
                if(listFromCache.isNotEmpty()) {
                    flowOf(listFromCache)
                } else {
                    fetchRemoteForPlayer()
                }
            }
    } catch(e: Exception) {
        Timber.e(e)
        flowOf(listOf())
    }

    private suspend fun fetchRemoteForPlayer() : Flow<List<AssetLive>> =
        remote.getChannelsForPlayer().flowFlatMap {
            updateChannelsForPlayer(it)
            local.getChannelsForPlayer()
        }

    private fun updateChannelsForPlayer(channelsForPlayer: List<IAsset>) {
        // As in updateChannels, non-live assets are filtered out before storing.
        local.updateChannelsForPlayer(channelsForPlayer.filterIsInstance<AssetLive>())
    }

    override suspend fun removeAllChannelsForPlayer() = flow<Unit> {
        // The removal happens only when the flow is collected, and its return value is emitted.
        emit(local.removeAllPlayerChannels())
    }

    override suspend fun getAdInfo(id: String, adType: AdvertisementTypes): Flow<IAsset> =
        remote.getAdInfo(id, adType)

}
