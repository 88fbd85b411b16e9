/*
 * Groups mixed search results into categories by asset kind and program timing, and fills channel
 * images on grouped live assets. The companion function splits one result list into up to five
 * SearchCategory objects, each tagged with a SearchType. Afterwards loadImagesFromChannels can be
 * called on a category with the full channel list to overwrite the images of its AssetLive entries
 * in place.
 */
package com.galnevex.common.domain.home.categories

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.ProgramType

/**
 * The base id, title and uri are always empty and hasMoreItems is false; searchType records which
 * grouping produced the category.
 */
class SearchCategory(
    val searchType: SearchType,
    assets: List<IAsset>,
    val titleRecommended: String = ""
) : Category(
    id = "",
    title = "",
    includeChannelIds = listOf(),
    excludeChannelIds = listOf(),
    assets = assets,
    hasMoreItems = false,
    uri = ""
) {
    enum class SearchType {
        LIVE_CHANNELS,
        LIVE_EVENTS,
        PAST_EVENTS,
        FUTURE_EVENTS,
        RECORDINGS,
        VOD,
        RECOMMENDED
    }

    companion object {

        /**
         * The result order is fixed: VOD, channels without events, past, future, then live events.
         * Any group with no matches is left out, so an empty input gives an empty list. Assets
         * that are neither AssetVod nor AssetLive are dropped. One AssetLive can land in two
         * groups, for example a channel with no events whose program is PAST.
         */
        fun iAssetListToSearchCategoryList(assetList: List<IAsset>): List<SearchCategory> {
            val searchCategoryList: MutableList<SearchCategory> = mutableListOf()

            val subsetVods = assetList.filterIsInstance<AssetVod>()
            if (subsetVods.isNotEmpty()) searchCategoryList.add(
                SearchCategory(
                    SearchType.VOD,
                    assets = subsetVods
                )
            )

            // Channels without events
            val liveChannelList = assetList.filterIsInstance<AssetLive>()
            // Each toSet().toList() below removes assets that are equal while keeping first-seen
            // order.
            val subsetChannelList = liveChannelList.filter {
                it.events.isEmpty()
            }
            if (subsetChannelList.isNotEmpty()) {
                searchCategoryList.add(
                    SearchCategory(
                        SearchType.LIVE_CHANNELS,
                        assets = subsetChannelList.toSet().toList()
                    )
                )
            }

            // program is nullable, and an asset without one matches none of the three program-type
            // filters.
            val subsetPastEvents = liveChannelList
                .filter {
                    it.program?.programType == ProgramType.PAST
                }
            if (subsetPastEvents.isNotEmpty()) {
                searchCategoryList.add(
                    SearchCategory(
                        SearchType.PAST_EVENTS,
                        assets = subsetPastEvents.toSet().toList()
                    )
                )
            }

            val subsetFutureEvents = liveChannelList.filter {
                it.program?.programType == ProgramType.FUTURE
            }
            if (subsetFutureEvents.isNotEmpty()) {
                searchCategoryList.add(
                    SearchCategory(
                        SearchType.FUTURE_EVENTS,
                        assets = subsetFutureEvents.toSet().toList()
                    )
                )
            }
            // Live programs are copied with their type set to "LIVE"
            val subSetLive = liveChannelList.filter {
                it.program?.programType == ProgramType.LIVE
            }
            // copy creates new objects, so the originals in assetList keep their typeAsset.
            // Duplicates are removed after the copy, so inputs that differ only in typeAsset
            // collapse into one.
            if (subSetLive.isNotEmpty()) {
                searchCategoryList.add(
                    SearchCategory(
                        SearchType.LIVE_EVENTS,
                        assets = subSetLive.map { it.copy(typeAsset = "LIVE") }
                            .toSet().toList()
                    )
                )
            }
            return searchCategoryList
        }

    }

    /**
     * Changes imageResources of each AssetLive here in place, and the list built by map is
     * discarded. Each asset takes the logo and image of the first channel whose idAsset equals its
     * id, scanning the list once per field. With no match or a null resource, the field becomes an
     * empty string, replacing any earlier value.
     */
    fun loadImagesFromChannels(fullChannelList: List<AssetLive>) {
        this.assets.filterIsInstance<AssetLive>().map {
            it.imageResources.apply {
                channelLogoImage =
                    fullChannelList.firstOrNull { channel -> it.id == channel.idAsset }?.imageResources?.channelLogoImage
                        ?: ""
                channelImage =
                    fullChannelList.firstOrNull { channel -> it.id == channel.idAsset }?.imageResources?.channelImage
                        ?: ""
            }
        }
    }
}
