/*
 * Registers the current device with the backend. It reads the secure id and serial number from the
 * client configuration, stores the id as the current device preference, builds a model label and
 * posts it with the saved token.
 */
package com.galnevex.core.usecases

import android.os.Build
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DeviceRepository
import kotlinx.coroutines.flow.Flow

class PostDeviceUseCase(
    private val devicesRepository: DeviceRepository,
    private val preferenceService: PreferenceService,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : FlowUseCase<BaseResponseApi?, Unit>() {

    override suspend fun execute(params: Unit): Flow<BaseResponseApi?> {
        val uniqueId = clientConfigurationProvider.secureId
        val serialNumber = clientConfigurationProvider.serialNumber
        // This is saved before the token check, so it stays stored even if the next line throws.
        preferenceService.savePreference(PreferenceService.CURRENT_DEVICE, uniqueId)
        // For example, manufacturer Acme, model X1 and id abc give Acme-X1_abc.
        val model = "${Build.MANUFACTURER}-${Build.MODEL}_${uniqueId}"
        // This throws when no token has been saved, so it must run after a token exists.
        val token = preferenceService.getPreference(PreferenceService.TOKEN)!!
        // The fourth parameter keeps its default value
        return devicesRepository.postDevice(uniqueId, model, token, smartCard = serialNumber)
    }
}
