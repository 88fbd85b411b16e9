/*
 * Runs a login request and, only when its status is "SUCCESS", performs the post-login setup
 * before passing the login on; any other status is emitted unchanged. On success, the credentials
 * and device id are saved, then four requests (device registration, compass login, household,
 * bouquet) are combined and their results written to preferences. After that, cached channels are
 * cleared and the original login is emitted. The TOKEN preference is read with a non-null
 * assertion, so a missing token makes the success branch throw.
 */
package com.galnevex.network.guigo.usecase

import android.os.Build
import android.util.Log

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.Login
import com.galnevex.network.cloud.DoLoginUseCase
import com.galnevex.network.cloud.domain.LoginFilter
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.DeviceRepository
import com.galnevex.network.cloud.repository.LoginRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

class DoLoginUseCaseImpl(
    private val loginRepository: LoginRepository,
    private val devicesRepository: DeviceRepository,
    private val preferenceService: PreferenceService,
    private val channelRepository: ChannelRepository,
    private val clientConfigurationProvider: ClientConfigurationProvider
): DoLoginUseCase() {

    override suspend fun execute(params: LoginFilter): Flow<Login> {
        // flatMapConcat handles each emitted login in turn, starting the next one's inner flow
        // only after the previous one completes.
        return loginRepository.doLoginLook(params.username, params.password).flatMapConcat { login ->
            if (login.response.status != "SUCCESS") {
                flowOf(login)
            } else {
                saveUserPass(params.username, params.password)
                // The device id is saved as CURRENT_DEVICE before the device is posted.
                val idDevice = clientConfigurationProvider.secureId
                val serialNumber = clientConfigurationProvider.serialNumber
                preferenceService.savePreference(PreferenceService.CURRENT_DEVICE, idDevice)

                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                // For manufacturer "Acme", model "X1" and id "abc", the name is "Acme-X1_abc".
                val deviceName = "$manufacturer-$model" + "_" + idDevice

                // The notification token keeps its default value
                val flowDevice = devicesRepository.postDevice(idDevice,
                    deviceName,
                    preferenceService.getPreference(PreferenceService.TOKEN)!!,
                    smartCard = serialNumber)
                val flowLCompass = loginRepository.doLoginCompass(preferenceService.getPreference(PreferenceService.TOKEN)!!)
                val flowHousehold = loginRepository.getHouseHold(preferenceService.getPreference(PreferenceService.TOKEN)!!)
                val flowBouquet = loginRepository.getUserBouquet()

                // combine waits until all four flows have emitted once, then reruns the block
                // whenever any of them emits again, repeating the preference writes and the
                // channel removal.
                combine(
                    flowDevice,
                    flowLCompass,
                    flowHousehold,
                    flowBouquet
                ) { deviceResponse, compassToken, household, bouquetResponse ->
                    preferenceService.savePreference(PreferenceService.TOKEN_COMPASS, compassToken ?: "")
                    preferenceService.savePreference(PreferenceService.IDACCOUNT, household.id.toString())

                    preferenceService.savePreference(PreferenceService.HOUSEHOLD_EXTERNAL_ID, household.externalId.toString())
                    preferenceService.savePreference(PreferenceService.PARENTAL_PIN, household.parentalPin)
                    preferenceService.savePreference(PreferenceService.ACCOUNT_NAME, household.username)
                    preferenceService.savePreference(PreferenceService.ACCOUNT_TYPE, household.type)

                    // Only this exact status and message pair sets the flag, and nothing here
                    // resets it to false.
                    if (deviceResponse.response.status == "FAILURE" && deviceResponse.response.msg == "Max terminals per household exceeded")
                        preferenceService.savePreference(PreferenceService.MAX_DEVICES_REACHED, true)

                    Log.d("REQUESTS_PERFORMANCE", "REQUESTS_PERFORMANCE DoLoginUseCaseImpl removeAll channels")
                    channelRepository.removeAllChannels()
                    // The emitted value is the original login, not any of the combined responses.
                    login
                }
            }
        }
    }

    private fun saveUserPass(user: String, password: String){
        preferenceService.savePreference(PreferenceService.USERNAME, user )
        preferenceService.savePreference(PreferenceService.PASSWORD, password)
    }
}
