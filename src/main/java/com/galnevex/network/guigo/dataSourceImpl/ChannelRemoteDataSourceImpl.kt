package com.galnevex.network.guigo.dataSourceImpl

import android.net.Uri
import android.util.Log
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.channel.AdvertisementTypes
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.ChannelReference
import com.galnevex.common.domain.channel.ContentFavourite
import com.galnevex.common.domain.channel.ContentRating
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.VodType
import com.galnevex.common.domain.channel.toMediaAsset
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.common.domain.subscription.TVODPurchaseType
import com.galnevex.network.cloud.datasource.AssetRemoteDataSource
import com.galnevex.network.cloud.repository.DeviceRepository
import com.galnevex.network.db.flowFlatMap
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.subscriptions.ExtendedPricingOption
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import timber.log.Timber

/**
 * Open, with public dependencies, so subclasses can replace the open channel and playing-info
 * helpers while reusing the status tagging done here.
 */
open class ChannelRemoteDataSourceImpl(
    val channelsApi: ChannelsApi,
    val subscriptionsApi: SubscriptionsApi,
    val preferenceService: PreferenceService,
    val deviceRepository: DeviceRepository,
    val clientConfigurationProvider: ClientConfigurationProvider,
    private val provideBroadcast: ProvideBroadcast,
    val provideLocale: ProvideLocale,
    val client: Client
) : AssetRemoteDataSource {

    //region    --- CHANNELS ---
    /**
     * Call for channels by URI
     */
    override suspend fun getChannelsByUri(param: String): Flow<PaginableList<IAsset>> {
        // Assigned exactly once in either branch below; nothing runs until the returned flow is
        // collected.
        val flowChannel: Flow<List<IAsset>>

        if (preferenceService.getPreference(PreferenceService.TOKEN) == null) {
            // Channels not logged
            flowChannel = getChannelsByUriNotLogged(param)
        } else { // Channels logged
            val flowA: Flow<List<IAsset>> = getChannelsByUriNotLogged(param)
            // onEmpty turns a subscription flow that completed without a value (its catch
            // swallowed an error) into an empty list, so combine still gets a value from this
            // side.
            val flowB: Flow<List<ChannelReference>> =
                    getChannelsSubscribed(preferenceService.getPreference(PreferenceService.TOKEN)!!)
                            .onEmpty { emit(emptyList()) }

            // combine emits only after both flows have emitted once. The channel source ends
            // without emitting when its call fails (its catch only logs), while a failed
            // subscription lookup emits an empty list, so channels are marked as unsubscribed.
            flowChannel =
                    flowA.combine(
                            flowB,
                    ) { flowANumber, flowBNumber ->
                        // Only live channels get a status
                        flowANumber.forEach { asset ->
                            if (asset is AssetLive) {
                                // Example: subscriptions with channelIds "a" and "b"; a live asset
                                // with idAsset "b" becomes LOGGED_ALLOWED, while "c" becomes
                                // LOGGED_NOT_ALLOWED unless it is pay-per-view.
                                val isSubscribed =
                                        flowBNumber.any { it.channelId == asset.idAsset }

                                if (isSubscribed) {
                                    asset.assetStatus = AssetStatus.LOGGED_ALLOWED
                                } else {
                                    // Pay-per-view channels are allowed even when no subscription
                                    // matches them.
                                    if (asset.isPayPerView) { // PPV Paid
                                        asset.assetStatus = AssetStatus.LOGGED_ALLOWED
                                    } else {
                                        asset.assetStatus =
                                                AssetStatus.LOGGED_NOT_ALLOWED
                                    }
                                }
                            }
                        }
                        // The assets are changed in place and the same list is passed on.
                        flowANumber
                    }
        }
        // Each combined emission is wrapped on its own, so every new channel or subscription value
        // produces a new page.
        return flowChannel.map { PaginableList.toPaginableList(it) }
    }

    /**
     * Uses the same token check, combine and status rules as getChannelsByUri, so a change to the
     * rules needs to be made in both.
     */
    override suspend fun getChannelsByUriWithoutCache(param: String): Flow<PaginableList<IAsset>> {
        val flowChannel: Flow<List<IAsset>>

        if (preferenceService.getPreference(PreferenceService.TOKEN) == null) {
            // Channels not logged
            flowChannel = getChannelsByUriNotLogged(param)
        } else { // Channels logged
            val flowA: Flow<List<IAsset>> = getChannelsByUriNotLogged(param)
            val flowB: Flow<List<ChannelReference>> =
                    getChannelsSubscribed(preferenceService.getPreference(PreferenceService.TOKEN)!!)
                            .onEmpty { emit(emptyList()) }

            flowChannel =
                    flowA.combine(
                            flowB,
                    ) { flowANumber, flowBNumber ->
                        // Only live channels get a status
                        flowANumber.forEach { asset ->
                            if (asset is AssetLive) {
                                val isSubscribed =
                                        flowBNumber.any { it.channelId == asset.idAsset }

                                if (isSubscribed) {
                                    asset.assetStatus = AssetStatus.LOGGED_ALLOWED
                                } else {
                                    if (asset.isPayPerView) { // PPV Paid
                                        asset.assetStatus = AssetStatus.LOGGED_ALLOWED
                                    } else {
                                        asset.assetStatus =
                                                AssetStatus.LOGGED_NOT_ALLOWED
                                    }
                                }
                            }
                        }
                        flowANumber
                    }
        }
        return flowChannel.map { PaginableList.toPaginableList(it) }
    }

    /**
     * Call for channels by URI
     */
    override suspend fun getChannelsByUriFactory(param: String): PaginableList<IAsset> {
        // Direct suspend version of the channel lookup, with no catch, so any API failure reaches
        // the caller.
        if (preferenceService.getPreference(PreferenceService.TOKEN) == null) {
            // Channels not logged
            return PaginableList.toPaginableList(
                    getChannelsByUriNotLoggedCoroutine(param),
                    false,
            )
        } else {
            // Channels logged
            val subsList =
                    getChannelsSubscribedCoroutine(preferenceService.getPreference(PreferenceService.TOKEN)!!)

            // The subscription call runs first; if it throws, this channel request is never made.
            val channelList = getChannelsByUriNotLoggedCoroutine(param)

            channelList.forEach { asset ->
                if (asset is AssetLive) {
                    val isSubscribed = subsList.any { it.channelId == asset.idAsset }
                    if (isSubscribed) {
                        asset.assetStatus = AssetStatus.LOGGED_ALLOWED
                    } else {
                        if (asset.isPayPerView) { // PPV Paid
                            asset.assetStatus = AssetStatus.LOGGED_ALLOWED
                        } else {
                            asset.assetStatus = AssetStatus.LOGGED_NOT_ALLOWED
                        }
                    }
                }
            }
            // Both branches pass false as the second argument, so the page flag is the same
            // whether or not a token exists.
            return PaginableList.toPaginableList(channelList, false)
        }
    }

    /**
     * An error is logged and the flow completes without a value rather than failing the collector.
     */
    override suspend fun getChannels(): Flow<List<IAsset>> =
            getChannelsFlow()
                    .catch { ex -> Timber.d(ex) }

    /**
     * The API call takes no token; the argument only lets callers reach this path when logged in.
     * Failures are logged and end the flow empty.
     */
    override suspend fun getChannelsSubscribed(token: String): Flow<List<ChannelReference>> =
            flow { emit(channelsApi.getChannelsSubscribedCoroutine().response.map { it.toDomain() }) }
                    .catch { ex -> Timber.d(ex) }

    override suspend fun getChannelsForPlayer(): Flow<List<IAsset>> = getChannels()
    //endregion

    //region    --- LIVE ---
    /**
     * Get the playing info of a live channel or a VOD asset.
     */
    override suspend fun getLivePlayingInfo(channel: IAsset): Flow<LiveInfo> {
        // The device's secure id serves as the serial number for both the live and the URL-based
        // VOD paths.
        val serialNumber = clientConfigurationProvider.secureId

        // Any type other than exactly "VOD" is treated as live.
        if (channel.type != "VOD") { // LIVE
            // flatMapConcat wraps each LiveInfo in its own one-value flow, so the output matches
            // upstream emissions one for one.
            return getLivePlayingInfoBySerialNumber(serialNumber, channel)
                    .flatMapConcat { getLiveInfo ->
                        return@flatMapConcat flow {
                            emit(getLiveInfo)
                        }
                    }
        } else { // VOD
            return when (channel.vodType) {
                VodType.DEFAULT, VodType.SVOD -> {
                    // The lambda ignores the stream-token response; the token request has to run
                    // before the playing-info flow is built, and flattenConcat emits the inner
                    // flows in order.
                    getVodOrderVideo(channel)
                        .flowFlatMap { getLivePlayingInfoBySerialNumber(serialNumber, channel) }
                        .flattenConcat()
                }
                else -> {
                    // Every other vodType skips the token request and asks for a stream URL
                    // directly.
                    getVodUrl(serialNumber, channel)
                }
            }
        }
    }

    /**
     * open and internal so a subclass can supply its own playing-info source; getLivePlayingInfo
     * routes through it for live and DEFAULT/SVOD assets.
     */
    internal open suspend fun getLivePlayingInfoBySerialNumber(
        serial_number: String,
        channel: IAsset
    ): Flow<LiveInfo> = livePlayingInfoBySerialNumber(serial_number, channel)
    //endregion

    //region    --- VOD ---
    /**
     * Call for get Videos by order and get next url for start stream.
     *
     * @param asset Channel or Media
     */
    private suspend fun getVodOrderVideo(asset: IAsset): Flow<BaseResponseApi> = flow {
        // Purchase options are looked up by assetExternalId, while the token request below uses
        // the id chosen by getIDFromInfoPageButton.
        val api = subscriptionsApi.getVideoPurchaseOptions(assetExternalId = asset.assetExternalId)

        val vodInfoList =
                api.response.map {
                    // The stored province is passed into each mapping, so the purchase options
                    // depend on it.
                    it.toDomain(preferenceService.getProvince())
                }

        // Type of the first purchase option, CONVERGED when there is none
        val pPurchaseType: TVODPurchaseType =
                vodInfoList.firstOrNull()?.purchaseOptions?.firstOrNull()?.type
                        ?: TVODPurchaseType.CONVERGED

        // Calling Stream Info
        val pApi =
                channelsApi.getVodStreamToken(
                        modelExternalId = clientConfigurationProvider.deviceType,
                        assetId = getIDFromInfoPageButton(asset, false),
                        method = ExtendedPricingOption.purchaseTypeToString(pPurchaseType)
                )

        // A SUCCESS with code TICKET_EXISTS is broadcast as an error event, but the token response
        // is still emitted below.
        if (pApi.response.status == "SUCCESS" &&
                        pApi.response.code == "TICKET_EXISTS"
        ) {
            val errorCode = pApi.response.code
            provideBroadcast.sendBroadCastMessage(
                    "INTENT_ERROR",
                    errorCode ?: "",
                    pApi.response.msg,
            )
        }

        // Emitted whatever the status, so collectors always get one BaseResponseApi when the calls
        // succeed.
        emit(pApi.toDomain())
    }

    /**
     * Call for get next url for start stream.
     *
     * @param asset Channel or Media
     */
    suspend fun getVodUrl(serialNumber: String, asset: IAsset): Flow<LiveInfo> = flow {
        // execute() runs the Retrofit call synchronously on the collecting coroutine's thread.
        val api =
                channelsApi
                        .getVodStreamURL(
                                modelExternalId = clientConfigurationProvider.deviceType,
                                assetId = getIDFromInfoPageButton(asset, false), // Asset id of Vod asset
                                serialNumber = serialNumber,
                                resume = (asset.bookmarkPosition?.toIntOrNull() ?: 0) > 0
                        )
                        .execute()
        // Only HTTP success is handled; any other HTTP status throws and fails the flow.
        if (api.isSuccessful) {
            // A FAILURE inside a successful HTTP response is broadcast, and its body is still
            // mapped and emitted.
            if (api.body()?.response?.status == "FAILURE") {
                val errorCode = api.body()?.response?.code ?: ""
                provideBroadcast.sendBroadCastMessage(
                        "INTENT_ERROR",
                        errorCode,
                        api.body()?.response?.msg ?: "",
                )
            }
            // A null body emits nothing, so the flow completes empty.
            api.body()?.let { body -> emit(body.response.toDomain()) }
        } else {
            throw Exception("NetworkCall error")
        }
    }
    //endregion

    //region    --- PROFILES ---
    //region    --- LISTS ---
    override suspend fun getAssetByValue(type: String, id: String): Flow<List<IAsset>> =
            flowOf(
                    channelsApi.getSeasons(
                                    series_external_id = id,
                                    language =
                                            if (clientConfigurationProvider.hasContinueWatching()) {
                                                // The language goes through mapToISO only when
                                                // continue watching is enabled; otherwise the raw
                                                // ISO language is sent. The request runs when this
                                                // function is called, not when the flow is
                                                // collected.
                                                provideLocale.mapToISO(
                                                        provideLocale.getLanguageISO()
                                                )
                                            } else {
                                                provideLocale.getLanguageISO()
                                            },
                            )
                            .response
                            .map { it.toDomain(client) }
            )

    override suspend fun getSeasons(seasonNumber: String, id: String): Flow<List<IAsset>> =
            seasons(id)

    override suspend fun getAllSeasons(type: String, id: String): Flow<List<IAsset>> {
        // Mapped once and reused for the season request and every episode request.
        val language = provideLocale.mapToISO(provideLocale.getLanguageISO())
        return flowOf(
                channelsApi
                        .getSeasons(id, language)
                        .let { baseResponseApi ->
                            baseResponseApi.response.map { it.toDomain(client) }.let { pSeasons ->
                                val pAssets = mutableListOf<IAsset>()
                                // Seasons are handled one after another with a blocking call each,
                                // and episodes are appended in season order.
                                pSeasons.forEach { season ->
                                    val episodes =
                                            try {
                                                // Each season's originAsset is the id used to fetch
                                                // its episodes.
                                                channelsApi
                                                        .getEpisodes(season.originAsset, language)
                                                        .execute()
                                                        .body()
                                                        ?.response
                                            } catch (e: Exception) {
                                                // A failing season adds no episodes and the loop
                                                // goes on; a null body is skipped the same way.
                                                emptyList()
                                            }
                                    episodes
                                            ?.map { it.toDomain(client) }
                                            ?.let { pMapped -> pAssets.addAll(pMapped) }
                                            ?: run { emptyList<IAsset>() }
                                }
                                // All episodes of all seasons are emitted as one flat list in a
                                // single emission.
                                pAssets
                            }
                        }
        )
    }

    /**
     * Call for ratings list
     */
    override suspend fun getProfileRatingList(): Flow<List<ContentRating>> {
        // Both a failed request and a failed mapping end in one empty list, so callers cannot tell
        // an error from no ratings.
        val apiCall =
                try {
                    channelsApi.getProfileRatingList()
                } catch (e: Exception) {
                    return flowOf(emptyList<ContentRating>())
                }

        val responseApi =
                try {
                    apiCall.response.map { it.toDomain() }
                } catch (e: Exception) {
                    return flowOf(emptyList<ContentRating>())
                }

        return flowOf(responseApi)
    }

    /**
     * Call for set rating
     */
    override suspend fun setRating(id: String, rating: Int): Flow<Unit> {
        // Exceptions from rateContent propagate, and any status other than SUCCESS throws, so the
        // flow returns only on success.
        val api = channelsApi.rateContent(id, rating)
        when (api) {
            else -> {
                if (api.response.status == "SUCCESS") {
                    return flowOf(Unit)
                } else
                        throw Exception(
                                "Network error"
                        )
            }
        }
    }

    /**
     * Call for get global rating.
     */
    override suspend fun getGlobalRating(id: String): Flow<Float> {
        // 0.0f stands for a failed request, a failed mapping, an empty response and a null rating
        // alike.
        val api =
                try {
                    channelsApi.getGlobalRating(id)
                } catch (e: Exception) {
                    return flowOf(0.0f)
                }

        val response =
                try {
                    // Only the first entry's rating is read.
                    api.response.firstOrNull()?.rating ?: 0.0f
                } catch (e: Exception) {
                    return flowOf(0.0f)
                }

        return flowOf(response)
    }

    /**
     * Call for favourites list
     */
    override suspend fun getProfileFavoritesList(): Flow<List<ContentFavourite>> {
        val apiCall =
                try {
                    // Favourites are requested in the current language.
                    channelsApi.getProfileFavouritesList(provideLocale.getLanguageISO())
                } catch (e: Exception) {
                    return flowOf(emptyList())
                }

        val responseApi =
                try {
                    apiCall.response.map { it.toDomain() }
                } catch (e: Exception) {
                    return flowOf(emptyList())
                }

        return flowOf(responseApi)
    }

    /**
     * Call for get watch list
     */
    override suspend fun getWithListByUri(uri: String): PaginableList<IAsset> {
        val apiCall =
                try {
                    // Returns a page directly instead of a flow; a failure at either step gives an
                    // empty page.
                    channelsApi.getWatchList(uri)
                } catch (e: Exception) {
                    return PaginableList.toPaginableList(emptyList(), false)
                }

        val responseApi =
                try {
                    apiCall.response.map { it.toDomain(client) }
                } catch (e: Exception) {
                    return PaginableList.toPaginableList(emptyList(), false)
                }

        return PaginableList.toPaginableList(responseApi, false)
    }

    /**
     * Call for get continueWatching list
     */
    override suspend fun getContinueWatchingByUri(uri: String): PaginableList<IAsset> {
        val responseApi: List<IAsset>? =
                try {
                    // Synchronous Retrofit call; the inner catch covers mapping, the outer one the
                    // request.
                    val apiCall = channelsApi.getContinueWatchingList(uri).execute()
                    try {
                        // A null body gives null here, which goes to the fallback page below.
                        apiCall.body()?.map { it.toDomain(client) }
                    } catch (e: Exception) {
                        emptyList()
                    }
                } catch (e: Exception) {
                    emptyList()
                }

        // The explicit PaginableList with count 0 is used only for a null body; errors take the
        // toPaginableList path with an empty list.
        return responseApi?.let { PaginableList.toPaginableList(it, false) }
                ?: PaginableList(emptyList(), false, 0)
    }

    override suspend fun getEpisodesOfSeason(
        type: String,
        id: String
    ): Flow<List<AbstractMediaElement>> {
        // Check if it has Ticket series in the selected season.
        var pHasTicketSeries = false
        // Any valid season ticket makes every episode of this season allowed, whatever the
        // subscriptions say.
        try {
            val request = subscriptionsApi.getSeasonTicketList(id)
            val response = request.response
            // True as soon as one ticket passes isValid(); an empty response or a failed call
            // leaves it false.
            pHasTicketSeries = response.firstOrNull { it.isValid() }?.let { true } ?: run { false }
        } catch (e: Exception) {
            pHasTicketSeries = false
        }

        var pContentSubscribedList: List<String>
        try {
            // The external ids of the user's service subscriptions; on failure the list is empty,
            // so no episode matches a subscription.
            val pSubscribeListResponse = subscriptionsApi.getUserServiceSubscriptions()
            pContentSubscribedList =
                    pSubscribeListResponse.response.mapNotNull { it.externalId }.toList()
        } catch (e: Exception) {
            pContentSubscribedList = emptyList()
        }

        val baseResponseApi =
                try {
                    // If the episode request fails, the result is one empty list and the ticket
                    // and subscription data are not used.
                    channelsApi.getEpisodesCoroutine(
                            id,
                            provideLocale.getLanguageISO(),
                    )
                } catch (e: Exception) {
                    return flowOf(emptyList())
                }

        return try {
            flowOf(
                    baseResponseApi.response.map { assetApi ->
                        val securityGroupsVideos: List<String> =
                                assetApi.uniqueVideos
                                        .filter { it.isSecured }
                                        .mapNotNull { video ->
                                            video.securityGroups?.map {
                                                // Only secured videos contribute their
                                                // security-group external ids; a video with null
                                                // groups adds nothing.
                                                it.externalId
                                            }
                                        }
                                        .flatten()

                        assetApi.toDomain(client).apply {
                            this.assetStatus =
                                    if (!pHasTicketSeries) { // Not Ticket
                                        // Example: subscriptions ["g1"] and secured groups
                                        // ["g1","g2"] give LOGGED_ALLOWED; subscriptions ["g3"],
                                        // or an episode with no secured videos, give
                                        // LOGGED_NOT_ALLOWED.
                                        if (pContentSubscribedList.any {
                                                    securityGroupsVideos
                                                            .contains(
                                                                    it
                                                            )
                                                }
                                        ) {
                                            AssetStatus.LOGGED_ALLOWED
                                        } else {
                                            AssetStatus
                                                    .LOGGED_NOT_ALLOWED
                                        }
                                    } else {
                                        // With a valid ticket the subscription check is skipped.
                                        AssetStatus.LOGGED_ALLOWED
                                    }
                        }
                    }
            )
        } catch (e: Exception) {
            // A mapping failure on any episode drops the whole list.
            flowOf(emptyList())
        }
    }

    /**
     * No catch here; a failed season request propagates to the caller.
     */
    override suspend fun getSeasonsOfSeries(
        type: String,
        id: String
    ): Flow<List<AbstractMediaElement>> =
            flowOf(
                    channelsApi
                            .getSeasonsCoroutine(id)
                            .response
                            .map { it.toDomain(client) }
            )

    override suspend fun getExtraInfoOfSeries(id: String): Flow<IAsset> {
        val networkCall =
                try {
                    channelsApi.getSeriesCoroutine(series_external_id = id)
                } catch (e: Exception) {
                    // flowOf() has no values, so collectors see an empty flow and a terminal
                    // first() on it would throw NoSuchElementException.
                    return flowOf()
                }

        return try {
            flowOf(networkCall.response.toIAsset(client))
        } catch (e: Exception) {
            flowOf()
        }
    }
    //endregion

    //region    --- ITEMS ---
    /**
     * Call for add to favourites
     */
    override suspend fun addToFavourites(id: String): Flow<Unit> =
            addToFavouritesFlow(id)

    /**
     * Call for remove from favourites
     */
    override suspend fun removeFromFavourites(id: String): Flow<Unit> =
            removeFromFavouritesFlow(id)
    //endregion
    //endregion

    //region Utils
    open suspend fun getChannelsByUriNotLogged(param: String): Flow<List<IAsset>> =
            flow {
                        // first() stops the inner flow after its first value, so this flow emits
                        // at most one list; errors are logged and end it empty.
                        emit(getChannelsByUriNotLoggedFlow(param).first())
                    }
                    .catch { ex -> Timber.d(ex) }

    /**
     * Suspend counterpart used by getChannelsByUriFactory; the device type and current language go
     * with the request.
     */
    protected open suspend fun getChannelsByUriNotLoggedCoroutine(param: String): List<IAsset> {
        return channelsApi
                .getChannelsByUriCoroutine(
                        uri = param,
                        model_external_id = clientConfigurationProvider.deviceType,
                        language = provideLocale.getLanguageISO(),
                )
                .response
                .map { it.toDomain(client) }
    }

    /**
     * Unlike getChannelsSubscribed, errors are not caught here.
     */
    protected suspend fun getChannelsSubscribedCoroutine(
        token: String
    ): List<ChannelReference> {
        return channelsApi
                .getChannelsSubscribedCoroutine()
                .response
                .map { it.toDomain() }
    }

    /**
     * The when has no else branch, so these three cases cover every InfoPageButtonType. isLive
     * matters only for WATCH_NOW; the calls in this class pass false.
     */
    internal fun getIDFromInfoPageButton(channel: IAsset, isLive: Boolean): String {
        return when (channel.infoPageButtonType) {
            InfoPageButtonType.WATCH_NOW -> {
                if (isLive) {
                    channel.idAsset
                } else {
                    // Example: WATCH_NOW with an empty originAsset falls back to idAsset.
                    channel.originAsset.ifEmpty { channel.idAsset }
                }
            }
            InfoPageButtonType.TRAILER -> {
                channel.trailerId
            }
            InfoPageButtonType.PREVIEW -> {
                channel.previewId
            }
        }
    }
    //endregion

    override suspend fun getTrailerInfo(id: String): Flow<IAsset> {
        // A failure is logged, and a default AssetVod is emitted in place of the trailer.
        try {
            return flowOf(
                    channelsApi
                            .getTrailerInfo(
                                    external_id = id,
                                    model_external_id = clientConfigurationProvider.deviceType,
                            )
                            .response
                            .toDomain()
            )
        } catch (e: Exception) {
            Timber.d(e)
        }
        return flowOf(AssetVod())
    }

    override suspend fun getPreviewInfo(id: String): Flow<IAsset> {
        // Same fallback as getTrailerInfo: a logged failure gives a default AssetVod.
        try {
            return flowOf(
                    channelsApi
                            .getPreviewInfo(
                                    external_id = id,
                                    model_external_id = clientConfigurationProvider.deviceType,
                            )
                            .response
                            .toDomain()
            )
        } catch (e: Exception) {
            Timber.d(e)
        }
        return flowOf(AssetVod())
    }

    override suspend fun registerEvent(params: Map<String, String>): SimpleResponse {

        // The event URL is built from the configured base URL rather than a fixed API path.
        val baseUri: Uri = Uri.parse(clientConfigurationProvider.baseUrl)
        val uri =
                baseUri.buildUpon().appendEncodedPath("compass/RegisterEvent").also { pUri ->
                    pUri.appendQueryParameter("client", "json")
                    // client=json is always appended first; for params {"a":"1"} the URL ends in
                    // compass/RegisterEvent?client=json&a=1, with values encoded by
                    // appendQueryParameter.
                    params.forEach { (key, value) -> pUri.appendQueryParameter(key, value) }
                }

        return try {
            val registerEvent = channelsApi.registerEvent(uri.build().toString())
            val vodResult = registerEvent.response
            SimpleResponse(vodResult.status == "SUCCESS", vodResult.message)
        } catch (e: Exception) {
            // Any failure becomes an unsuccessful SimpleResponse, so callers never see an
            // exception here.
            return SimpleResponse(false, "Catching request Exception")
        }
    }

    override suspend fun getRecommendedList(channelsIds: List<String>): List<AbstractMediaElement> {

        val httpResult =
                try {
                    Log.d("RECOMMENDATION_LIST", "GetLiveRecommendationList.channels -> $channelsIds")
                    // An empty id list sends channels = null, with no channel filter.
                    if (channelsIds.isEmpty()) {
                        channelsApi
                                .getLiveRecommendation(
                                        channels = null,
                                )
                                .response
                    } else {
                        try {
                            // Example: ["c1","c2"] becomes "c1,c2".
                            val joinedChannelIds = channelsIds.joinToString(",")
                            channelsApi
                                    .getLiveRecommendation(
                                            channels = joinedChannelIds,
                                    )
                                    .response
                        } catch (e: Exception) {
                            // If the filtered request fails, it is retried once without a filter;
                            // if that also fails, the outer catch returns an empty list.
                            channelsApi
                                    .getLiveRecommendation(
                                            channels = null,
                                    )
                                    .response
                        }
                    }
                } catch (e: Exception) {
                    Log.d(
                            "RECOMMENDATION_LIST",
                            "GetLiveRecommendationList.error: ${e.localizedMessage}",
                    )
                    return emptyList()
                }

        return try {
            // Each recommendation's position in the response is passed to its mapping.
            httpResult.mapIndexed { index, recommendation -> recommendation.toDomain(index, client) }
        } catch (e: Exception) {
            Log.d("RECOMMENDATION_LIST", "GetLiveRecommendationList.error: ${e.localizedMessage}")
            emptyList()
        }
    }

    /**
     * No catch; request or mapping failures propagate.
     */
    override suspend fun getAssetsFromUnified(externalId: String): List<IAsset> {
        return channelsApi
                .getAssetsFromUnifiedExternalId(
                        externalCategoryId = externalId,
                )
                .toDomain(client)
    }

    /**
     * Each id is handled one after another: its page name is fetched, then its assets with the
     * optional range, and each asset is labelled with that name.
     */
    override suspend fun getFolderContent(
        params: Pair<List<String>, PaginationRange?>
    ): List<AbstractMediaElement> {
        val list = mutableListOf<AbstractMediaElement>()
        val range = params.second

        params.first.map {
            // Whitespace is trimmed, so " abc " and "abc" request the same folder.
            val uniqueId = it.trim()

            val pPackage =
                    channelsApi.getPage(
                            externalId = uniqueId,
                    )
            val name = pPackage.response.name

            // map is used only for its side effect of filling list; its own result is discarded.
            return@map list.addAll(
                    channelsApi
                            .getAssetsFromUnifiedExternalId(
                                    externalCategoryId = uniqueId,
                                    from = range?.from,
                                    count = range?.count
                            )
                            .toDomain(client)
                            .map { asset ->
                                return@map run {
                                    // toMediaAsset converts each asset, and packageRowName records
                                    // which folder it came from.
                                    asset.toMediaAsset().apply { packageRowName = name }
                                }
                            }
            )
        }
        // toSet keeps the first copy of each equal element in insertion order, so assets shared by
        // folders appear once, labelled with the first folder's name.
        return list.toSet().toList()
    }

    override suspend fun getFolderAssetsFromUnified(
        externalId: String
    ): List<AbstractMediaElement> {
        val group = mutableListOf<AbstractMediaElement>()

        // The external ids of this category's assets, with nulls dropped, become the folder ids
        // passed to getFolderContent without a range.
        channelsApi
                .getAssetsFromUnifiedExternalId(
                        externalCategoryId = externalId,
                )
                .response
                .let { assets ->
                    coroutineScope {
                        // Started on Dispatchers.Default but awaited at once, so the caller still
                        // waits for all the folder requests.
                        val assetsDeferred: Deferred<List<AbstractMediaElement>> =
                                async(Dispatchers.Default) {
                                    getFolderContent(Pair(assets.mapNotNull { it.externalId }, null))
                                }
                        group.addAll(assetsDeferred.await())
                    }
                }

        return group
    }

    override suspend fun getLiveRecommendationList(programId: String): Flow<List<Program>> =
            liveRecommendationList(programId)

    override suspend fun getAdInfo(
        id: String,
        adType: AdvertisementTypes
    ): Flow<IAsset> {
        try {
            // adType.value is sent as the attachment name; a failure is logged and a default
            // AssetVod is emitted.
            return flowOf(
                    channelsApi
                            .getAdvertisementInfo(
                                    external_id = id,
                                    model_external_id = clientConfigurationProvider.deviceType,
                                    attachment_name = adType.value
                            )
                            .response
                            .toDomain()
            )
        } catch (e: Exception) {
            Timber.d(e)
        }
        return flowOf(AssetVod())
    }
}
