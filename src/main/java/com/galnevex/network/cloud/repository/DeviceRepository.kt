/*
 * Declares device listing, update, registration and deletion. removeAllDevices suspends and
 * returns nothing, and every other call returns a Flow.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.device.DeviceResponse
import com.galnevex.common.domain.terminal.UnregisterTerminal
import kotlinx.coroutines.flow.Flow

interface DeviceRepository {

    suspend fun getDevices(fetchAlways: Boolean?): Flow<DeviceResponse>
    suspend fun removeAllDevices()
    /**
     * macAddress and smartCard are optional and default to null, the same defaults postDevice
     * declares.
     */
    suspend fun updateDevice(serialName: String, name: String, token: String, macAddress: String? = null, smartCard: String? = null): Flow<BaseResponseApi>
    suspend fun postDevice(serialName: String, name: String, token: String, macAddress: String? = null, smartCard: String? = null): Flow<BaseResponseApi>
    suspend fun deleteDevice(device: String): Flow<UnregisterTerminal>
}
