package com.galnevex.network.db.datasource

import com.galnevex.common.domain.device.DeviceItem
import com.galnevex.common.domain.device.DeviceResponse
import kotlinx.coroutines.flow.Flow

/**
 * The household's devices as last read from the server. A device is known by its id, its serial.
 */
interface DeviceInterface {
    fun getDevices(): Flow<List<DeviceItem>>
    fun addDevice(device: DeviceItem)
    fun saveDevice(deviceResponse: DeviceResponse): DeviceResponse
    fun updateNameDevice(serialName: String, name: String)
    fun deleteDevice(device: String)
    fun removeAllDevices()
}
