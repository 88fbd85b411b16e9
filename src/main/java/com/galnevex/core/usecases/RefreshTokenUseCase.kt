/*
 * Returns the login repository's postDevicesBran flow unchanged; the Unit parameter carries no
 * input and the flow yields a device response.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.device.DeviceResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.LoginRepository
import kotlinx.coroutines.flow.Flow

class RefreshTokenUseCase(private val apiService: LoginRepository) :
    FlowUseCase<DeviceResponse, Unit>() {
    override suspend fun execute(params: Unit): Flow<DeviceResponse> =
        apiService.postDevicesBran()
}
