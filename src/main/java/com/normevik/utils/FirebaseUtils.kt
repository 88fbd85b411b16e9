/*
 * Logs a Firebase Analytics event tagged with the household id and a fixed app name. It logs only
 * when the client configuration enables analytics and a non-empty token is stored.
 */
package com.normevik.utils

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.FirebaseEvent
import com.galnevex.common.domain.FirebaseInterface
import com.galnevex.common.domain.PreferenceService

class FirebaseUtils(
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val preferenceService: PreferenceService,
    private val context: Context
) : FirebaseInterface {

    /**
     * Obtained once, when this object is constructed.
     */
    private val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)


    override fun sendHouseholdAndApp(event: FirebaseEvent) {
        if (!clientConfigurationProvider.firebaseAnalytics) {
            return
        }

        val token: String? = preferenceService.getPreference(PreferenceService.TOKEN)
        // With no stored token, the event is dropped silently.
        if (!token.isNullOrEmpty()) {
            val bundle = Bundle().apply {
                // Stored as null in the bundle if the preference has no value.
                putString("householdID", preferenceService.getPreference(PreferenceService.IDACCOUNT))
                putString("app", "GTD")
            }
            mFirebaseAnalytics.logEvent(event.value, bundle)
        }
    }
}
