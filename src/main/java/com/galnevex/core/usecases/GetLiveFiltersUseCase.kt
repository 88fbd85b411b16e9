/*
 * Builds the list of live TV filters by combining the repository's EPG filters with the user's
 * favourite channels. The list is rebuilt each time either source emits. It works on copies of the
 * filters and marks the one stored under the preference key given as params as selected. The
 * filter named ALL is flagged, and the FAVOURITES filter gets the favourite channels. A fixed
 * Watch TV entry is then placed first.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.FavouriteChannelsRepository
import com.galnevex.network.cloud.repository.IAssetFilterRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetLiveFiltersUseCase(private val assetFilterRepository: IAssetFilterRepository,
                            private val favouriteChannelsRepository: FavouriteChannelsRepository,
                            private val preferenceService: PreferenceService): FlowUseCase<List<EpgFilter>, String>() {

    override suspend fun execute(params: String): Flow<List<EpgFilter>> {
        return combine(assetFilterRepository.getEpgFilters(),
            favouriteChannelsRepository.getFavouriteChannels()) {filters, favouriteList ->
            val tempFilters = filters.map { it.copy() }.toMutableList()
            // With no filters, the result is an empty list, and no Watch TV entry is added.
            if (filters.isNotEmpty()) {
                var selected = 0
                // params is the preference key holding the id of the last selected filter
                val idSelected = preferenceService.getPreference(params)
                if (idSelected != null)
                    // If the saved id matches no filter, indexOfFirst gives -1, so index 0 is
                    // selected below.
                    selected = tempFilters.indexOfFirst { it.id == idSelected }
                tempFilters.firstOrNull { it.name.equals("ALL", true) }?.isAll = true
                if (favouriteList.isNotEmpty())
                    // The favourites filter keeps its existing values when the favourite list is
                    // empty.
                    tempFilters.firstOrNull { it.name.equals("FAVOURITES", true) }?.values =
                        favouriteList
                if (selected >= 0)
                    tempFilters[selected].selected = true
                else
                    tempFilters[0].selected = true
                val watchTvFilter = EpgFilter(id = "watch_tv","Watch TV", emptyList(),
                    "WATCH_TV",false,"WATCH_TV")
                // This is added after the selection is made, so the selected filter shifts one
                // place. For example, a filter selected at index 2 ends up at index 3.
                tempFilters.add(0, watchTvFilter)
            }
            tempFilters.toList()
        }
    }
}
