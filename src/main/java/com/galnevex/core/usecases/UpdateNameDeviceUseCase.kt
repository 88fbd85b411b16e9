package com.galnevex.core.usecases

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.device.UpdateNameDeviceParams
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DeviceRepository
import kotlinx.coroutines.flow.Flow

class UpdateNameDeviceUseCase(
    private val apiService: DeviceRepository
): FlowUseCase<UpdateNameDeviceParams, BaseResponseApi>() {
    override suspend fun execute(params: UpdateNameDeviceParams): Flow<BaseResponseApi> {
        // updating chooses updateDevice over postDevice. Both get the same device, name, token and
        // smart card, so only the call differs.
        return if(params.updating) {
            apiService.updateDevice(
                devId = params.device,
                name = params.newName,
                Authorization = params.token,
                smartCard = params.smartCard
            )
        } else{
            apiService.postDevice(
                devId = params.device,
                name = params.newName,
                Authorization = params.token,
                smartCard = params.smartCard
            )
        }
    }
}
