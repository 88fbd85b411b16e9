/*
 * Drives a device-management screen: each public call posts LOADING to the inherited mutableState,
 * runs a use case in viewModelScope, and posts SUCCESS or ERROR from its callbacks. Fetched
 * devices are exposed read-only through devices. Deleting chains into getDevices so the list is
 * refreshed, while renaming leaves the list as it is.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.device.DeviceItem
import com.galnevex.common.domain.device.UpdateNameDeviceParams
import com.galnevex.core.usecases.DeleteDevicesUseCase
import com.galnevex.core.usecases.GetDevicesUseCase
import com.galnevex.core.usecases.UpdateNameDeviceUseCase
import kotlinx.coroutines.launch

class DevicesViewModel(
    private val getDevicesUseCase: GetDevicesUseCase,
    private val deleteDeviceUseCase: DeleteDevicesUseCase,
    private val updateNameDeviceUseCase: UpdateNameDeviceUseCase,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : ViewModalBase() {

    /**
     * Written only by getDevices; the public devices getter exposes it as read-only LiveData.
     */
    private val mutableDevices = MutableLiveData<List<DeviceItem>>()
    val devices: LiveData<List<DeviceItem>>
        get() = mutableDevices

    fun delDevice(device: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // SUCCESS and the list reload happen only when the result reports isSuccess();
            // otherwise onSuccess posts ERROR.
            deleteDeviceUseCase(device, onSuccess = {
                if (it.isSuccess()) {
                    mutableState.postValue(ViewState.SUCCESS)
                    // Reloading posts LOADING again right after SUCCESS, so state observers see
                    // SUCCESS, then LOADING, then the result of the fetch.
                    getDevices()
                } else {
                    mutableState.postValue(ViewState.ERROR)
                }
            }, onError = {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    fun updateName(device: String, newName: String, token: String, updating: Boolean = false) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // The serial number is read from the configuration provider when the coroutine runs,
            // not when updateName is called; updating defaults to false.
            val params = UpdateNameDeviceParams(
                device = device,
                newName = newName,
                token = token,
                smartCard = clientConfigurationProvider.serialNumber,
                updating = updating
            )
            updateNameDeviceUseCase(params, onSuccess = {
                mutableState.postValue(ViewState.SUCCESS)
            }, onError = {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    fun getDevices() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // The list is replaced only on success; on error the previous devices value stays.
            getDevicesUseCase(true, onSuccess = {
                mutableState.postValue(ViewState.SUCCESS)
                mutableDevices.postValue(it.devices)
            }, onError = {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }
}
