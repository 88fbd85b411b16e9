/*
 * Loads a page by URL and emits all of its blocks as one banner asset response. The cache flag
 * picks the cached or uncached page call, and when it is false the response is tagged with a
 * NO_CACHE filter.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.asset.AssetFilter
import com.galnevex.common.domain.asset.AssetResponse
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.guigo.domain.model.PageResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<AssetResponse>.emitRailBanner(
    cache: Boolean,
    rail: RailsDataSourceImpl,
    url: String,
) {

    val page = try {
        if (cache) {
            rail.pagesApi.getPageSuspend(url)
        } else {
            rail.pagesApi.getPageSuspendNoCache(url)
        }
    } catch (e: Exception) {
        // Any exception yields an empty page, so the collector gets a response with no assets
        // instead of an error.
        PageResponse(emptyList())
    }

    // The index is each block's position in the page and is carried into the media element.
    val assets = page.response.mapIndexed { index, block ->
        AbstractMediaElement.mapAbstractMediaElementToIAsset(
            AbstractMediaElement.mapBlockElementToAbstractMediaElement(
                block.toDomain(
                    rail.clientConfigurationProvider,
                    BlockElementTypes.BANNER
                ), index
            )
        )
    }
    val assetResponse = AssetResponse(assets.toMutableList()).apply {
        if (!cache) {
            addFilter(AssetFilter.NO_CACHE)
        }
    }
    emit(assetResponse)
}
