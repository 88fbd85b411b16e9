/*
 * A VOD list category that forwards every Category argument, with assetList becoming assets, and
 * adds read-only origin and originType fields.
 */
package com.galnevex.common.domain.home.categories

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.menu.BlockElementTypes

/**
 * origin and originType have no defaults but follow the defaulted hasMoreItems, so callers must
 * name them or also pass hasMoreItems.
 */
class VodCategory(
    id: String,
    title: String,
    uri: String,
    includeChannelIds: List<String>,
    excludeChannelIds: List<String>,
    assetList: List<IAsset>,
    hasMoreItems: Boolean = false,
    val origin: String,
    val originType: String,
    type: String = "",
    blockElementTypes: BlockElementTypes = BlockElementTypes.LIST
) : Category(
    id,
    title,
    uri,
    includeChannelIds,
    excludeChannelIds,
    assetList,
    hasMoreItems,
    type,
    blockElementTypes
)
