/*
 * Hands the device id straight to deleteDevice on the device repository and returns its
 * UnregisterTerminal flow, so the result of the unregistration is read from that value, not from
 * this class.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.terminal.UnregisterTerminal
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DeviceRepository
import kotlinx.coroutines.flow.Flow

/**
 * Unregisters the device with the given id from the household.
 */
class DeleteDevicesUseCase(
    private val deviceRepository: DeviceRepository
) : FlowUseCase<UnregisterTerminal, String>() {

    override suspend fun execute(params: String): Flow<UnregisterTerminal> = deviceRepository.deleteDevice(params)
}
