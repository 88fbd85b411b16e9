/*
 * Extends the VOPlayer-based player so that each load also installs an error hook, enables one
 * custom playback mode and tags the session with analytics metadata. load hands the source to the
 * superclass first, then registers the error listener on the inherited player and applies the
 * custom mode, and last passes the VOPlayer from bindPlayer() to sendAnalytics. The network-error
 * callback is the shared state here: addOnErrorNetworkListener stores it and the error listener
 * reads it later. Preference and client configuration values are read each time metadata is sent,
 * not cached.
 */
package com.normevik.players

import android.content.Context
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.telvanex.voplayer.VOPlayer
import java.util.HashMap
import timber.log.Timber

/**
 * Custom player to support custom metadata
 */
class GtdVOPlayerImpl(
    context: Context,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val preferenceService: PreferenceService
) : VOPlayerImplementation(context) {

    /**
     * The superclass load runs before anything else, so the listener, custom mode and metadata are
     * applied after its work in the same call, and if it throws, none of them are.
     */
    override fun load(
        url: String,
        title: String?,
        token: String?,
        bookmark: Long?,
        timeShift: Boolean,
        channelId: String?,
        contentId: String?,
        serverUrl: String?
    ) {
        super.load(url, title, token, bookmark, timeShift, channelId, contentId, serverUrl)
        val customParams = mutableMapOf<String, Any>()
        // Runs on every load, so the error listener is installed again each time a source is
        // loaded.
        addListeners()

        // The same key and value are set again inside sendAnalytics, there on the VOPlayer
        // returned by bindPlayer().
        customParams["TemporaryRedirectAsPermanent"] = 1

        // A player without the custom mode feature throws UnsupportedOperationException; this is
        // only logged, so load still goes on to send analytics.
        try {
            player.run { setCustomMode(customParams) }
        } catch (e: UnsupportedOperationException) {
            Timber.e("Custom mode feature not available")
        }
        sendAnalytics(bindPlayer(), title, channelId, contentId)
    }

    /**
     * Being lateinit, reading this before addOnErrorNetworkListener has been called throws
     * UninitializedPropertyAccessException, so the callback must be registered before a matching
     * error can arrive.
     */
    private lateinit var  networkErrorListener:()->Unit

    private fun addListeners() {

        // Error 4000 with extra 4020 is reported to the network error listener
        player.setOnErrorListener { player, what, extra ->
            if (what == 4000 && extra == 4020){
                // Only the exact pair what 4000 with extra 4020 reaches the callback; for example,
                // what 4000 with any other extra is not forwarded.
                networkErrorListener()
            }
            // Returns true for every error, whether it was forwarded or not.
            true
        }

    }

    override fun addOnErrorNetworkListener(unit: () -> Unit) {

        // Each call replaces the stored callback, so only the most recently registered one is
        // invoked.
        networkErrorListener = unit

    }

    /**
     * All metadata calls share one try block, so an IllegalStateException from any of them stops
     * the rest; for example, a failure on CONTENT_ID leaves CONTENT_NAME, CHANNEL_ID, CHANNEL_NAME
     * and OPERATOR_NAME unset.
     */
    private fun sendAnalytics(voPlayer: VOPlayer, title: String?, channelId: String?, contentId: String?) {
        val customParams = HashMap<String, Any>().apply { put("TemporaryRedirectAsPermanent", 1)}

        try {
            voPlayer.setCustomMode(customParams)
        } catch (e: UnsupportedOperationException) {
            Timber.e("Custom mode feature not available")
        }
        try {
            voPlayer.setAnalyticsMetadata("APPLICATION_NAME", "app.gtd.mobile")
            voPlayer.setAnalyticsMetadata("APPLICATION_VERSION", "1.0.29")
            voPlayer.setAnalyticsMetadata(
                "ACCOUNT_ID",
                preferenceService.getPreference(PreferenceService.IDACCOUNT, "")
            )
            Timber.d("voPlayer setAnalyticsMetadata APPLICATION_NAME = app.gtd.mobile")
            Timber.d("voPlayer setAnalyticsMetadata APPLICATION_VERSION = 1.0.29")
            Timber.d("voPlayer setAnalyticsMetadata ACCOUNT_ID = ${preferenceService.getPreference(PreferenceService.IDACCOUNT, "")}")

            // If getProfileDomain() returns null, the safe call yields null and toString() turns
            // it into the text "null", so PROFILE_ID is never sent as a Kotlin null.
            voPlayer.setAnalyticsMetadata(
                "PROFILE_ID",
                preferenceService.getProfileDomain()?.id.toString()
            )
            Timber.d("voPlayer setAnalyticsMetadata PROFILE_ID = ${preferenceService.getProfileDomain()?.id.toString()}")
            voPlayer.setAnalyticsMetadata("CONTENT_ID", contentId)
            // ifEmpty picks the name: a title of "News" is sent as is, an empty title is replaced
            // by channelId, and a null title sends null because the safe call skips ifEmpty.
            voPlayer.setAnalyticsMetadata("CONTENT_NAME", title?.ifEmpty { channelId })
            Timber.d("voPlayer setAnalyticsMetadata CONTENT_ID = $contentId")
            Timber.d("voPlayer setAnalyticsMetadata CONTENT_NAME = ${title?.ifEmpty { channelId }}")
            voPlayer.setAnalyticsMetadata("CHANNEL_ID", channelId)
            Timber.d("voPlayer setAnalyticsMetadata CHANNEL_ID = $channelId")
            voPlayer.setAnalyticsMetadata("CHANNEL_NAME", channelId)
            Timber.d("voPlayer setAnalyticsMetadata CHANNEL_NAME = $channelId")
            // The flavour is upper-cased before sending, so a flavour of "demo" is sent as "DEMO".
            voPlayer.setAnalyticsMetadata(
                "OPERATOR_NAME",
                clientConfigurationProvider.flavour.uppercase()
            )
            Timber.d("voPlayer setAnalyticsMetadata OPERATOR_NAME = ${clientConfigurationProvider.flavour.uppercase()}")
        } catch (e: IllegalStateException) {
            Timber.e("setAnalyticsMetadata IllegalStateException")
        }
    }
}
