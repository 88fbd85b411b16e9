/*
 * Loads the video-club filters, tracks which filter is active, and exposes a paged list of
 * categories for that filter, plus loading state and item-click events. getFiltersVod fetches the
 * filters, publishes them, then calls initPosition, which restores the last saved filter id. Every
 * change to the active filter, whether from initPosition or setActivePosition, makes categories
 * build a new paged data source, so the list reloads for that filter.
 */
package com.galnevex.core.viewmodels.videoclub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.vod.FilterVod
import com.galnevex.common.domain.vod.VodFilter
import com.galnevex.common.domain.vod.VodParams
import com.galnevex.core.datasource.videoclub.VodDataSourceFactory
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetCategoriesVodUseCase
import com.galnevex.core.usecases.GetFiltersVodUseCase
import com.galnevex.core.viewmodels.LifecycleViewModel
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VodFragmentViewModel(
    private val getFiltersVodUseCase: GetFiltersVodUseCase,
    private val getCategoriesVodUseCase: GetCategoriesVodUseCase,
    private val preferenceService: PreferenceService
) : LifecycleViewModel() {

    private val mutableState = MutableLiveData<ViewState>()
    private val mutableFiltersVod = mutableListOf<FilterVod>()
    private val mutableFiltersReadyEvent = MutableLiveData<List<FilterVod>>()
    private val mutableItemClickedEvent = MutableLiveData<Event<Pair<IAsset, VodCategory>>>()
    private val mutableActiveFilterPosition = MutableLiveData<FilterVod>()

    fun toUpperCase() = false

    companion object{
        private const val FILTERS = "filters"
    }

    val state: LiveData<ViewState>
        get() = mutableState

    val filtersReadyEvent: LiveData<List<FilterVod>>
        get() = mutableFiltersReadyEvent

    val itemClickedEvent: LiveData<Event<Pair<IAsset, VodCategory>>>
        get() = mutableItemClickedEvent

    val activeFilterPosition: LiveData<FilterVod>
        get() = mutableActiveFilterPosition

    /**
     * Each emission of the active filter builds a fresh VodDataSourceFactory, so earlier pages are
     * dropped and loading starts again. A null filter sends blank origin, id and type with
     * fromCategory false. A real filter sends its own origin, id and type with fromCategory true.
     */
    val categories: LiveData<PagedList<VodCategory>> =
        mutableActiveFilterPosition.switchMap {
            val pageSize = 15

            // Without an active filter, the unfiltered listing is requested
            val params = if (it == null) {
                VodParams(VodFilter("", "", "", pageSize), fromCategory = false)
            } else {
                val filterParams = VodFilter(it.origin, it.id, it.type, pageSize)

                VodParams(filterParams, fromCategory = true)
            }
            val dataSourceFactory =
                VodDataSourceFactory(
                    viewModelScope,
                    getCategoriesVodUseCase,
                    params
                )

            // The request filter carries a page size of 15, while the paged list is configured
            // with 10 here.
            LivePagedListBuilder(dataSourceFactory, 10).build()
        }

    /**
     * Picks the starting filter from the saved id, which defaults to "0" when nothing is stored.
     * For example, with a saved id of "7" and no filter having that id, the first filter is
     * chosen. An empty filter list gives null from firstOrNull, and so does a list that was never
     * published, which leads categories to request the unfiltered listing.
     */
    private fun initPosition() {
        val positionId = preferenceService.getPreference(PreferenceService.LAST_ACTIVE_VOD_FILTER_POS) ?: "0"
        if(mutableFiltersReadyEvent.value != null) {
            mutableActiveFilterPosition.postValue(
                mutableFiltersReadyEvent.value!!.find { f -> f.id == positionId }
                    ?: mutableFiltersReadyEvent.value!!.firstOrNull())
        }else
            mutableActiveFilterPosition.postValue(null)

    }

    fun getFiltersVod() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // The filter request starts half a second after LOADING is posted.
            delay(500)

            getFiltersVodUseCase(
                Unit,
                { filters ->
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableFiltersVod.clear()
                    mutableFiltersVod.addAll(filters)
                    // If any fetched filter has an empty id, an empty list is published instead of
                    // the fetched filters.
                    if (mutableFiltersVod.any { f -> f.id == "" })
                        arrayListOf<FilterVod>().also {
                            // Both branches assign value directly instead of posting it, so
                            // initPosition, which runs right after, can already read the new list.
                            mutableFiltersReadyEvent.value = arrayListOf()
                        }
                    else
                        mutableFiltersReadyEvent.value = mutableFiltersVod
                    initPosition()
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Saving the id first lets a later initPosition restore this same filter. Posting the filter
     * then reloads categories through the switchMap.
     */
    fun setActivePosition(filterVod: FilterVod){
        preferenceService.savePreference(PreferenceService.LAST_ACTIVE_VOD_FILTER_POS, filterVod.id)
        this.mutableActiveFilterPosition.postValue(filterVod)
    }

    fun refreshState(state: ViewState) {
        this.mutableState.postValue(state)
    }

    /**
     * Pairs the clicked asset with the category row it belongs to, so an observer receives both
     * together.
     */
    fun onItemClick(asset: IAsset, item: VodCategory) {
        mutableItemClickedEvent.postEvent(Pair(asset, item))
    }

}
