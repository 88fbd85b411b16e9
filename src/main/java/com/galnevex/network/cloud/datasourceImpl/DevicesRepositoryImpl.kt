/*
 * Implements the device repository over a remote source and a local device store. getDevices
 * answers from the stored list and calls the server only when that list is empty or a refresh is
 * forced, saving each fetched device locally. Post, update and delete call the server and mirror
 * the change in the store, while removeAllDevices touches only the store.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.api.ResponseAttr
import com.galnevex.common.domain.device.DeviceResponse
import com.galnevex.common.domain.terminal.UnregisterTerminal
import com.galnevex.network.cloud.datasource.DevicesRemoteDataSource
import com.galnevex.network.cloud.repository.DeviceRepository
import com.galnevex.network.db.flowFlatMapTransform
import com.galnevex.network.db.datasource.DeviceInterface

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow

class DevicesRepositoryImpl(
    private val devicesRemoteDataSource: DevicesRemoteDataSource,
    private val deviceLocalDataSource: DeviceInterface
) : DeviceRepository {

    /**
     * The local deletion sits in a cold flow built from the remote delete result, so it does not
     * run at call time.
     */
    override suspend fun deleteDevice(device: String): Flow<UnregisterTerminal> =
        deleteRemoteDevice(device)

    // Serves the stored devices unless there are none or a refresh is forced.
    override suspend fun getDevices(fetchAlways: Boolean?): Flow<DeviceResponse> =
        deviceLocalDataSource.getDevices().flatMapConcat { deviceItems ->
            flow {
                // A null fetchAlways counts as false: three stored devices with fetchAlways null
                // or false are returned with no network call.
                if (deviceItems.isNotEmpty() && fetchAlways != true) {
                    val devices = DeviceResponse(ResponseAttr("OK", "0"), deviceItems)
                    // Each branch emits a whole flow, which flattenConcat collects fully and in
                    // order.
                    emit(flow {
                        emit(devices)
                    })
                } else {
                    emit(getRemoteDevice().flowFlatMapTransform {
                        flow<DeviceResponse> {
                            // Devices are stored before the response is passed on; a null devices
                            // list stores nothing but the response is still emitted.
                            it.devices?.forEach { item -> deviceLocalDataSource.addDevice(item) }
                            emit(it)
                        }
                    })
                }
            }.flattenConcat()
        }

    override suspend fun postDevice(
        serialName: String,
        name: String,
        token: String,
        macAddress: String?,
        smartCard: String?
    ): Flow<BaseResponseApi> =
        postRemoteDevice(serialName, name, token, macAddress, smartCard)

    override suspend fun updateDevice(
        serialName: String,
        name: String,
        token: String,
        macAddress: String?,
        smartCard: String?
    ): Flow<BaseResponseApi> =
        updateRemoteDevice(serialName, name, token, macAddress, smartCard)


    private suspend fun postRemoteDevice(
        serialName: String,
        name: String,
        token: String,
        macAddress: String? = null,
        smartCard: String?
    ): Flow<BaseResponseApi> = with(devicesRemoteDataSource.postDevice(serialName, name, macAddress, smartCard)) {
        // Runs once postDevice has returned its flow, before that flow is collected, so the local
        // rename does not wait for the server reply.
        deviceLocalDataSource.updateNameDevice(serialName, name)
        this
    }

    private suspend fun updateRemoteDevice(
        serialName: String,
        name: String,
        token: String,
        macAddress: String? = null,
        smartCard: String?
    ): Flow<BaseResponseApi> = with(devicesRemoteDataSource.updateDevice(serialName, name, macAddress, smartCard)) {
        deviceLocalDataSource.updateNameDevice(serialName, name)
        this
    }

    private suspend fun deleteRemoteDevice(device: String): Flow<UnregisterTerminal> =
        devicesRemoteDataSource.deleteDevice(device).flowFlatMapTransform {
            flow<UnregisterTerminal> {
                // The result is built from the device id alone; the value from the remote delete
                // is ignored.
                val response = UnregisterTerminal(device)
                deviceLocalDataSource.deleteDevice(device)
                emit(response)
            }
        }

    private suspend fun getRemoteDevice(): Flow<DeviceResponse> =
        devicesRemoteDataSource.getDevices()

    override suspend fun removeAllDevices() {
        // Only the local store is cleared.
        deviceLocalDataSource.removeAllDevices()
    }

}
