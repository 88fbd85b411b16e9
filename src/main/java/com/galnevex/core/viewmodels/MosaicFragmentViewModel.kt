/*
 * Loads media assets for a mosaic grid from several use cases and publishes them to observers
 * through LiveData. Each loader launches a coroutine in viewModelScope and calls a use case with a
 * success callback and a failure callback. The callbacks post results to private MutableLiveData
 * that is exposed read-only, and they report progress through mutableState inherited from
 * NavigableToVideoViewModel. Asset lists are turned into AbstractMediaElement items that carry a
 * grid index and a column count. Every method that posts a new asset list clears assetsReset, and
 * only resetAssets sets it.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.SearchCategory
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.common.domain.search.SearchByType
import com.galnevex.common.domain.search.SearchParams
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.AddMosaicAssetsUseCase
import com.galnevex.core.usecases.FindFilterBySectionTypeRequest
import com.galnevex.core.usecases.FindFilterBySectionTypeUseCase
import com.galnevex.core.usecases.GetChannelUseCase
import com.galnevex.core.usecases.GetChannelsWithFavouritesUseCase
import com.galnevex.core.usecases.GetCompleteSearchUseCase
import com.galnevex.core.usecases.GetListByFilterExternalIdUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.usecases.GetRailCategoryUseCase
import kotlinx.coroutines.launch

class MosaicFragmentViewModel(
    private val railsRepository: GetRailCategoryUseCase,
    getLiveInfoUseCase: GetLiveInfoUseCase,
    private val searchUseCase: GetCompleteSearchUseCase,
    private val getChannelUseCase: GetChannelUseCase,
    private val findFilterBySectionTypeUseCase: FindFilterBySectionTypeUseCase,
    private val getChannelsWithFavouritesUseCase: GetChannelsWithFavouritesUseCase,
    private val getListByFilterExternalIdUseCase: GetListByFilterExternalIdUseCase,
    private val addMosaicAssetsUseCase: AddMosaicAssetsUseCase,
) : NavigableToVideoViewModel(getLiveInfoUseCase) {

    /**
     * Plain var, not LiveData, so changing it notifies no one; it is set at once while the
     * matching list arrives later through postValue.
     */
    var assetsReset: Boolean = false

    private val mutableQuery: MutableLiveData<String> = MutableLiveData()
    val query: LiveData<String>
        get() = mutableQuery
    private val mutableCategory: MutableLiveData<Category> = MutableLiveData()
    val category: LiveData<Category> = mutableCategory
    private val mutableAssets: MutableLiveData<List<AbstractMediaElement>?> = MutableLiveData()
    val assets: LiveData<List<AbstractMediaElement>?> = mutableAssets
    private val mutableSearchCategories: MutableLiveData<List<SearchCategory>> = MutableLiveData()
    val searchCategories: LiveData<List<SearchCategory>>
        get() = mutableSearchCategories

    private val mutableEmptyFavourites: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val emptyFavourites: LiveData<Event<Boolean>> = mutableEmptyFavourites

    /**
     * Resolves an EPG filter from the section type and external id, then starts a second load
     * chosen by the section type and the filter name.
     */
    fun findAssetsByTypeAndFilter(type: String, filter: String, numberOfColumns: Int) {
        viewModelScope.launch {
            val request = FindFilterBySectionTypeRequest(
                sectionType = type,
                externalId = filter
            )
            findFilterBySectionTypeUseCase.invoke(
                request,
                { epgFilter ->
                    if (epgFilter != null) {
                        // Only the LIVE_TV type, compared ignoring case, starts a load; for any
                        // other type no assets are fetched, yet SUCCESS is still posted below.
                        when {
                            type.equals(MenuSectionTypes.LIVE_TV.value, true) -> {
                                // Matched ignoring case, so a filter named "Favourites" also goes
                                // to findFavourites.
                                if (epgFilter.name.equals("FAVOURITES", true)) {
                                    findFavourites(epgFilter, numberOfColumns)
                                } else {
                                    findChannelsByFilter(epgFilter, numberOfColumns)
                                }
                            }
                        }

                        // Posted right after the nested coroutine is launched, so SUCCESS can
                        // arrive before the assets; the nested load then posts its own SUCCESS or
                        // ERROR.
                        mutableState.postValue(ViewState.SUCCESS)
                    } else {
                        // A null filter from the use case is reported as an error rather than as
                        // an empty result.
                        mutableState.postValue(ViewState.ERROR)
                    }
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Asks for the channels matching the filter's values and posts them as grid items.
     */
    private fun findChannelsByFilter(epgFilter: EpgFilter, numberOfColumns: Int) {
        viewModelScope.launch {
            val request = ChannelFilter(values = epgFilter.values, assets = emptyList())

            getChannelUseCase.invoke(
                request,
                { value ->
                    mutableAssets.apply {
                        assetsReset = false
                        // Each channel keeps its position in the result, so the third channel is
                        // mapped with index 2 and the given column count.
                        postValue(value.mapIndexed { index, it ->
                            AbstractMediaElement.mapIAssetToAbstractMediaElement(
                                it,
                                index,
                                numberOfColumns
                            )
                        })
                        mutableState.postValue(ViewState.SUCCESS)
                    }
                },
                { mutableState.postValue(ViewState.ERROR) }
            )
        }
    }

    /**
     * A null channelsToFilter is sent as an empty list, the same request as passing emptyList().
     */
    fun getChannels(numberOfColumns: Int, channelsToFilter: List<String>? = null) {
        viewModelScope.launch {
            getChannelUseCase.invoke(
                ChannelFilter(channelsToFilter ?: emptyList(), emptyList()),
                { value ->
                    assetsReset = false
                    mutableAssets.apply {
                        postValue(value.mapIndexed { index, it ->
                            AbstractMediaElement.mapIAssetToAbstractMediaElement(
                                it,
                                index,
                                numberOfColumns
                            )
                        })
                        mutableState.postValue(ViewState.SUCCESS)
                    }
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * On success the success callback's category, which shadows the parameter inside that lambda,
     * is posted.
     */
    public fun loadAsset(category: Category, paginationRange: PaginationRange? = null) {
        viewModelScope.launch {
            railsRepository.invoke(
                Pair(category, paginationRange),
                { category ->
                    mutableCategory.postValue(category)
                },
                {
                    // Here category is the method's parameter, so a failed load posts the category
                    // that was requested and observers still receive a value.
                    mutableCategory.postValue(category)
                }
            )
        }
    }

    /**
     * Fetches another page and appends it to the category already held in mutableCategory instead
     * of replacing it.
     */
    fun addAssets(category: Category, paginationRange: PaginationRange) {
        viewModelScope.launch {
            addMosaicAssetsUseCase.invoke(
                Pair(category, paginationRange),
                { categoryToUpdate ->
                    val currentCategory = mutableCategory.value
                    if (currentCategory != null) {
                        // The first part of the result is mapped back to assets and added to the
                        // current category object, which is then posted again.
                        currentCategory.assets += categoryToUpdate.first.map {
                            AbstractMediaElement.mapAbstractMediaElementToIAsset(it)
                        }
                        // The second part replaces the total count, for example a total of 120
                        // overwrites the previous value.
                        currentCategory.totalAssets = categoryToUpdate.second.toInt()
                    }
                    // If no category has been posted yet, currentCategory is null and null is
                    // posted.
                    mutableCategory.postValue(currentCategory)
                },
                {
                    // On failure the requested category is posted unchanged.
                    mutableCategory.postValue(category)
                }
            )
        }
    }

    fun getSearchCategories(
        value: String,
        searchByType: SearchByType = SearchByType.NONE
    ) {
        // Query text and LOADING are posted before the coroutine starts, so observers get both
        // without waiting for the search.
        mutableQuery.postValue(value)
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            val request = SearchParams(
                text = value,
                searchByType = searchByType
            )
            searchUseCase.invoke(
                request,
                {
                    mutableSearchCategories.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Loads channels with their favourite flags and keeps only those marked as favourite.
     */
    private fun findFavourites(epgFilter: EpgFilter, numberOfColumns: Int) {
        viewModelScope.launch {
            val request = ChannelFilter(values = epgFilter.values, assets = emptyList())

            getChannelsWithFavouritesUseCase.invoke(
                request,
                { value ->
                    val favourites = value.filter { asset -> asset.isFavourite }
                    assetsReset = false
                    // Indexes are taken after filtering, so favourites A and C out of A, B, C get
                    // indexes 0 and 1 with no gap.
                    mutableAssets.postValue(favourites.mapIndexed { index, it ->
                        AbstractMediaElement.mapIAssetToAbstractMediaElement(
                            it,
                            index,
                            numberOfColumns
                        )
                    })
                    mutableState.postValue(ViewState.SUCCESS)
                    // Posted after the list and the state; it carries true when no channel was a
                    // favourite.
                    mutableEmptyFavourites.postEvent(favourites.isEmpty())
                },
                { mutableState.postValue(ViewState.ERROR) }
            )
        }
    }

    /**
     * Posts the caller's list without remapping indexes or column counts.
     */
    fun setAssets(assets: List<AbstractMediaElement>) {
        assetsReset = false
        mutableAssets.postValue(assets)
    }

    /**
     * Loads the list for an external filter tag; on success no view state is posted, only on
     * failure.
     */
    fun findAssetsByPageExternal(
        filterTag: String
    ) {
        viewModelScope.launch {
            getListByFilterExternalIdUseCase.invoke(
                filterTag,
                {
                    // Live channels are laid out in fewer columns than other assets
                    val maxColumns =
                        if (it.firstOrNull() is AssetLive) 3 else 7
                    assetsReset = false
                    mutableAssets.postValue(it.mapIndexed { index, asset ->
                        AbstractMediaElement.mapIAssetToAbstractMediaElement(
                            asset,
                            index,
                            maxColumns
                        )
                    })
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Flattens the assets of all categories into one list, choosing the column count per asset.
     */
    fun setAssetsFromCatalog(categories: List<Category>) {
        val theAssets = mutableListOf<AbstractMediaElement>()
        // The index restarts at 0 for each category, so categories with 2 and 3 assets give
        // indexes 0, 1, 0, 1, 2.
        categories.forEach { category ->
            category.assets.forEachIndexed { index, asset ->
                val maxColumns =
                    if (asset is AssetLive) 3 else 7
                theAssets.add(
                    AbstractMediaElement.mapIAssetToAbstractMediaElement(
                        asset,
                        index,
                        maxColumns
                    )
                )
            }
        }

        assetsReset = false
        mutableAssets.postValue(theAssets)
    }

    /**
     * Clears both the asset list and the search categories; the flag becomes true at once while
     * the empty lists are delivered later.
     */
    fun resetAssets() {
        mutableAssets.postValue(emptyList())
        mutableSearchCategories.postValue(emptyList())
        assetsReset = true
    }
}
