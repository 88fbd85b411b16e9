/*
 * Turns category descriptors into home-screen rails and banners, using a local element store with
 * a remote rails data source behind it. getRailByUri and getBannersByUri both resolve the category
 * uri, read the stored AssetResponse for that uri, fetch remotely only when nothing is stored, and
 * keep non-empty results in the store. The stored or fetched response is then mapped into a typed
 * category. Rails are also combined with the subscribed channel list, so live assets get an access
 * status and the include/exclude lists filter and reorder them. removeRails empties the store that
 * all of these reads depend on.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.TextTransform
import com.galnevex.common.domain.asset.AssetFilter
import com.galnevex.common.domain.asset.AssetResponse
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.ChannelReference
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.toMediaAsset
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.FilterCategory
import com.galnevex.common.domain.home.categories.InnerBannerCategory
import com.galnevex.common.domain.home.categories.LiveCategory
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.network.cloud.datasource.ExtraInfoDataSource
import com.galnevex.network.cloud.datasource.RailsDataSource
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.RailsRepository
import com.galnevex.network.cloud.utils.replaceUriParams
import com.galnevex.network.db.datasource.RailsElementsInterface
import com.galnevex.network.db.flowFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber
import java.net.URLDecoder

/**
 * Open so that subclasses can reuse the protected railsCollector and splitQuery helpers against
 * the same element store.
 */
open class RailsRepositoryImpl(
    private val railsDataSource: RailsDataSource,
    private val extraInfoDataSource: ExtraInfoDataSource,
    private val railsElementsInterface: RailsElementsInterface,
    private val preferenceService: PreferenceService,
    private val channelRepository: ChannelRepository,
    private val clientProvider: ClientConfigurationProvider
) : RailsRepository {
    override suspend fun getAssetsForMosaicPagination(
        category: Category,
        paginationRange: PaginationRange,
    ): Flow<Pair<List<AbstractMediaElement>, Int>> {
        // Pure delegation: pagination goes straight to the data source with no store lookup.
        return railsDataSource.getAssetsForMosaicPagination(category, paginationRange)
    }

    override suspend fun getBannersByUri(category: Category): Flow<Category> {
        // An InnerBannerCategory may carry its address in deepLinkUri instead of uri, so that
        // field is passed to ifNullOrEmptyDefault as the alternative.
        var uri = if (category is InnerBannerCategory) {
            category.uri.ifNullOrEmptyDefault(category.deepLinkUri)
        } else {
            category.uri
        }
        val provincia = preferenceService.getProvince()
        val district = preferenceService.getDistrict()

        // Builds the regional suffix. Province "A" with district "B" gives "_A_B", and province
        // "A" alone gives "_A". With no province the result is empty, even if a district is set.
        val uriProvProd =  when{
            provincia.isNullOrEmpty() -> ""
            district.isNullOrEmpty() -> "_$provincia"
            else -> "_${provincia}_${district}"
        }
        // The same uri with the placeholder simply dropped. It is the region-free key whose stored
        // banners serve as the fallback below.
        val uriNull = uri.replace("{PROVINCE}", "")
        uri = uri.replace("{PROVINCE}", uriProvProd)
        // first() reads what is stored right now for the regional uri. Null means nothing is
        // stored yet, so a network fetch is needed.
        val assetResponse = railsElementsInterface.getAssetResponseByUrl(uri).first()
        if (assetResponse == null) {
            railsDataSource
                .getRailBannerByUri(uri, category.cache)
                .catch {
                    val bannersCache = railsElementsInterface.getAssetResponseByUrl(uriNull).first()
                    if (bannersCache == null) {
                        throw Exception("BANNER uri null fix")
                    } else {
                        railsElementsInterface.addElement(uri, bannersCache)
                    }
                }
                .collect {
                    // An empty remote list is handled like a failure and falls back to the
                    // region-free banners. A null emission stores nothing.
                    if (it?.response?.isEmpty() == true) {
                        val bannersCache =
                            railsElementsInterface.getAssetResponseByUrl(uriNull).first()
                        if (bannersCache == null) {
                            throw Exception("BANNER uri null fix")
                        } else {
                            railsElementsInterface.addElement(uri, bannersCache)
                        }
                    } else if (it != null) {
                        railsElementsInterface.addElement(uri, it)
                    }
                }
        }
        return try {
            // Observes the store rather than the fetch result, so every later write to this uri
            // re-emits a rebuilt InnerBannerCategory.
            railsElementsInterface.getAssetResponseByUrl(uri).flowFlatMap {
                // origin and originType come from the uri's key=value pairs and default to an
                // empty string when a key is missing.
                val queryMap = splitQuery(uri)
                InnerBannerCategory(
                    id = category.id,
                    title = TextTransform.textTransform(category.title),
                    uri = category.uri,
                    includeChannelIds = category.includeChannelIds,
                    excludeChannelIds = category.excludeChannelIds,
                    assetList = it?.response ?: listOf(),
                    origin = queryMap["origin"] ?: "",
                    originType = queryMap["type"] ?: ""
                )
            }
        } catch (e: Exception) {
            flowOf()
        }
    }

    override suspend fun getFiltersRails(): Flow<List<Category>> {
        return railsDataSource.getFiltersRails()
    }

    override suspend fun getRailByUri(
        category: Category,
        paginationRange: PaginationRange?,
    ): Flow<Category> {
        // TAG_KIDS rails keep their raw uri. All other rails have their placeholders filled from
        // preferences, client configuration and the optional pagination range.
        val uri = if (category.blockElementType != BlockElementTypes.TAG_KIDS)
            category.uri.replaceUriParams(preferenceService, clientProvider, paginationRange)
        else
            category.uri
        Timber.d("RAILS_PERFORMANCE RailsRepositoryImpl getRailByUri: ${category.title} cache: ${category.cache} uri: $uri")
        val assetsResponseFlow = railsElementsInterface.getAssetResponseByUrl(uri)
        val localAssetsResponse = assetsResponseFlow.firstOrNull()
        Timber.d("RAILS_PERFORMANCE RailsRepositoryImpl getRailByUri local size: ${localAssetsResponse?.response?.size} title: ${category.title} cache: ${category.cache} uri: $uri")
        // This value alone decides between the store and the network. The firstOrNull read above
        // is only used for logging.
        val assetResponse = assetsResponseFlow.first()
        val assetResponseFlow = if (assetResponse == null) {
            Timber.d("RAILS_PERFORMANCE RailsRepositoryImpl getRailByUri DAO is null do request: ${category.title} cache: ${category.cache} uri: $uri")
            val remoteAssetResponse = railsDataSource
                .getRailByUri(category.title, uri, category.cache)
                .firstOrNull()
            Timber.d("RAILS_PERFORMANCE RailsRepositoryImpl getRailByUri DAO is null response: ${category.title} cache: ${category.cache} uri: $uri")
            if (remoteAssetResponse != null) {
                // True when the response is not flagged NO_CACHE. Only cacheable responses with at
                // least one asset are written to the store.
                val containsCache = remoteAssetResponse.filters.contains(AssetFilter.NO_CACHE).not()
                Timber.d("RAILS_PERFORMANCE RailsRepositoryImpl getRailByUri containsCache: $containsCache title: ${category.title} cache: ${category.cache} uri: $uri")
                if (remoteAssetResponse.response.isNotEmpty() && containsCache) {
                    railsElementsInterface.addElement(uri, remoteAssetResponse)
                    Timber.d("RAILS_PERFORMANCE RailsRepositoryImpl getRailByUri added element ${category.title} cache: ${category.cache} uri: $uri")
                }
            }
            // On a miss, the flow emits just the single fetched value, which may be null. Later
            // writes to the store do not reach this caller.
            flowOf(remoteAssetResponse)
        } else {
            Timber.d("RAILS_PERFORMANCE RailsRepositoryImpl getRailByUri DAO is NOT null: ${category.title} cache: ${category.cache} uri: $uri")
            // On a hit, the store flow itself is returned, so later updates to this uri re-emit.
            assetsResponseFlow
        }
        Timber.d("RAILS_PERFORMANCE RailsRepositoryImpl getRailByUri PREPARE response: ${category.title} cache: ${category.cache} uri: $uri")

        // combine re-runs the whole mapping whenever either the asset response or the subscribed
        // channel list emits a new value.
        return combine(assetResponseFlow, channelRepository.getChannelsSubscribed()) { it, channelReferences ->
            val assets = it
                ?.response
                ?.map { iAsset ->
                    if (iAsset is AssetLive) {
                        // Subscribed live assets are allowed. Unsubscribed ones are not allowed
                        // unless they are pay-per-view, which stay allowed. The status is set on
                        // the asset object in place.
                        val isSubscribed = channelReferences.thereIsChanelSubscribedMatch(iAsset)
                        if (isSubscribed) {
                            iAsset.assetStatus = AssetStatus.LOGGED_ALLOWED
                        } else if (!iAsset.isPayPerView) {
                            iAsset.assetStatus = AssetStatus.LOGGED_NOT_ALLOWED
                        } else {
                            iAsset.assetStatus = AssetStatus.LOGGED_ALLOWED
                        }
                    }
                    if (iAsset is AssetVod) {
                        if (iAsset.vodInfo.type == "VodGift") {
                            // Each VodGift asset suspends for its own extra-info lookup, one after
                            // another, inside the combine transform.
                            getVODGiftExtraInfo(iAsset)
                        }
                    }
                    iAsset
                }
                ?: listOf()
            val assetsWithoutExclude =
                assets.filter {
                    // Example: exclude [a], include [c,b] and assets [a,b,c,d]. This step leaves
                    // [b,c,d], the next step leaves [b,c], and the ordering step yields [c,b].
                    category.excludeChannelIds.isEmpty() ||
                            !category.excludeChannelIds.contains(it.idAsset)
                }
            val assetsWithoutExcludeNoIncluded =
                assetsWithoutExclude.filter {
                    category.includeChannelIds.isEmpty() ||
                            category.includeChannelIds.contains(it.idAsset)
                }
            val assetsOrder = if (category.includeChannelIds.isNotEmpty()) {
                val assetSort = mutableListOf<IAsset>()
                // The result follows the include list's order, and ids with no matching asset are
                // skipped. A repeated id adds the same asset twice, because find returns the first
                // match.
                category.includeChannelIds.forEach { s ->
                    assetsWithoutExcludeNoIncluded.find { iAsset -> iAsset.idAsset == s }
                        ?.let { validatedAsset ->
                            assetSort.add(validatedAsset)
                        }
                }
                assetSort
            } else {
                assetsWithoutExcludeNoIncluded.toMutableList()
            }

            when {
                // Only the first asset's type selects the category kind. FILTER rails get the
                // resolved uri and media elements numbered by their position in the ordered list.
                assets.firstOrNull()
                    ?.type == "FILTER" -> FilterCategory(
                    id = category.id,
                    title = TextTransform.textTransform(category.title),
                    uri = uri ?: "",
                    abstractMediaElements = assetsOrder.mapIndexed { position, it ->
                        it.toMediaAsset(position)
                    },
                    assets = assetsOrder
                )
                    .apply {
                        totalAssets = it?.totalAssets ?: 0
                    }

                // VOD and SUBSCRIPTION rails share VodCategory, with origin and type taken from
                // the resolved uri.
                assets.firstOrNull()?.type == "VOD" || assets.firstOrNull()?.type == "SUBSCRIPTION" -> {
                    val queryMap = splitQuery(uri)
                    VodCategory(
                        id = category.id,
                        title = TextTransform.textTransform(category.title),
                        uri = category.uri,
                        includeChannelIds = category.includeChannelIds,
                        excludeChannelIds = category.excludeChannelIds,
                        assetList = assetsOrder,
                        origin = queryMap["origin"] ?: "",
                        originType = queryMap["type"] ?: ""
                    ).apply {
                        totalAssets = it?.totalAssets ?: 0
                    }
                }

                else -> {
                    // Every other type falls through to here, including an empty list. An empty
                    // list throws inside the transform, so the error surfaces to whoever collects
                    // the returned flow.
                    if (assets.isEmpty()) {
                        Timber.e("RAILS_PERFORMANCE RailsRepositoryImpl getRailByUri exception category ${category.title} with url ${category.uri}")
                        throw Exception("Assets of category ${category.title} with url ${category.uri} is empty.")
                    }
                    LiveCategory(
                        id = category.id,
                        title = TextTransform.textTransform(category.title),
                        uri = category.uri,
                        includeChannelIds = category.includeChannelIds,
                        excludeChannelIds = category.excludeChannelIds,
                        assets = assetsOrder
                    ).apply {
                        totalAssets = it?.totalAssets ?: 0
                    }
                }
            }
        }.apply {
            // apply runs once, when the combined flow is built, not on each emission.
            Timber.d("RAILS_PERFORMANCE RailsRepositoryImpl getRailByUri response: ${category.title} uri: $uri")
        }
    }

    /**
     * Stores each rail fetched for the uri, unless it is empty or marked NO_CACHE.
     */
    protected fun railsCollector(uri: String) = FlowCollector<AssetResponse?> { response ->
        if (response != null && response.response.isNotEmpty() && !response.filters.contains(AssetFilter.NO_CACHE)) {
            railsElementsInterface.addElement(uri, response)
        }
    }

    /**
     * True when some subscribed channel's channelId equals the asset's idAsset. An empty
     * subscription list always gives false.
     */
    private fun List<ChannelReference>.thereIsChanelSubscribedMatch(asset: IAsset): Boolean {
        return this.any {
            it.channelId == asset.idAsset
        }
    }

    /**
     * Only the first video info emitted is used. If there is none, the asset's images stay as they
     * were.
     */
    private suspend fun getVODGiftExtraInfo(vod: AssetVod) {
        val assetExternalId = vod.assetExternalId
        val videoInfo = extraInfoDataSource.getVideoInfo(assetExternalId).firstOrNull()
        videoInfo?.let {
            vod.imageResources = it.images
        }
    }

    /**
     * Splits on "&", skips pieces without "=", splits each piece at its first "=", and URL-decodes
     * both sides as UTF-8. For example, "type=live&k=a%20b=c" gives {type=live, k="a b=c"}. A
     * repeated key keeps its last value.
     */
    protected fun splitQuery(query: String): Map<String, String> {
        val queryPairs: MutableMap<String, String> = LinkedHashMap()
        val pairs = query.split("&".toRegex()).toTypedArray()
        for (pair in pairs) {
            if (!pair.contains("=")) {
                continue
            }
            val idx = pair.indexOf("=")
            val key = URLDecoder.decode(pair.substring(0, idx), "UTF-8")
            val value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            queryPairs[key] = value
        }
        return queryPairs
    }

    /**
     * Once the store is empty, the next rail or banner request for any uri goes back to the
     * network.
     */
    override suspend fun removeRails() {
        railsElementsInterface.removeAll()
    }
}
