package com.galnevex.core.usecases

import com.galnevex.common.domain.device.DeviceResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.LoginRepository
import kotlinx.coroutines.flow.Flow

/**
 * Registers this device for the household; the response tells whether the device limit is
 * reached.
 */
class PostDevicesBranUseCase(
    private val loginRepository: LoginRepository
) : FlowUseCase<DeviceResponse, Unit>() {

    override suspend fun execute(params: Unit): Flow<DeviceResponse> = loginRepository.postDevicesBran()
}
