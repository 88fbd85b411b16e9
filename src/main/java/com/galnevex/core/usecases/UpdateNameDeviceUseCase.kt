/*
 * Picks between updating and posting a device using the updating flag. Both calls get the same
 * serial, name, token and smart-card fields, and the repository's response flow is returned as is.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.device.UpdateNameDeviceParams
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DeviceRepository
import kotlinx.coroutines.flow.Flow

class UpdateNameDeviceUseCase(
    private val apiService: DeviceRepository
): FlowUseCase<BaseResponseApi, UpdateNameDeviceParams>() {
    override suspend fun execute(params: UpdateNameDeviceParams): Flow<BaseResponseApi> {
        // Both branches map params.device to serialName and params.newName to name. Only the
        // repository method differs.
        return if(params.updating) {
            apiService.updateDevice(
                serialName = params.device,
                name = params.newName,
                token = params.token,
                smartCard = params.smartCard
            )
        } else{
            apiService.postDevice(
                serialName = params.device,
                name = params.newName,
                token = params.token,
                smartCard = params.smartCard
            )
        }
    }
}
