/*
 * Builds the grouped search screen from four flows: all channels, general search results, VOD
 * search results and a channel search on the query text. Live results are enriched with the logo
 * and dial of their channel, passed through a catch-up availability check, and then grouped by
 * program phase. Only non-empty groups are emitted, so a search with no hits yields an empty list.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.home.categories.SearchCategory
import com.galnevex.common.domain.search.SearchParams
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetCompleteSearchUseCase(
    private val getSearchResultsUseCase: GetSearchResultsUseCase,
    private val getSearchChannelUseCase: GetSearchChannelUseCase,
    private val getChannelUseCase: GetChannelUseCase,
    private val getSearchVodUseCase: GetSearchVodUseCase,
    private val validateProgramCatchUp: ValidateProgramCatchUp
) : FlowUseCase<List<SearchCategory>, SearchParams>() {
    override suspend fun execute(requestParams: SearchParams): Flow<List<SearchCategory>> {
        // combine emits nothing until each of the four flows has emitted once; after that, any new
        // value from one flow re-runs the block with the latest values of all four.
        return combine(
            getChannelUseCase.execute(ChannelFilter()),
            getSearchResultsUseCase.execute(requestParams),
            getSearchVodUseCase.execute(requestParams),
            getSearchChannelUseCase.execute(requestParams.text)
        ) { channelList, result, vodList, searchResultChannel ->
            val eventsResult = mutableListOf<SearchCategory>()
            // Live assets take the logo and dial of their channel; those without a matching channel become null
            val listAssetLive = result.map { iasset ->
                if (iasset is AssetLive) {
                    // If several channels share the idAsset, the first one in the channel list
                    // supplies the logo and dial.
                    val channel = channelList.firstOrNull { it.idAsset == iasset.id }
                    channel?.let {
                        iasset.copy(
                            imageResources = iasset.imageResources.copy(
                                channelLogoImage = channel.imageResources.channelLogoImage
                            ),
                            dial = channel.dial
                        )
                    }
                } else {
                    iasset
                }
            }

            // The VOD group is added first, so it always heads the emitted list when present.
            vodList.filterIsInstance<AssetVod>()
                .takeIf { it.isNotEmpty() }?.let { assetsVod ->
                    eventsResult.add(
                        SearchCategory(
                            searchType = SearchCategory.SearchType.VOD,
                            assets = assetsVod
                        )
                    )
                }

            // filterIsInstance drops both the nulls left by unmatched live assets and any non-live
            // results. For example, results [live id 1, vod, live id 9] with a channel only for id
            // 1 leave just the enriched id 1.
            val listAssetLiveFiltered = listAssetLive.filterIsInstance<AssetLive>().map { assetLive ->
                assetLive.program?.let { program ->
                    assetLive.setProgram(validateProgramCatchUp.checkProgramAvailability(program))
                }
                // The asset itself is returned, so the phase filters below read whatever program
                // it holds after setProgram.
                assetLive
            }

            // Each asset lands in at most one of the past, future or live groups. Assets with a
            // null program or another programType join none of them.
            listAssetLiveFiltered.filter {
                it.program?.programType == ProgramType.PAST
            }.takeIf { it.isNotEmpty() }?.let { assets ->
                eventsResult.add(
                    SearchCategory(
                        searchType = SearchCategory.SearchType.PAST_EVENTS,
                        assets = assets.distinct().toList()
                    )
                )
            }

            listAssetLiveFiltered.filter {
                it.program?.programType == ProgramType.FUTURE
            }.takeIf { it.isNotEmpty() }?.let { assets ->
                eventsResult.add(
                    SearchCategory(
                        searchType = SearchCategory.SearchType.FUTURE_EVENTS,
                        assets = assets.distinct().toList()
                    )
                )
            }

            listAssetLiveFiltered.filter {
                it.program?.programType == ProgramType.LIVE
            }.takeIf { it.isNotEmpty() }?.let { assets ->
                eventsResult.add(
                    SearchCategory(
                        searchType = SearchCategory.SearchType.LIVE_EVENTS,
                        assets = assets.map {
                            // typeAsset is overwritten before distinct(), so assets that differ
                            // only in that field count as one.
                            it.copy(typeAsset = "LIVE")
                        }.distinct().toList()
                    )
                )
            }

            // Channel search hits are added as they arrive, without the logo and dial merge
            // applied to the live results.
            searchResultChannel.filterIsInstance<AssetLive>().takeIf { it.isNotEmpty() }?.let { assets ->
                eventsResult.add(
                    SearchCategory(
                        searchType = SearchCategory.SearchType.LIVE_CHANNELS,
                        assets = assets
                    )
                )
            }
            // The order is VOD, past, future, live, then channels, with empty groups omitted.
            eventsResult
        }
    }
}
