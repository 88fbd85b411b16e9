/*
 * Inspects the body text of every response to react to session problems. An activation marker in
 * the body triggers a validate-account broadcast. Invalid-credential markers on non-login
 * endpoints for a valid user trigger a blocking token refresh, after which the request is retried
 * with fresh cookies. A user-type change during refresh also retries, then broadcasts; any other
 * refresh error wipes all preferences and returns to main when compass is enabled. Whichever
 * response is current at the end, original or retried, is returned.
 */
package com.galnevex.network.guigo.interceptor

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.login.refreshLogin.exception.UserTypeChangedException
import com.galnevex.network.cloud.DoRefreshTokenUseCase
import com.galnevex.network.cloud.interceptor.AuthInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AuthInterceptorImpl(
    private val preferenceService: PreferenceService,
    private val provideBroadcast: ProvideBroadcast,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : AuthInterceptor, KoinComponent {
    companion object {
        private val INVALID_MESSAGES = listOf("INVALID_ERROR_CODE", "INVALID_CREDENTIALS", "NOT_AUTHENTICATED")
        private val NOT_AUTHENTICATED_ENDPOINTS = listOf("compass/Login", "RTEFacade/Login")
    }

    /**
     * Resolved lazily from Koin on first use rather than passed in through the constructor.
     */
    private val getRefreshTokenUseCase: DoRefreshTokenUseCase by inject()

    @Suppress("LABEL_NAME_CLASH")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var response: Response = chain.proceed(request)
        // peekBody copies the whole body, so the original response can still be read by the caller
        // or closed before a retry.
        val bodyRaw: String = response.peekBody(Long.MAX_VALUE).string()
        val userStatus = preferenceService.getUserStatus()


        if (bodyRaw.contains("NON_OPERATOR_NOT_ACTIVATED")) {
            provideBroadcast.goToValidateAccount()
        }

        if (INVALID_MESSAGES.any { bodyRaw.contains(it) }) {
            // Login endpoints are excluded, so failed login calls are returned as they are instead
            // of starting a refresh.
            if (NOT_AUTHENTICATED_ENDPOINTS.none { request.url.toString().contains(it) } &&
                    userStatus.isValidUser()) {

                val newRequest: Request.Builder = request.newBuilder()

                // runBlocking holds the OkHttp thread until the refresh finishes, so the
                // callbacks' reassignment of response is already done when the method returns.
                runBlocking {
                    getRefreshTokenUseCase(
                        params = Unit,
                        onSuccess = {
                            newRequest.removeHeader("Cookie")
                            val identity = "identity="+ preferenceService.getPreference(PreferenceService.TOKEN)
                            newRequest.addHeader("Cookie", identity)

                            preferenceService.getPreference(PreferenceService.TOKEN_COMPASS)?.let { identity ->
                                newRequest.addHeader("Cookie", "compass-identity=$identity")
                            }
                            response.close()
                            response = chain.proceed(newRequest.build())
                        }, onExceptionError = { error ->
                            when (error) {
                                is UserTypeChangedException -> {
                                    // The tokens are read again here, and the Cookie header is
                                    // rebuilt from them the same way as on success.
                                    newRequest.removeHeader("Cookie")
                                    val identity = "identity="+preferenceService.getPreference(PreferenceService.TOKEN)
                                    newRequest.addHeader("Cookie", identity)

                                    val compassIdentity =
                                        preferenceService.getPreference(PreferenceService.TOKEN_COMPASS)
                                    if (compassIdentity != null) {
                                        newRequest.addHeader("Cookie", "compass-identity=$compassIdentity")
                                    }


                                    // The previous response is closed before proceed is called a
                                    // second time, so its body and connection are released.
                                    response.close()
                                    response = chain.proceed(newRequest.build())
                                    // The broadcast is sent only after the retried response is in
                                    // place.
                                    provideBroadcast.userTypeChanged()
                                }
                                else -> {
                                    // Without compass enabled, the original failed response is
                                    // returned and stored data is kept.
                                    if (clientConfigurationProvider.hasClientCompassEnabled()) {
                                        removePreferences()
                                    }
                                }
                            }
                        })
                }
            }
        }

        return response
    }

    /**
     * Clears every stored preference, tokens included, then sends the app back to the main screen.
     */
    private fun removePreferences() {
        preferenceService.removeAll()
        provideBroadcast.goToMain()
    }
}
