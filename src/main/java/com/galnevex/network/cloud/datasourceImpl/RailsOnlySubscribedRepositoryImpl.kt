/*
 * Builds a rail category from a cached asset response, fetching from the network first when the
 * cache has no entry, and marks live assets by the user's channel subscriptions. The returned flow
 * combines the cached response for the resolved URL with the subscribed-channel flow. It
 * re-applies access marking, the include and exclude channel filters and the choice of category
 * kind whenever either source emits.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.TextTransform.Companion.textTransform
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.toMediaAsset
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.FilterCategory
import com.galnevex.common.domain.home.categories.LiveCategory
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.network.cloud.datasource.ExtraInfoDataSource
import com.galnevex.network.cloud.datasource.RailsDataSource
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.utils.replaceUriParams
import com.galnevex.network.db.datasource.RailsElementsInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import timber.log.Timber

class RailsOnlySubscribedRepositoryImpl(
    private val railsDataSource: RailsDataSource,
    private val extraInfoDataSource: ExtraInfoDataSource,
    private val railsElementsInterface: RailsElementsInterface,
    private val preferenceService: PreferenceService,
    private val channelRepository: ChannelRepository,
    private val clientProvider: ClientConfigurationProvider
) : RailsRepositoryImpl(railsDataSource, extraInfoDataSource, railsElementsInterface, preferenceService, channelRepository, clientProvider) {

    override suspend fun getRailByUri(category: Category, paginationRange: PaginationRange?): Flow<Category> {
        // The resolved URL is both the cache key and the network address, so the read, the fetch
        // and the later cache flow must all use this same string.
        val url: String = category.uri.replaceUriParams(preferenceService, clientProvider, paginationRange)
        Timber.d("RAILS_PERFORMANCE RailsOnlySubscribedRepositoryImpl getRailByUri: ${category.title} cache: ${category.cache} uri: $url")
        // Only the first cache emission is read, to decide whether a fetch is needed; any non-null
        // entry skips the network.
        val cached = railsElementsInterface.getAssetResponseByUrl(url).first()
        if (cached == null) {
            // On a cache miss the method suspends until the network flow completes, before the
            // cache-backed flow below is built.
            railsDataSource.getRailByUri(category.title, url, category.cache).collect(this@RailsOnlySubscribedRepositoryImpl.railsCollector(url))
        }
        // The transform runs again on each emission of either flow, so access marking follows
        // subscription changes without a new fetch.
        return railsElementsInterface.getAssetResponseByUrl(url).combine(channelRepository.getChannelsSubscribed()) { railEntity, channels ->
            val railsMap = railEntity?.response?.map { asset ->
                if (asset is AssetLive) {
                    // Live assets default to not allowed; a subscribed channel whose channelId
                    // equals idAsset, or a pay-per-view asset, makes them allowed. The status is
                    // written onto the asset object itself.
                    var assetStatus = AssetStatus.LOGGED_NOT_ALLOWED
                    if (channels.any { it.channelId == asset.idAsset }) {
                        assetStatus = AssetStatus.LOGGED_ALLOWED
                    } else if (asset.isPayPerView) {
                        assetStatus = AssetStatus.LOGGED_ALLOWED
                    }
                    asset.assetStatus = assetStatus
                    asset
                } else {
                    asset
                }
            }
            // Assets the user may see; the rail type and the empty check are taken from this list.
            val allowedAssets = (railsMap ?: emptyList()).filter {
                // Null entries pass this filter, since a null status differs from
                // LOGGED_NOT_ALLOWED; they are dropped only by the later filterNotNull.
                it?.status != AssetStatus.LOGGED_NOT_ALLOWED
            }
            var assets: List<IAsset?>? = allowedAssets

            // Apply includeChannelIds and excludeChannelIds filters.
            // If includeChannelIds is not empty, keep only those assets.
            if (category.includeChannelIds.isNotEmpty()) {
                val filteredAssets = mutableListOf<IAsset?>()
                // Order follows includeChannelIds, not the response: ids [7, 3] over assets 3, 5,
                // 7 give 7, 3. Unmatched ids are skipped, and a repeated id adds the same asset
                // twice.
                category.includeChannelIds.forEach { id ->
                    val asset = assets?.find { it?.idAsset == id }
                    if (asset != null) {
                        filteredAssets.add(asset)
                    }
                }
                assets = filteredAssets
            }

            // Then, apply excludeChannelIds to the (possibly already filtered) list.
            if (category.excludeChannelIds.isNotEmpty()) {
                // Assets with a null idAsset are never excluded.
                assets = assets?.filter { asset ->
                    asset?.idAsset == null || !category.excludeChannelIds.contains(asset.idAsset)
                }
            }

            // Final filtering to ensure we only work with non-null assets.
            val finalAssets = assets?.filterNotNull() ?: listOf()

            return@combine when {
                // The kind comes from the first allowed asset before the channel filters, so a
                // rail can be built with an empty list when those filters remove everything.
                allowedAssets.firstOrNull()?.type == "FILTER" -> {
                    // Only this kind receives the resolved url instead of category.uri.
                    FilterCategory(
                        id = category.id,
                        title = category.title.textTransform(),
                        abstractMediaElements = finalAssets.mapIndexed { i: Int, iAsset: IAsset -> iAsset.toMediaAsset(i) },
                        uri = url,
                        assets = finalAssets,
                    ).apply { totalAssets = railEntity?.totalAssets ?: 0 }
                }
                allowedAssets.firstOrNull()?.type == "VOD" || allowedAssets.firstOrNull()?.type == "SUBSCRIPTION" -> {
                    // origin and originType come from the origin and type query keys, or an empty
                    // string when absent.
                    val queryMap = splitQuery(url)
                    VodCategory(
                        id = category.id,
                        title = category.title.textTransform(),
                        uri = category.uri,
                        includeChannelIds = category.includeChannelIds,
                        excludeChannelIds = category.excludeChannelIds,
                        assetList = finalAssets,
                        origin = queryMap["origin"] ?: "",
                        originType = queryMap["type"] ?: "",
                    ).apply { totalAssets = railEntity?.totalAssets ?: 0 }
                }
                // Also reached when the cache entry is null; the exception escapes the transform
                // and ends the returned flow with that error.
                allowedAssets.isEmpty() -> {
                    throw Exception(
                        "Assets of category ${category.title} with url ${category.uri} is empty."
                    )
                }
                else -> {
                    // Any other first-asset type, including null, yields a live rail.
                    LiveCategory(
                        id = category.id,
                        title = category.title.textTransform(),
                        uri = category.uri,
                        includeChannelIds = category.includeChannelIds,
                        excludeChannelIds = category.excludeChannelIds,
                        assets = finalAssets
                    ).apply { totalAssets = railEntity?.totalAssets ?: 0 }
                }
            }
        }
    }

}
