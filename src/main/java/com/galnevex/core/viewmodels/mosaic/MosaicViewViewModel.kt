/*
 * View model for a mosaic grid of assets. setCategory sends each category one of three ways: a
 * fetch through the rail use case, a sorting load for VOD categories, or a folder content fetch
 * for filter categories. Whatever lands in mutableCategory drives assets, which builds a paged
 * list from one of three sources. The UI shares the sorting LiveData with this class. While the
 * sorted VOD branch is showing, each new active sorting rebuilds its pager. mutableState from the
 * parent class reports loading, success or error for these steps.
 */
package com.galnevex.core.viewmodels.mosaic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.galnevex.common.domain.channel.AssetSortingElement
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.FilterCategory
import com.galnevex.common.domain.home.categories.LiveCategory
import com.galnevex.common.domain.home.categories.SearchCategory
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.common.domain.vod.VodFilter
import com.galnevex.core.datasource.mosaic.MosaicDataFactory
import com.galnevex.core.pagination.ListDataSource
import com.galnevex.core.usecases.ApplySortingAssetVodUseCase
import com.galnevex.core.usecases.GetAssetsSortingUseCase
import com.galnevex.core.usecases.GetFolderContentUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.usecases.GetRailCategoryUseCase
import com.galnevex.core.viewmodels.NavigableToVideoViewModel
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch

class MosaicViewViewModel(
    private val railsRepository: GetRailCategoryUseCase,
    private val getAssetsSortingUseCase: GetAssetsSortingUseCase,
    private val applySortingAssetVodUseCase: ApplySortingAssetVodUseCase,
    private val getFolderContentUseCase: GetFolderContentUseCase,
    getLiveInfoUseCase: GetLiveInfoUseCase,
) : NavigableToVideoViewModel(
    getLiveInfoUseCase = getLiveInfoUseCase
) {
    private val mutableSorting = MutableLiveData<List<AssetSortingElement>>()
    val sorting: LiveData<List<AssetSortingElement>>
        get() = mutableSorting

    private val mutableActiveSorting = MutableLiveData<AssetSortingElement>()
    val activeSorting: LiveData<AssetSortingElement>
        get() = mutableActiveSorting

    private val mutableVisibleSorting = MutableLiveData<Boolean>()
    val visibleSorting: LiveData<Boolean>
        get() = mutableVisibleSorting

    private val mutableCategory = MutableLiveData<Category>()
    val category: LiveData<Category>
        get() = mutableCategory

    /**
     * Starts at 4. This class only passes the mutable holder to MosaicDataFactory and never
     * changes the value here.
     */
    private val mutableGridCount = MutableLiveData<Int>(4)
    val gridCount: LiveData<Int> = mutableGridCount

    /**
     * Only getFilterAssets fills this. The FilterCategory branch of assets pages over the last
     * list it holds.
     */
    private val mutableFilterAssetsList = MutableLiveData<List<IAsset>>()

    /**
     * setVodFilter and setCategory set origin, originalId and type. The sort fields are added per
     * sorting inside assets.
     */
    private var vodFilter: VodFilter = VodFilter("", "", "", 0)

    /**
     * Marks an element selected only when both id and criteria match the active one. For [A/asc,
     * A/desc] with A/desc active, only the second is selected. The current list is read through
     * sorting.value, so a list still pending from postValue is not seen. If no list is loaded yet,
     * null is posted.
     */
    fun setActiveSorting(activeSorting: AssetSortingElement?) {
        mutableActiveSorting.postValue(activeSorting)
        if (activeSorting != null) {
            mutableSorting.postValue(
                sorting.value?.map {
                    it.copy(
                        selected = it.id == activeSorting.id && it.criteria == activeSorting.criteria
                    )
                }
            )
        }
    }

    fun setVisibleSorting(value: Boolean) {
        mutableVisibleSorting.postValue(value)
    }

    /**
     * Reads the current vodFilter, so callers update vodFilter first, as setVodFilter and
     * setCategory do.
     */
    private fun loadSorting() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getAssetsSortingUseCase(
                params = vodFilter,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableSorting.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    // Picks the paging source by category kind: filtered folder content, sorted VOD catalogue or the category's own assets
    val assets: LiveData<PagedList<IAsset>> = category.switchMap {
        // setValue is used here because the switchMap function runs on the main thread.
        mutableState.value = ViewState.LOADING
        if (it is FilterCategory) {
            // Each new filter list gets a fresh ListDataSource and a pager with page size 200.
            // SUCCESS is set once the pager is built, before any page loads.
            mutableFilterAssetsList.switchMap { list ->
                val dataFactory = ListDataSource(list)
                mutableState.value = ViewState.SUCCESS
                LivePagedListBuilder(
                    dataFactory,
                    200
                ).build()
            }
        } else if (it.uri.isEmpty() && it !is SearchCategory && it !is LiveCategory) {
            // Any category with an empty uri except search and live takes this branch. No list
            // appears until activeSorting has a value, even a null one. A null
            // sorting leaves sortType and sortOrder empty.
            activeSorting.switchMap { element ->
                val filter = vodFilter.copy(
                    vodFilter.origin, vodFilter.originalId, vodFilter.type, 10, 0,
                    sortingId = element?.id ?: "", sortingCriteria = element?.criteria ?: ""
                )
                // Pages through the sorted VOD catalogue ten items at a time, using the copied
                // filter, the sorting use case, this scope and the shared grid count.
                val dataFactory = MosaicDataFactory(
                    filter,
                    applySortingAssetVodUseCase,
                    viewModelScope,
                    mutableGridCount
                )
                mutableState.value = ViewState.SUCCESS
                LivePagedListBuilder(
                    dataFactory,
                    10
                ).build()
            }
        } else {
            // Covers categories with a non-empty uri, plus search and live ones, paging over the
            // assets the category already carries.
            val dataFactory = ListDataSource(it.assets)
            mutableState.value = ViewState.SUCCESS
            LivePagedListBuilder(
                dataFactory,
                200
            ).build()
        }
    }

    /**
     * Maps each AbstractMediaElement to an IAsset. On error it posts an empty list, so the filter
     * grid shows empty while the state is ERROR.
     */
    private fun getFilterAssets(externalId: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getFolderContentUseCase(
                params = listOf(externalId) to null,
                onSuccess = { data ->
                    mutableFilterAssetsList.postValue(
                        with(AbstractMediaElement) { data.map { p -> mapAbstractMediaElementToIAsset(p) } }
                    )
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableFilterAssetsList.postValue(emptyList())
                    mutableState.postValue(ViewState.ERROR)
                },
            )
        }
    }

    /**
     * Changes only origin, originalId and type, keeps the other filter fields, then reloads
     * sorting. The category is left unchanged.
     */
    fun setVodFilter(categoryTitle: String, categoryID: String, categoryOriginType: String) {
        vodFilter = vodFilter.copy(
            origin = categoryTitle,
            originalId = categoryID,
            type = categoryOriginType
        )
        loadSorting()
    }

    fun setCategory(category: Category) {
        // With an empty uri the category is used as given. A kind other than the four listed
        // matches no branch, so nothing is posted.
        if (category.uri.isEmpty()) {
            when (category) {
                is VodCategory -> {
                    vodFilter = vodFilter.copy(
                        origin = category.origin,
                        originalId = category.id,
                        type = category.originType
                    )
                    mutableCategory.postValue(category)
                    loadSorting()
                }

                is FilterCategory -> {
                    mutableCategory.postValue(category)
                    getFilterAssets(externalId = category.id)
                }

                is LiveCategory, is SearchCategory -> mutableCategory.postValue(category)
            }
        } else {
            // A category with 0 total assets gets PaginationRange(0, 0, false, false). One with 25
            // gets PaginationRange(0, 25), with the remaining fields at their defaults.
            loadAsset(
                category = category,
                paginationRange = if (category.totalAssets == 0) PaginationRange(0, 0, false, false) else PaginationRange(
                    0,
                    category.totalAssets
                )
            )
        }
    }

    /**
     * Live categories are posted unchanged. All others go through the rail use case. On error the
     * category passed in is posted instead, so assets still has a category to build from.
     */
    fun loadAsset(category: Category, paginationRange: PaginationRange? = null) {
        viewModelScope.launch {
            if (category is LiveCategory) {
                mutableCategory.postValue(category)
            } else {
                railsRepository(
                    params = category to paginationRange,
                    onSuccess = {
                        mutableCategory.postValue(it)
                    },
                    onError = {
                        mutableCategory.postValue(category)
                    }
                )

            }
        }
    }
}
