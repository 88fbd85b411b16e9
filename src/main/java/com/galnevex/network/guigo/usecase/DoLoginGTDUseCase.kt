/*
 * Runs the full login sequence as a Flow of Login results. A first login call decides the path:
 * any status other than "SUCCESS" is emitted as is. On success, four follow-up flows are combined:
 * device registration, the compass token, household data and bouquet validity. Their outcome is
 * written back into the same login response object before it is emitted. Stored preferences are
 * shared state: the token is read from them, and account data is written to them only after all
 * checks pass.
 */
package com.galnevex.network.guigo.usecase

import android.os.Build
import android.util.Log
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.CreateProfileParams
import com.galnevex.common.domain.login.Login
import com.galnevex.network.cloud.DoLoginUseCase
import com.galnevex.network.cloud.domain.LoginFilter
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.DeviceRepository
import com.galnevex.network.cloud.repository.LoginRepository
import com.galnevex.network.cloud.repository.ProfileRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

/**
 * Login use case that chains the first login call with device, household and bouquet checks.
 */
class DoLoginGTDUseCase(
    private val loginRepository: LoginRepository,
    private val devicesRepository: DeviceRepository,
    private val preferenceService: PreferenceService,
    private val channelRepository: ChannelRepository,
    private val profileRepository: ProfileRepository,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : DoLoginUseCase() {

    @ExperimentalCoroutinesApi
    @FlowPreview
    override suspend fun execute(params: LoginFilter): Flow<Login> {
        // flatMapConcat handles each login emission in turn, waiting for one inner flow to finish
        // before starting the next.
        return loginRepository.doLogin(
            username = params.username,
            password = params.password,
            serialNumber = clientConfigurationProvider.serialNumber,
        ).flatMapConcat { loginResponse ->
            when (loginResponse.response.status) {
                "SUCCESS" -> {
                    // Username and password are stored as soon as the status is "SUCCESS", so they
                    // stay stored even if a later check sets a failure status.
                    saveUserPass(username = params.username, password = params.password)
                    val secureId = clientConfigurationProvider.secureId
                    val serialNumber = clientConfigurationProvider.serialNumber
                    preferenceService.savePreference(PreferenceService.CURRENT_DEVICE, secureId)
                    // For manufacturer "Acme", model "X1" and secureId "abc", the device title
                    // becomes "Acme-X1_abc".
                    val deviceTitle = "${Build.MANUFACTURER}-${Build.MODEL}_$secureId"
                    // The TOKEN preference is read with !! here and for compass and household, so
                    // a missing token throws NullPointerException before combine starts.
                    val devices = devicesRepository.postDevice(
                        serialName = secureId,
                        name = deviceTitle,
                        token = preferenceService.getPreference(PreferenceService.TOKEN)!!,
                        smartCard = serialNumber
                    )
                    val token = preferenceService.getPreference(PreferenceService.TOKEN)!!
                    val compass = loginRepository.doLoginCompass(
                        token = token
                    )
                    val household = loginRepository.getHouseHold(
                        token = preferenceService.getPreference(PreferenceService.TOKEN)!!
                    )
                    val userBouquet = loginRepository.getUserBouquet()
                    // combine emits only after all four flows have emitted once, then again
                    // whenever any of them emits, re-running the checks with the latest values.
                    combine(
                        devices,
                        compass,
                        household,
                        userBouquet
                    ) { deviceApi, compassToken, householdId, existValidBouquet ->
                        if (!deviceApi.response.isSuccess) {
                            loginResponse.response.status = "FAILURE"
                            loginResponse.response.msg = deviceApi.response.msg

                        } else if (!existValidBouquet) {
                            loginResponse.response.status = "FAILURE-BOUQUET"
                        } else if (!(householdId.enabled ?: "").equals(other = "enabled", ignoreCase = true)) {
                            loginResponse.response.status = "FAILURE-HOUSEHOLD-DISABLED"
                        } else if (!(householdId.status ?: "").equals(other = "active", ignoreCase = true)) {
                            loginResponse.response.status = "FAILURE-HOUSEHOLD-INACTIVE"
                        } else {
                            // Account data is saved only on this branch, where every check passed;
                            // a null compass token is saved as "".
                            preferenceService.savePreference(PreferenceService.TOKEN_COMPASS, compassToken ?: "")
                            preferenceService.savePreference(PreferenceService.IDACCOUNT, "${householdId.id}")
                            preferenceService.savePreference(PreferenceService.PARENTAL_PIN, householdId.parentalPin)
                            preferenceService.savePreference(PreferenceService.HOUSEHOLD_EXTERNAL_ID, "${householdId.externalId}")
                            preferenceService.savePreference(PreferenceService.ACCOUNT_NAME, householdId.username)
                            preferenceService.savePreference(PreferenceService.ACCOUNT_TYPE, householdId.type)
                            Log.d("REQUESTS_PERFORMANCE", "REQUESTS_PERFORMANCE DoLoginGTDUseCase removeAll channels")
                            // Cached channels are cleared before the profile step.
                            channelRepository.removeAllChannels()
                            // Create a default profile when the account has none yet
                            profileRepository.getProfilesList().distinctUntilChanged().collect {
                                if (it.isEmpty()) profileRepository.createProfile(
                                    CreateProfileParams("Robot", "ADMIN", "Normal", "", "0000")
                                ).collect()
                            }
                        }
                        // The same loginResponse object is returned on every branch, changed in
                        // place, so callers read the outcome from its status.
                        loginResponse
                    }
                }

                else -> {
                    // Non-success responses are passed through without any follow-up calls.
                    flowOf(loginResponse)
                }
            }
        }
    }

    /**
     * Saves the credentials under the USERNAME and PASSWORD keys exactly as entered.
     */
    private fun saveUserPass(username: String, password: String) {
        preferenceService.savePreference(PreferenceService.USERNAME, username)
        preferenceService.savePreference(PreferenceService.PASSWORD, password)
    }
}
