/*
 * Signs in from a login token: the identity comes from the JWT passed in or, when the argument is
 * empty, from the web login cookie, and is saved as TOKEN. With it, the code registers this
 * device, runs the compass login, caches the household's account fields in preferences, fetches
 * the user bouquet and clears stored channels. TOKEN must be saved first, because later steps read
 * it back with !!. Every step runs inside execute, and the returned flow only reports the outcome.
 */
package com.galnevex.core.usecases

import android.os.Build
import android.util.Log
import com.auth0.android.jwt.JWT
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.Household
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.CookiesWebRepository
import com.galnevex.network.cloud.repository.DeviceRepository
import com.galnevex.network.cloud.repository.LoginRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf

class SetLoginCookieUseCase(
    private val cookiesWebRepository: CookiesWebRepository,
    private val loginRepository: LoginRepository,
    private val devicesRepository: DeviceRepository,
    private val preferenceService: PreferenceService,
    private val channelRepository: ChannelRepository,
    private val clientConfigurationProvider: ClientConfigurationProvider,
) : FlowUseCase<Boolean, String>() {

    override suspend fun execute(params: String): Flow<Boolean> {
        // A missing identity claim makes asString return null, which becomes an empty string and
        // is rejected below; a malformed token makes the JWT constructor throw.
        val identity = if (params.isEmpty()) {
            cookiesWebRepository.getLoginTokenFromCookie()
        } else {
            JWT(params).getClaim("identity").asString() ?: ""
        }
        // Stops before any preference is written, so a failed lookup leaves stored state
        // untouched.
        if (identity.isNullOrEmpty()) return flowOf(false)
        preferenceService.savePreference(PreferenceService.TOKEN, identity)
        val secureId: String = clientConfigurationProvider.secureId
        val serial: String? = clientConfigurationProvider.serialNumber
        preferenceService.savePreference(
            PreferenceService.CURRENT_DEVICE,
            secureId
        )
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // For manufacturer Acme, model X1 and secureId abc9, this gives Acme-X1_abc9.
        val deviceName = "$manufacturer-$model" + "_" + secureId
        // collect waits for the registration to finish, and an error from it ends execute by
        // throwing.
        devicesRepository
            .postDevice(
                serialName = secureId,
                name = deviceName,
                token = preferenceService.getPreference(PreferenceService.TOKEN)!!,
                smartCard = serial
            )
            .collect()

        // The compass token is kept under TOKEN_COMPASS, as the credentials login does; TOKEN keeps
        // the identity, and getHouseHold below uses it.
        loginRepository.doLoginCompass(
            preferenceService.getPreference(PreferenceService.TOKEN)!!
        ).collect {
            preferenceService.savePreference(PreferenceService.TOKEN_COMPASS, it)
        }

        // Each emitted household overwrites the same keys, so the last one wins.
        loginRepository.getHouseHold(
            preferenceService.getPreference(PreferenceService.TOKEN)!!
        ).collect { household: Household ->
            preferenceService.savePreference(
                PreferenceService.IDACCOUNT,
                household.id.toString(),
            )
            preferenceService.savePreference(
                PreferenceService.HOUSEHOLD_EXTERNAL_ID,
                household.externalId.toString(),
            )
            preferenceService.savePreference(
                PreferenceService.PARENTAL_PIN,
                household.parentalPin,
            )
            preferenceService.savePreference(
                PreferenceService.ACCOUNT_NAME,
                household.username,
            )
            // A null type is stored as an empty string.
            preferenceService.savePreference(
                PreferenceService.ACCOUNT_TYPE,
                household.type.orEmpty(),
            )
            preferenceService.savePreference(
                PreferenceService.USERNAME,
                household.username
            )
        }
        loginRepository
            .getUserBouquet()
            .collect()

        Log.d("REQUESTS_PERFORMANCE", "REQUESTS_PERFORMANCE SetLoginCookieUseCase removeAll channels")
        channelRepository.removeAllChannels()
        // Reached only after all requests above have completed.
        return flowOf(true)
    }
}
