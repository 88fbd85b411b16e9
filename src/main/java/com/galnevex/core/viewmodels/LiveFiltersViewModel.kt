/*
 * Loads the EPG filter list for one type key and tracks the active filter, on top of
 * NavigableToVideoViewModel, which receives the live-info use case. The same type string is the
 * use case argument and the preference key under which the chosen filter's id is saved.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.core.usecases.GetLiveFiltersUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import kotlinx.coroutines.launch

open class LiveFiltersViewModel(
    private val getLiveFiltersUseCase: GetLiveFiltersUseCase,
    getLiveInfoUseCase: GetLiveInfoUseCase,
    private val preferenceService: PreferenceService,
    private val type: String
) : NavigableToVideoViewModel(getLiveInfoUseCase) {

    /**
     * Starts as an empty list so observers get a non-null value before any load.
     */
    private val mutableFilters: MutableLiveData<List<EpgFilter>> = MutableLiveData(listOf())
    val filters: LiveData<List<EpgFilter>> get() = mutableFilters

    private val mutableActiveFilters: MutableLiveData<EpgFilter> = MutableLiveData()
    val activeFilter: LiveData<EpgFilter> get() = mutableActiveFilters

    /**
     * LOADING is posted first. The result then posts SUCCESS with the list, or ERROR with the list
     * left unchanged.
     */
    fun getFilter() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getLiveFiltersUseCase(
                type,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableFilters.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun setActiveFilter(filter: EpgFilter) {
        // The id is persisted before the filter is posted, under the type key given at
        // construction.
        preferenceService.savePreference(type, filter.id)
        mutableActiveFilters.postValue(filter)
    }

}
