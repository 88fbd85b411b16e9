/*
 * Merges results from four other use cases into search categories, recomputing whenever any of
 * their flows emits (combine waits until each has emitted once). The client configuration decides
 * which result sets are merged: VOD-only mode drops channel search results, and otherwise VOD
 * results are added only when VOD search is enabled. Live assets in the resulting categories then
 * get an id fallback and a catch-up availability check. Each category finally loads images using
 * the latest channel list.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.home.categories.SearchCategory
import com.galnevex.common.domain.search.SearchParams
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.java.KoinJavaComponent

class GetCompleteSearchAllUseCase(
    private val getSearchChannelUseCase: GetSearchChannelUseCase,
    private val getChannelUseCase: GetChannelUseCase,
    private val getSearchAllUseCase: GetSearchAllUseCase,
    private val getSearchVodUseCase: GetSearchVodUseCase,
    private val validateProgramCatchUp: ValidateProgramCatchUp
) : FlowUseCase<List<SearchCategory>, SearchParams>() {

    /**
     * Resolved from Koin lazily, on first access inside the combine block, not at construction.
     */
    private val clientConfigurationProvider by KoinJavaComponent.inject<ClientConfigurationProvider>(ClientConfigurationProvider::class.java)

    override suspend fun execute(params: SearchParams): Flow<List<SearchCategory>> {
        // The channel list is used only for the image loading at the end, not as search results.
        val channelsFlow = getChannelUseCase.execute(ChannelFilter())
        val searchChannelFlow = getSearchChannelUseCase.execute(params.text)
        val searchAllAssetsFlow = getSearchAllUseCase.execute(params)
        val searchVodAssetsFlow = getSearchVodUseCase.execute(params)

        return combine(
            channelsFlow,
            searchChannelFlow,
            searchAllAssetsFlow,
            searchVodAssetsFlow
        ) { channels, searchChannels, allSearchAssets, searchVodAssets ->
            val allAssets = if (clientConfigurationProvider.hasOnlyVODSearch()) {
                // Wrapping in listOf then flatten yields a mutable copy of the general search
                // results.
                val allListsOfAssets = listOf(allSearchAssets).flatten().toMutableList()
                // In VOD-only mode, season entries from the VOD search are appended after the
                // general results.
                allListsOfAssets.addAll(searchVodAssets.filter { it.subType == "season" })
                allListsOfAssets
            } else {
                val allListsOfAssets = listOf(
                    allSearchAssets,
                    searchChannels
                ).flatten().toMutableList()
                // Only seasons are taken from the VOD search results
                if (clientConfigurationProvider.hasSearchVod()) {
                    allListsOfAssets.addAll(searchVodAssets.filter { it.subType == "season" })
                }
                allListsOfAssets
            }

            val searchCategories =
                SearchCategory.iAssetListToSearchCategoryList(allAssets)
            for (searchCategory in searchCategories) {
                searchCategory.assets.filterIsInstance<AssetLive>().forEach { assetLive ->
                    val program = assetLive.program
                    if (program != null) {
                        // Fall back to the program's channel id when the asset has none
                        if (assetLive.id.isNullOrEmpty()) {
                            // Assigns the property on the asset object itself, so the change is
                            // seen by anything else holding it.
                            assetLive.id = program.channelId
                        }
                        // Runs for every live asset with a program, whether or not its id was just
                        // replaced.
                        validateProgramCatchUp.checkProgramAvailability(program)
                    }
                }
                searchCategory.loadImagesFromChannels(channels)
            }
            searchCategories
        }
    }
}
