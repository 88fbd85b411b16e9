/*
 * Adds the channel list to the live filter view model and fixes its type key to LIVE_FILTER, so
 * filters load and the active filter id is saved under that key. getChannels follows the same
 * LOADING then SUCCESS or ERROR cycle on the inherited state.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.core.usecases.GetChannelUseCase
import com.galnevex.core.usecases.GetLiveFiltersUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import kotlinx.coroutines.launch

class LiveFragmentViewModel (
    private val getChannelUseCase: GetChannelUseCase,
    getLiveInfoUseCase: GetLiveInfoUseCase,
    getLiveFiltersUseCase: GetLiveFiltersUseCase,
    val preferenceService: PreferenceService
) : LiveFiltersViewModel(getLiveFiltersUseCase, getLiveInfoUseCase, preferenceService, "LIVE_FILTER") {

    private val mutableChannels: MutableLiveData<List<AssetLive>> = MutableLiveData()
    val channels: LiveData<List<AssetLive>> get() = mutableChannels

    fun getChannels(){
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // A fresh default ChannelFilter is passed on every call, so the active filter is not
            // part of the request. Unlike the parent, channels are posted before SUCCESS.
            getChannelUseCase(ChannelFilter(), onSuccess = {
                mutableChannels.postValue(it)
                mutableState.postValue(ViewState.SUCCESS)
            }, onError = {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }
}
