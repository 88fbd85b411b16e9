/*
 * Fetches assets for each catalogue item whose template is exactly "Folder", starting one async
 * fetch per folder in the given scope and appending every result to the caller's list.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.guigo.domain.model.CatalogueItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun ChannelRemoteDataSourceImpl.getFolderAssetsFromUnifiedLambda(
    scope: CoroutineScope,
    getUnifiedFirstResponse: List<CatalogueItem>,
    impl: ChannelRemoteDataSourceImpl,
    flattenedAssets: MutableList<AbstractMediaElement>
) {
    // Loads the assets of every folder item in parallel
    val deferred = getUnifiedFirstResponse
        .filter { it.template == "Folder" }
        .map { folder ->
            scope.async {
                // A folder without an externalId is still fetched, with an empty string as its id.
                impl.getFolderAssetsFromUnified(folder.externalId ?: "")
            }
        }

    // awaitAll keeps input order, so assets are added folder by folder; if any fetch throws,
    // nothing is added.
    deferred.awaitAll().forEach { assets ->
        flattenedAssets.addAll(assets)
    }
}
