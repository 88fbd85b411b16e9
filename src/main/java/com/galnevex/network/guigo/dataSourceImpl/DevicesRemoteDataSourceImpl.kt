package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.device.DeviceResponse
import com.galnevex.common.domain.terminal.UnregisterTerminal
import com.galnevex.network.cloud.datasource.DevicesRemoteDataSource
import com.galnevex.network.guigo.calls.DevicesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class DevicesRemoteDataSourceImpl constructor(
    private val devicesApi: DevicesApi,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val provideBroadcast: ProvideBroadcast,
) : DevicesRemoteDataSource {
    override suspend fun getDevices(): Flow<DeviceResponse> {

        return flow {
            // execute() blocks the collecting coroutine's thread, and every new collection of this
            // flow makes a fresh request.
            val call = devicesApi.getDevices().execute()
            if (call.isSuccessful) { // true if code is 200-299
                val devicesResponse = call.body()?.toDomain()

                devicesResponse?.let {
                    emit(it)
                }

            } else {
                throw Exception("NetworkCall error")
            }
        }

    }

    override suspend fun deleteDevice(device: String): Flow<UnregisterTerminal> {
        return flow {
            val call = devicesApi.deleteDevice(device).execute()
            if (call.isSuccessful) { // true if code is 200-299
                // Only an explicit false from isSuccess() sends the broadcast, so a null body
                // skips it; the domain response is still emitted afterwards.
                if (call.body()?.isSuccess() == false) {
                    provideBroadcast.sendBroadCastMessage(
                        "INTENT_ERROR",
                        call.body()?.getCode() ?: "",
                        call.body()?.getMsg() ?: ""
                    )
                }
                val deviceResponse = call.body()?.toDomain()
                deviceResponse?.let {
                    emit(it)
                }

            } else {
                throw Exception("NetworkCall error")
            }
        }
    }

    override suspend fun postDevice(
        serialName: String,
        name: String,
        macAddress: String?,
        smartCard: String?
    ): Flow<BaseResponseApi> {
        return flow {
            Timber.d("getSerialNumber DevicesRemoteDataSourceImpl postDevice smart_card_id = $smartCard")
            val call = devicesApi.setDevice(
                clientConfigurationProvider.baseUrl + "RTEFacade/RegisterTerminal",
                clientConfigurationProvider.deviceType,
                serialName,
                name,
                macAddress,
                smartCard
            ).execute()
            if (call.isSuccessful) { // true if code is 200-299
            call.body()?.let {

                // A status of exactly "FAILURE" triggers the rename-and-retry path, and any other
                // status is emitted unchanged.
                if(it.response.status == "FAILURE"){
                        val callTerminals = devicesApi.getDevices().execute()

                        if (call.isSuccessful) { // true if code is 200-299
                            Timber.d("getSerialNumber DevicesRemoteDataSourceImpl postDevice smart_card_id = $smartCard")

                            callTerminals.body()?.let { terminalsResponse ->
                                // Register again with the name suffixed by the number of terminals already using it
                                val count = terminalsResponse.getTerminals()?.filter { it.name == name }?.size
                                // The retry sends only the serial and the suffixed name, without
                                // the mac address or smart card passed to the first attempt.
                                val callWhenErrorTerminalResponse = devicesApi.setDevice(
                                    clientConfigurationProvider.baseUrl + "RTEFacade/RegisterTerminal",
                                    clientConfigurationProvider.deviceType,
                                    serialName,
                                    name+"($count)",
                                ).execute()
                                // A non-2xx retry throws, while a 2xx retry with a null body emits
                                // nothing.
                                if (callWhenErrorTerminalResponse.isSuccessful) { // true if code is 200-299
                                    callWhenErrorTerminalResponse.body()?.let{retryResponse->
                                        emit(retryResponse.toDomain())
                                    }
                                }else {
                                    throw Exception("NetworkCall error")
                                }
                            }

                        }
                } else {
                    emit(it.toDomain())
                }

            }

            } else {
                throw Exception("NetworkCall error")
            }
        }
    }

    override suspend fun updateDevice(
        serialName: String,
        name: String,
        macAddress: String?,
        smartCard: String?
    ): Flow<BaseResponseApi> {
        return flow {
            // The update URL is the configured base URL plus the UpdateTerminal path, and only the
            // serial and name go into the request.
            val call = devicesApi.updateDevice(
                clientConfigurationProvider.baseUrl + "RTEFacade/UpdateTerminal",
                serialName,
                name
            ).execute()
            if (call.isSuccessful) { // true if code is 200-299
                call.body()?.let {

                    emit(it.toDomain())
                }
            } else {
                // Non-2xx responses surface as an exception in the collector rather than as an
                // emitted value.
                throw Exception("NetworkCall error")
            }
        }
    }
}
