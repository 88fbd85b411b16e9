/*
 * A list-style category with no fields of its own, forwarding each constructor argument to
 * Category in the same order.
 */
package com.galnevex.common.domain.home.categories

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.menu.BlockElementTypes

/**
 * Only hasMoreItems, type and blockElementTypes have defaults (false, empty, LIST), so ids, uri,
 * channel filters and assets must always be supplied.
 */
class LiveCategory(
    id: String,
    title: String,
    uri: String,
    includeChannelIds: List<String>,
    excludeChannelIds: List<String>,
    assets: List<IAsset>,
    hasMoreItems: Boolean = false,
    type: String = "",
    blockElementTypes: BlockElementTypes = BlockElementTypes.LIST
) : Category(
        id,
        title,
        uri,
        includeChannelIds,
        excludeChannelIds,
        assets,
        hasMoreItems,
        type,
        blockElementTypes
    )
