/*
 * Loads, deletes and follows up on devices, reporting progress through the shared mutableState it
 * inherits and publishing results through devices and postDevices. Each action posts LOADING, then
 * starts a coroutine in viewModelScope and maps the use case callbacks to SUCCESS or ERROR. A
 * successful delete chains straight into postDeviceBran.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnevex.common.domain.device.DeviceItem
import com.galnevex.common.domain.error.ErrorEvent
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.DeleteDevicesUseCase
import com.galnevex.core.usecases.GetDevicesUseCase
import com.galnevex.core.usecases.PostDeviceUseCase

import kotlinx.coroutines.launch

class RemoveDevicesActivityViewModel(
    private val getDevicesUseCase: GetDevicesUseCase,
    private val deleteDeviceUseCase: DeleteDevicesUseCase,
    private val postDevicesUseCase: PostDeviceUseCase
) : ViewModalBase() {

    private val mutableDevices = MutableLiveData<List<DeviceItem>>()
    val devices: LiveData<List<DeviceItem>>
        get() = mutableDevices

    private val mutablePostDevices = MutableLiveData<String>()
    val postDevices: LiveData<String>
        get() = mutablePostDevices

    /**
     * A successful result posts SUCCESS and then calls postDeviceBran, which posts LOADING again.
     * An unsuccessful result or a thrown failure posts ERROR instead.
     */
    fun delDevice(device: String) {

        mutableState.postValue(ViewState.LOADING)
        this.viewModelScope.launch {
            deleteDeviceUseCase.invoke(device, {
                if (it.isSuccess()) {
                    mutableState.postValue(ViewState.SUCCESS)
                    postDeviceBran()
                }else mutableState.postValue(ViewState.ERROR)
            },{
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    private fun postDeviceBran() {
        mutableState.postValue(ViewState.LOADING)
        this.viewModelScope.launch {
            postDevicesUseCase.invoke(Unit, {
                // The safe calls send a null result, a null response or a non-true isSuccess to
                // ERROR.
                if (it?.response?.isSuccess == true) {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutablePostDevices.postValue(it.response.status)
                }else mutableState.postValue(ViewState.ERROR)
            },{
                // Unlike the other failure callbacks here, this one also emits an error event
                // carrying the failure message.
                mutableErrorEvent.postEvent(ErrorEvent("", it.message))
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    // The JVM name avoids a clash with the getter of the devices property
    @JvmName("loadDevices")
    fun getDevices() {
        mutableState.postValue(ViewState.LOADING)
        this.viewModelScope.launch {
            getDevicesUseCase.invoke(true, {
                // The success path does not inspect the list, so an empty device list still yields
                // SUCCESS.
                mutableState.postValue(ViewState.SUCCESS)
                mutableDevices.postValue(it.devices)
            },{
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }
}
