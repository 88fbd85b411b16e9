package io.intercom.android.sdk

import android.app.Application

/**
 * Stand-in for the Intercom SDK (served, but its AAR brings Compose and AndroidX core 1.8, which
 * the API-29 framework resources can't link). Intercom is an outside support-chat service and is
 * not rebuilt: initialize() keeps the app's key and id and contacts nothing.
 */
class Intercom private constructor(val apiKey: String, val appId: String) {
    companion object {
        private var client: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            client = Intercom(apiKey, appId)
        }
    }
}
