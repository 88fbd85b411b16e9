/*
 * Fetches the media assets for a catalogue item's external id and converts each one to a media
 * asset. Each asset is tagged with the item's name, its external id as category, and a list layout
 * chosen from the item's extra fields.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.toMediaAsset
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.guigo.domain.model.CatalogueItem

private suspend fun ChannelRemoteDataSourceImpl.assetsOfCatalogueItem(item: CatalogueItem): List<AbstractMediaElement> =
    channelsApi
        .getAssetsFromUnifiedExternalId(item.externalId ?: "")
        .toDomain(client).map {
            it.toMediaAsset().apply {
                packageRowName = item.name
                category = item.externalId ?: ""
                // Only the first extra field named "type" counts. If its value is exactly
                // "VODhorizontal" the asset gets LIST_LANDED; any other value, or no such field,
                // gives LIST.
                blockElementType =
                    if (item.extrafields.orEmpty()
                            .filter { field -> field.name == "type" }
                            .map { field -> field.value }.firstOrNull() == "VODhorizontal") BlockElementTypes.LIST_LANDED
                    else BlockElementTypes.LIST
            }
        }
