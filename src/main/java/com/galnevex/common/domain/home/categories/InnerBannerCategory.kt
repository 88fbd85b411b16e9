/*
 * A banner category that passes every Category argument through unchanged, with assetList becoming
 * assets, and adds read-only origin, originType, deep link uri and optional description fields,
 * with BANNER as the default block type.
 */
package com.galnevex.common.domain.home.categories

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.menu.BlockElementTypes

/**
 * origin and originType have no defaults but follow the defaulted hasMoreItems, so callers must
 * either name them or also pass hasMoreItems.
 */
class InnerBannerCategory(
    id: String,
    title: String,
    uri: String,
    includeChannelIds: List<String>,
    excludeChannelIds: List<String>,
    assetList: List<IAsset>,
    hasMoreItems: Boolean = false,
    val origin: String,
    val originType:String,
    type: String = "",
    blockElementTypes: BlockElementTypes = BlockElementTypes.BANNER,
    val deepLinkUri: String = "",
    val description: String? = null,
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
