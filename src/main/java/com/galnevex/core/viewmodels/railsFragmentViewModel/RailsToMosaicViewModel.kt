/*
 * Holds a selected block, a category list built from a service plan row's items, and that row's
 * id. setServiceRowElements fetches a row and replaces the list with one Category.
 * addServiceRowElements fetches more items and appends them to that Category's assets. The append
 * step only has something to work on once a load has filled the list. Both paths post SUCCESS or
 * ERROR to the shared mutableState.
 */
package com.galnevex.core.viewmodels.railsFragmentViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.core.usecases.GetServicePlanItemsUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch

class RailsToMosaicViewModel(private val getServicePlanItemsUseCase: GetServicePlanItemsUseCase
) : ViewModalBase() {
    private val mutableRailsCategory = MutableLiveData<BlockElement?>()
    val railsCategory: LiveData<BlockElement?> =
        mutableRailsCategory


    /**
     * Both success handlers treat this as a single-entry list: one posts a one-element list and
     * the other reads only its first element.
     */
    private val mutableCategory = MutableLiveData<List<Category>?>()
    val category: LiveData<List<Category>?> =
        mutableCategory

    /**
     * Holds the row id of the last successful setServiceRowElements call; it is null before that
     * or after clearCategoryId.
     */
    private val mutableCategoryId = MutableLiveData<String?>()
    val categoryId: LiveData<String?> =
        mutableCategoryId

    fun setBlockElement(it: BlockElement){
        mutableRailsCategory.postValue(it)
    }
    /**
     * categoryId is left unchanged here and is reset only by clearCategoryId.
     */
    fun clearItem(){
        mutableRailsCategory.postValue(null)
        mutableCategory.postValue(null)
    }

    fun setElements(it : List<Category>){
        mutableCategory.postValue(it)
    }

    /**
     * Unlike addServiceRowElements, this posts no LOADING state before the request.
     */
    fun setServiceRowElements(rowId : String, paginationRange : PaginationRange? = null){
        viewModelScope.launch {
            // The lambda captures rowId so the success handler can tag the result with the row it
            // came from.
            getServicePlanItemsUseCase(Pair(listOf(rowId),paginationRange), { onSuccessAddServiceRowElements(rowId, it) }, ::onError)
        }
    }

    fun addServiceRowElements(rowId : String, paginationRange : PaginationRange? = null){
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            getServicePlanItemsUseCase(Pair(listOf(rowId),paginationRange), ::onSuccessAddNext, ::onError)
        }
    }
    private fun onSuccessAddServiceRowElements(rowId: String, pair:Pair<List<AbstractMediaElement>,Number>){
        mutableCategoryId.postValue(rowId)

        // An empty media element carrying the row id and the SERVICE type is the parent from which
        // the Category is built. The Number from the pair becomes totalAssets, so 42L becomes 42.
        mutableCategory.postValue(
            listOf(Category.getCategoryFromPackageElements(AbstractMediaElement.getEmptyAbstractMediaElement().apply {
                id = rowId
                suscriptionType = SubscriptionType.SERVICE
            }, pair.first)
                .apply {
                    totalAssets = pair.second.toInt()
                }))
        mutableState.postValue(ViewState.SUCCESS)
    }
    private fun onSuccessAddNext(pair:Pair<List<AbstractMediaElement>,Number>){
        // The first Category is changed in place, and the same list is posted again so observers
        // are notified.
        val categories = mutableCategory.value
        categories?.let { categoryList ->
            val category = categoryList.first()
            val categoryAssets = category.assets
            val iAssets = pair.first.map {
                AbstractMediaElement.mapAbstractMediaElementToIAsset(
                    it
                )
            }
            // Mapped items go after the existing ones, so 20 loaded plus 20 fetched gives 40
            // assets, while totalAssets is replaced by the count that came with this page.
            category.assets = categoryAssets + iAssets
            categoryList.first().totalAssets = pair.second.toInt()
        }
        mutableCategory.postValue(categories)
        mutableState.postValue(ViewState.SUCCESS)
    }
    /**
     * The error from either load becomes ERROR, and the throwable itself is not kept.
     */
    private fun onError(throwable: Throwable) {
        mutableState.postValue(ViewState.ERROR)
    }

    fun clearCategoryId(){
        mutableCategoryId.postValue(null)
    }
}
