/*
 * A subscription category that pairs a read-only list of media elements with the usual Category
 * data; the media list stays in this class and is not passed to Category.
 */
package com.galnevex.common.domain.home.categories

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement

/**
 * Every argument except id and title has a default, so a category built from those two alone
 * starts with empty lists, an empty uri and the SUBSCRIPTION block type.
 */
class SubscriptionCategory(
    id: String,
    title: String,
    val abstractMediaElements: List<AbstractMediaElement> = listOf(),
    uri: String = "",
    includeChannelIds: List<String> = listOf(),
    excludeChannelIds: List<String> = listOf(),
    assets: List<IAsset> = listOf(),
    hasMoreItems: Boolean = false,
    type: String = "",
    blockElementTypes: BlockElementTypes = BlockElementTypes.SUBSCRIPTION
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
