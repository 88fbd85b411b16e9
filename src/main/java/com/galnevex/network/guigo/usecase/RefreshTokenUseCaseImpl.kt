/*
 * Refreshes the stored login session. It reads the saved credentials and tokens from
 * PreferenceService and logs in again through LoginRepository. It saves the new identity token,
 * reloads subscriptions and, when a compass token was stored before, refreshes that token too.
 * Tokens gathered in a local map are emitted once as a RefreshTokenResponse after every check
 * passes. Failures are thrown into the collector as TokenNotFoundException, RefreshFailedException
 * or UserTypeChangedException. Preferences are read again after the saves, so the final checks see
 * the updated values.
 */
package com.galnevex.network.guigo.usecase

import android.util.Log

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.UserStatusValidator
import com.galnevex.common.domain.login.Login
import com.galnevex.common.domain.login.UserStatus
import com.galnevex.common.domain.login.refreshLogin.RefreshTokenResponse
import com.galnevex.common.domain.login.refreshLogin.exception.RefreshFailedException
import com.galnevex.common.domain.login.refreshLogin.exception.TokenNotFoundException
import com.galnevex.common.domain.login.refreshLogin.exception.UserTypeChangedException
import com.galnevex.network.cloud.DoRefreshTokenUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.LoginRepository
import com.galnevex.network.cloud.repository.ProfileRepository
import com.galnevex.network.cloud.repository.SubscriptionsRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

import org.koin.core.component.KoinComponent

class RefreshTokenUseCaseImpl(
    private val profilesRepository: ProfileRepository,
    private val loginRepository: LoginRepository,
    private val preferenceService: PreferenceService,
    private val userStatusValidator: UserStatusValidator,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val channelRepository: ChannelRepository,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : DoRefreshTokenUseCase(), KoinComponent {
    companion object {
        /**
         * Keys of the emitted token map; the identity entry is written with the same literal text.
         */
        private const val IDENTITY = "identity"
        private const val COMPASS_IDENTITY = "compass-identity"
    }

    override suspend fun execute(params: Unit): Flow<RefreshTokenResponse> = flow {
        var login: Login
        val tokens: HashMap<String, String> = hashMapOf()
        preferenceService.getUserStatus()

        val savedToken = preferenceService.getPreference(PreferenceService.TOKEN)
        val compassToken = preferenceService.getPreference(PreferenceService.TOKEN_COMPASS)
        val profileDomain = preferenceService.getProfileDomain()
        val username = preferenceService.getPreference(PreferenceService.USERNAME) ?: ""
        val password = preferenceService.getPreference(PreferenceService.PASSWORD) ?: ""

        // Either check stops the flow before any network call is made.
        if (savedToken.isNullOrEmpty()) throw TokenNotFoundException()
        if (username.isEmpty() || password.isEmpty()) throw TokenNotFoundException()

        // The custom login path sends no serial number; both paths take only the first emitted
        // Login.
        login = if(clientConfigurationProvider.hasCustomLogin())
            loginRepository.doRefreshLoginLook(username, password).first()
        else loginRepository.doRefreshLogin(
            username,
            password,
            clientConfigurationProvider.serialNumber
        ).first()

        if (!login.response.isSuccess) throw RefreshFailedException()

        // A message such as "identity=abc" stores "abc"; replace removes every "identity="
        // occurrence, not only a prefix.
        if (login.response.msg.contains("identity=")) {
            tokens["identity"] = login.response.msg.replace("identity=","")
            preferenceService.savePreference(PreferenceService.TOKEN, tokens[IDENTITY])
        }

        // Collecting with no action only runs the subscriptions flow to completion for its side
        // effects.
        subscriptionsRepository.getSubscriptions().collect()

        // The compass token is only refreshed when one was stored before
        if (!compassToken.isNullOrEmpty()) {
            // Any upstream error becomes RefreshFailedException; an empty flow makes first() throw
            // NoSuchElementException instead.
            val compassIdentity = loginRepository.doLoginCompass().catch {
                throw RefreshFailedException()
            }.first()
            tokens[COMPASS_IDENTITY] = compassIdentity
            preferenceService.savePreference(PreferenceService.TOKEN_COMPASS, tokens[COMPASS_IDENTITY])

            profileDomain?.let { profileDomain ->
                val api = profilesRepository.setProfile(profileDomain).catch {}.firstOrNull()
                if (api != null && api.response.isSuccess) {
                    // Takes the text after the first "=", so "x=abc" gives "abc"; with no "=" the
                    // index becomes 0 and the whole message is kept.
                    val newCompass =
                        api.response.msg.substring(api.response.msg.indexOf("=") + 1)
                    if (newCompass.isNotEmpty()) {
                        // Only the emitted map changes here; the saved preference keeps the value
                        // written above.
                        tokens[COMPASS_IDENTITY] = newCompass
                    }
                }
            }
        }

        // These are read again so the checks below see the values saved during this run, or the
        // old ones if nothing was saved.
        val newToken = preferenceService.getPreference(PreferenceService.TOKEN)
        val newCompassToken = preferenceService.getPreference(PreferenceService.TOKEN_COMPASS)

        // The token must be present, and the compass token too when one was stored before.
        if (newToken.isNullOrEmpty() || (!compassToken.isNullOrEmpty() && newCompassToken.isNullOrEmpty())) throw TokenNotFoundException()
        if(tokens.isEmpty()) throw TokenNotFoundException()

        Log.d("REQUESTS_PERFORMANCE", "REQUESTS_PERFORMANCE RefreshTokenUseCaseImpl removeAll channels subscribed" )
        channelRepository.removeAllChannelsSubscribed()

        // Status is checked only after channels are removed, so those removals happen even when
        // this throws.
        if (preferenceService.getUserStatus() == UserStatus.Limited) throw UserTypeChangedException()
        emit(RefreshTokenResponse(tokens))
    }
}
