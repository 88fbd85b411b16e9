/*
 * Posts the device brand through the use case on the view model scope, reporting progress in the
 * shared view state and exposing the returned status separately.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.device.DeviceResponse
import com.galnevex.core.usecases.PostDevicesBranUseCase
import kotlinx.coroutines.launch

class ChooseProductActivityViewModel(
    private val postDevicesBranUseCase: PostDevicesBranUseCase
) : ViewModalBase() {

    private val mutableStateDevices = MutableLiveData<String?>()
    val stateDevices: LiveData<String?> get() = mutableStateDevices

    fun postDevicesBran() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            postDevicesBranUseCase(Unit,
                { result: DeviceResponse ->
                    mutableState.postValue(ViewState.SUCCESS)
                    // Only success updates this status; an error leaves the previous value in
                    // place, or null if no status has arrived yet.
                    mutableStateDevices.postValue(result.response.status)
                },
                { error: Throwable ->
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }
}
