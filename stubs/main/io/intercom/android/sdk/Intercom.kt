package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

/**
 * Stand-in for the Intercom SDK (served, but its AAR brings Compose and AndroidX core 1.8, which
 * the API-29 framework resources can't link). Intercom is an outside support-chat service and is
 * not rebuilt: initialize() keeps the app's key and id and contacts nothing; the client keeps the
 * logged-in user and whether the chat launcher shows.
 */
class Intercom private constructor(val apiKey: String, val appId: String) {

    enum class Visibility { VISIBLE, GONE }

    private var user: Registration? = null
    private var launcherVisibility = Visibility.GONE

    fun loginIdentifiedUser(registration: Registration) {
        user = registration
    }

    fun setLauncherVisibility(visibility: Visibility) {
        launcherVisibility = visibility
    }

    fun logout() {
        user = null
        launcherVisibility = Visibility.GONE
    }

    companion object {
        private var client: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            client = Intercom(apiKey, appId)
        }

        @JvmStatic
        fun client(): Intercom = client ?: throw IllegalStateException("Intercom.initialize has not been called")
    }
}
