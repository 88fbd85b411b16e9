/*
 * Loads the category list for the MYTV menu section and exposes the result to the view. The load
 * state and the returned categories go out through separate LiveData streams. Each call to
 * getCategories first marks the state as loading. Once the use case answers, it sets success and
 * publishes the list, or it sets error and leaves the previous list in place.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.cms.CategoryFilter
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.core.usecases.GetCategoriesUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import kotlinx.coroutines.launch

class MyTvActivityViewModel(
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val getLiveInfoUseCase: GetLiveInfoUseCase
) : ViewModel() {
    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState>
        get() = mutableState

    private val mutableCategories = MutableLiveData<List<Category>>()
    val categories: LiveData<List<Category>>
        get() = mutableCategories

    private val mutableInfoState = MutableLiveData<IAsset>()
    val stateLiveInfo: LiveData<IAsset>
        get() = mutableInfoState

    /**
     * Loading is posted before the coroutine starts, so the view can show progress while the use
     * case runs.
     */
    fun getCategories() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getCategoriesUseCase.invoke(
                CategoryFilter(MenuSectionTypes.MYTV),
                {
                    // Success is posted before the list, so an observer of state can run before
                    // the categories observer gets the new list.
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableCategories.postValue(it)

                },
                {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Lets the view overwrite the load state itself, for example to clear an error once it has
     * been shown.
     */
    fun refreshState(state: ViewState) {
        mutableState.postValue(state)
    }
}
