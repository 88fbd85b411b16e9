/*
 * A Category subclass that carries a mutable list of media elements alongside the usual category
 * data and defaults its block element type to TAG; its companion builds a filter category from a
 * single asset.
 */
package com.galnevex.common.domain.home.categories

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement

class FilterCategory(
    id: String,
    title: String,
    var abstractMediaElements: List<AbstractMediaElement> = listOf(),
    uri: String = "",
    includeChannelIds: List<String> = listOf(),
    excludeChannelIds: List<String> = listOf(),
    assets: List<IAsset> = listOf(),
    hasMoreItems: Boolean = false,
    type: String = "",
    blockElementTypes: BlockElementTypes = BlockElementTypes.TAG
) : Category(id, title, uri, includeChannelIds, excludeChannelIds, assets, hasMoreItems, type, blockElementTypes) {
    companion object {
        /**
         * Copies only id, title and uri from the asset, so every list is empty and hasMoreItems is
         * false; type becomes the literal "FILTER" and the block type FILTER, replacing the TAG
         * default.
         */
        fun mapIAssetToFilterCategory(iAsset: IAsset): FilterCategory {
            return FilterCategory(
                id = iAsset.idAsset,
                title = iAsset.titleAsset,
                uri = iAsset.uri,
                type = "FILTER",
                blockElementTypes = BlockElementTypes.FILTER
            )
        }
    }
}
