/*
 * Maps the app's support-chat interface onto the Intercom SDK's shared client: configureIntercom
 * logs the user in under cspId, the show and hide calls set the launcher's visibility, and
 * logoutIntercom ends the session.
 */
package com.normevik.utils

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.IntercomInterface
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

/**
 * The support chat through Intercom, which App initialises. Nothing happens while the client
 * configuration turns Intercom off.
 */
class IntercomUtils(private val configurationProvider: ClientConfigurationProvider) : IntercomInterface {

    override fun configureIntercom(cspId: String, username: String?) {
        // The flag is read on every call rather than kept, so each call follows the configuration
        // as it stands at that moment.
        if (!configurationProvider.intercomEnabled) return
        val registration = Registration.create().withUserId(cspId)
        // A null username registers the user by id alone; otherwise the name goes along as a user
        // attribute.
        username?.let { registration.withUserAttributes(UserAttributes.Builder().withName(it).build()) }
        Intercom.client().loginIdentifiedUser(registration)
    }

    override fun showIntercom() {
        if (configurationProvider.intercomEnabled) Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE)
    }

    override fun hideIntercom() {
        if (configurationProvider.intercomEnabled) Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
    }

    override fun logoutIntercom() {
        if (configurationProvider.intercomEnabled) Intercom.client().logout()
    }
}
