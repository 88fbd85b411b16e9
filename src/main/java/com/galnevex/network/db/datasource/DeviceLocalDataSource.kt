package com.galnevex.network.db.datasource

import com.galnevex.common.domain.device.DeviceItem
import com.galnevex.common.domain.device.DeviceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Keeps the devices in memory, for as long as this object lives.
 */
class DeviceLocalDataSource : DeviceInterface {
    private val devices = mutableListOf<DeviceItem>()

    /**
     * Emits the devices held when collected.
     */
    override fun getDevices(): Flow<List<DeviceItem>> = flow { emit(devices.toList()) }

    /**
     * A device already held under the same id is replaced.
     */
    override fun addDevice(device: DeviceItem) {
        deleteDevice(device.id)
        devices.add(device)
    }

    /**
     * The response's devices replace those held; the response is passed on.
     */
    override fun saveDevice(deviceResponse: DeviceResponse): DeviceResponse {
        removeAllDevices()
        deviceResponse.devices?.forEach { addDevice(it) }
        return deviceResponse
    }

    override fun updateNameDevice(serialName: String, name: String) {
        devices.filter { it.id == serialName }.forEach { it.name = name }
    }

    override fun deleteDevice(device: String) {
        devices.removeAll { it.id == device }
    }

    override fun removeAllDevices() {
        devices.clear()
    }
}
