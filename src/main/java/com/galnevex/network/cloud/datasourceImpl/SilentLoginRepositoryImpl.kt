/*
 * Runs a silent login using the device's MAC address and serial number. On each successful
 * emission it saves the household's account data to preferences and clears the cached channels
 * before passing the login on. Because onEach finishes these steps before emitting, a collector
 * sees the login only after preferences are saved, and a failing step ends the flow instead.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.Login
import com.galnevex.common.domain.login.SilentAuthenticationParams
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.LoginRepository
import com.galnevex.network.cloud.repository.SilentLoginRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class SilentLoginRepositoryImpl(
    private val loginRepository: LoginRepository,
    private val preferenceService: PreferenceService,
    private val channelRepository: ChannelRepository
) : SilentLoginRepository {

    /**
     * A successful login stores the household, and the channels cached for the last user are
     * dropped. The token itself comes with the login's cookies.
     */
    override suspend fun doSilentLogin(params: SilentAuthenticationParams): Flow<Login> =
        loginRepository.doSilentAuthentication(params.macAddress, params.serialNumber).onEach { login ->
            if (login.response.isSuccess) {
                // first() takes only the household's first emission; if it fails, no preference is
                // written and the channels stay cached.
                val household = loginRepository.getHouseHold().first()
                preferenceService.savePreference(PreferenceService.IDACCOUNT, household.id.toString())
                preferenceService.savePreference(PreferenceService.HOUSEHOLD_EXTERNAL_ID, household.externalId.toString())
                // A missing PIN or account type is saved as an empty string rather than skipped.
                preferenceService.savePreference(PreferenceService.PARENTAL_PIN, household.parentalPin.orEmpty())
                preferenceService.savePreference(PreferenceService.ACCOUNT_NAME, household.username)
                preferenceService.savePreference(PreferenceService.ACCOUNT_TYPE, household.type.orEmpty())
                // Runs last, so channels are dropped only once all account data has been saved.
                channelRepository.removeAllChannels()
            }
        }
}
