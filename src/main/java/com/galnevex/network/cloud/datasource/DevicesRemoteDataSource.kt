/*
 * Declares device calls to list, register, update and remove devices, each returning a Flow.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.device.DeviceResponse
import com.galnevex.common.domain.terminal.UnregisterTerminal
import kotlinx.coroutines.flow.Flow

interface DevicesRemoteDataSource {
    suspend fun getDevices(): Flow<DeviceResponse>
    /**
     * macAddress and smartCard default to null, so a device can be posted with only a serial name
     * and a name.
     */
    suspend fun postDevice(
        serialName: String,
        name: String,
        macAddress: String? = null,
        smartCard: String? = null
    ): Flow<BaseResponseApi>

    /**
     * Uses the same parameters and null defaults as postDevice.
     */
    suspend fun updateDevice(
        serialName: String,
        name: String,
        macAddress: String? = null,
        smartCard: String? = null
    ): Flow<BaseResponseApi>

    /**
     * Identifies the device by a single string and emits an UnregisterTerminal result.
     */
    suspend fun deleteDevice(device: String): Flow<UnregisterTerminal>
}
