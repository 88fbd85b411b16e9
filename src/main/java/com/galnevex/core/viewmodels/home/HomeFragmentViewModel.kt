/*
 * Backs the home screen. On creation it loads carousel elements, the category list and the
 * household type, each into its own LiveData, and reports progress through the inherited
 * mutableState. The category list becomes a PagedList through a switchMap over mutableCategories,
 * so each newly posted list rebuilds the paged source. Asset clicks are forwarded as Event-wrapped
 * pairs of asset and category.
 */
package com.galnevex.core.viewmodels.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.carousel.CarouselElement
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.login.Household
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.pagination.ListDataSource
import com.galnevex.core.usecases.GetCarouselElementsUseCase
import com.galnevex.core.usecases.GetHouseHoldTypeUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.viewmodels.NavigableToVideoViewModel
import com.galnevex.core.viewmodels.ViewState
import com.galnevex.network.cloud.repository.CategoryPagingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragmentViewModel(
    private val getCarouselElementsUseCase: GetCarouselElementsUseCase,
    private val categoryPagingRepository: CategoryPagingRepository,
    private val getHouseHoldTypeUseCase: GetHouseHoldTypeUseCase,
    getLiveInfoUseCase: GetLiveInfoUseCase
    ) : NavigableToVideoViewModel(getLiveInfoUseCase) {

    companion object{
        private const val CAROUSEL = "carousel_items"
        private const val CATEGORIES = "carousel_items"
    }

    /**
     * Carousel LiveData
     */
    private val mutableCarouselElements = MutableLiveData<List<CarouselElement>>()
    val carouselElements: LiveData<List<CarouselElement>>
        get() = mutableCarouselElements

    /**
     * This holds the raw category list that categories is derived from, so posting a new list here
     * rebuilds the paged list.
     */
    private var mutableCategories = MutableLiveData<List<Category>>()
    var categories: LiveData<PagedList<Category>>


    private val mutableHouseHoldType = MutableLiveData<Household?>()
    val householdType: LiveData<Household?>
        get() = mutableHouseHoldType



    var hospitalityFocusColor: String = ""
    var isMoreItemEnterprise : Boolean = false

    init {

        // The page size is the list's size, so the whole list fits in one page. For example, 12
        // categories give a page size of 12, and an empty list falls back to a page size of 100.
        categories = Transformations.switchMap(mutableCategories) {
            ListDataSource(it).toLiveData(pageSize = if (it.isNotEmpty()) it.size else 100)
        }
        // The three loads run concurrently. getCarousel and getHouseholdType each post LOADING and
        // then SUCCESS or ERROR to the shared mutableState, so the observed state is whichever
        // post arrives last.
        getCarousel()
        getCategories()
        getHouseholdType()
    }

    /**
     * Get Carousel data
     */
    fun getCarousel(){
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getCarouselElementsUseCase.invoke(Unit, {
                mutableState.postValue(ViewState.SUCCESS)
                mutableCarouselElements.postValue(it)
            }, {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    /**
     * Get Categories data
     */
    fun getCategories(){
        viewModelScope.launch {
            try{
                val category = withContext(Dispatchers.IO){
                    categoryPagingRepository.getCategories()
                }
                // Posting the list re-triggers the switchMap in init, which builds a fresh
                // ListDataSource.
                mutableCategories.postValue(category)
            }catch (e: Exception){
                // Categories are left unchanged on failure
                mutableState.postValue(ViewState.ERROR)
            }
        }
    }

    fun getHouseholdType(){
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getHouseHoldTypeUseCase.invoke(Unit, {
                mutableState.postValue(ViewState.SUCCESS)
                mutableHouseHoldType.postValue(it)
            }, {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    private var mutableAssetClickedEvent = MutableLiveData<Event<Pair<IAsset, Category>>>()
    val assetClickedEvent : LiveData<Event<Pair<IAsset, Category>>> = mutableAssetClickedEvent
    fun assetClicked(asset: IAsset, category: Category) {
        mutableAssetClickedEvent.postEvent(Pair(asset, category))
    }

    /**
     * Only re-fetches the categories, which rebuilds categories through the switchMap. The
     * carousel and household type are not reloaded.
     */
    fun clearHandle(){
        getCategories()
    }

    fun toUpperCase(): Boolean {
        return false
    }
}
