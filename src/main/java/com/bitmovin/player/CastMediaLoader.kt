/*
 * Loads the configured first source onto a cast receiver through the session's RemoteMediaClient,
 * and sends that source's subtitle tracks as addSubtitle messages once the messaging service
 * reports SourceLoadedEvent. At most one load request is tracked at a time, through pendingResult
 * and the contentId it targets. A repeated request for the same content is ignored, a request for
 * different content cancels the outstanding one, and both fields are cleared when a load completes
 * without being cancelled.
 */
package com.bitmovin.player

import com.bitmovin.player.api.event.data.SourceLoadedEvent
import com.bitmovin.player.cast.BitmovinCastManager
import com.bitmovin.player.cast.CastMediaFactory
import com.bitmovin.player.cast.data.EventForwardingData
import com.bitmovin.player.cast.data.event.CastEventMapping
import com.bitmovin.player.config.RemoteControlConfiguration
import com.bitmovin.player.config.media.TimelineReferencePoint
import com.bitmovin.player.config.track.SubtitleTrack
import com.bitmovin.player.core.cast.CastMessagingService
import com.bitmovin.player.core.config.ConfigService
import com.bitmovin.player.util.secondsToMilliseconds
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import org.json.JSONObject

internal class CastMediaLoader(
    private val castMessagingService: CastMessagingService,
    private val configurationService: ConfigService,
) {
    private var pendingResult: PendingResult<RemoteMediaClient.MediaChannelResult>? = null
    private var contentId: String? = null
    /**
     * Replaced on every loadMedia call that finds a source item, even when no session is
     * connected, and read later by onSourceLoaded.
     */
    private var subtitleTracks: List<SubtitleTrack> = emptyList()

    init {
        subscribeToSourceLoaded()
    }

    fun initialize() {
        registerSourceLoadedCallback()
    }

    private fun registerSourceLoadedCallback() {
        // Removing the handler before adding it keeps repeated initialize calls from stacking
        // registrations, as long as off matches this handler reference.
        castMessagingService.off(::onSourceLoaded)
        castMessagingService.on(SourceLoadedEvent::class, ::onSourceLoaded)
    }

    private fun subscribeToSourceLoaded() {
        castMessagingService.on(SourceLoadedEvent::class, ::onSourceLoaded)
    }

    private fun sendSubtitleTracks() {
        for (subtitleTrack in subtitleTracks) {
            castMessagingService.sendMessage("addSubtitle", subtitleTrack)
        }
    }

    private fun buildCustomData(): JSONObject {
        return toJsonObject(EventForwardingData(CastEventMapping.eventTypes.keys.toTypedArray()))
    }

    fun loadMedia(
        session: CastSession?,
        autoplay: Boolean,
        playbackRate: Double,
        startOffsetInSeconds: Double,
        startOffsetReferencePoint: TimelineReferencePoint?,
        forceReload: Boolean = false,
    ) {
        // loadMedia silently does nothing without a source configuration or a first source item.
        val playerConfiguration = configurationService.getSourceConfiguration() ?: return
        val sourceItem = playerConfiguration.firstSourceItem ?: return
        val remoteControlConfig =
            configurationService.getPlayerConfiguration().remoteControlConfiguration ?: RemoteControlConfiguration()

        val mediaFactory = CastMediaFactory(sourceItem, remoteControlConfig)
        subtitleTracks = sourceItem.subtitleTracks.toList()

        // The factory and the subtitle list are prepared before this check, so subtitles are
        // captured even when there is no connected session.
        if (session == null || !session.isConnected) return

        val targetVersion = BitmovinCastManager.getInstance().googleCastReceiverVersion
        // An outstanding load for the same content ID means this request is already in flight;
        // otherwise the stale load is cancelled before a new one starts.
        pendingResult?.let {
            if (mediaFactory.matchesContentId(targetVersion, contentId)) return
            // content ID no longer matches player config, cancel load
            it.cancel()
        }

        pendingResult = null
        contentId = null

        val mediaClient = session.remoteMediaClient
        val mediaInfo = mediaClient?.mediaInfo
        // Null media info counts as no match, so a load goes ahead; forceReload also forces a load
        // when the receiver already shows matching content.
        val matchesUrl = mediaInfo
            ?.let { !forceReload && mediaFactory.matchesContentId(targetVersion, it.contentId) } ?: false
        if (mediaClient == null || matchesUrl) return

        val mediaToLoad = mediaFactory.createMediaInfo(targetVersion, startOffsetInSeconds, startOffsetReferencePoint)
        // Stored so a later loadMedia can compare against this request while it is pending.
        contentId = mediaToLoad.contentId

        val loadData = MediaLoadRequestData.Builder().apply {
            setMediaInfo(mediaToLoad)
            setPlaybackRate(playbackRate)
            setAutoplay(autoplay)
            setCustomData(buildCustomData())
        }

        // an offset relative to the start is passed as the initial playback position
        if (startOffsetReferencePoint == TimelineReferencePoint.START) {
            // For example, a START offset of 30 s is passed in milliseconds; other reference
            // points only reach the receiver through createMediaInfo.
            loadData.setCurrentTime(secondsToMilliseconds(startOffsetInSeconds))
        }

        pendingResult = mediaClient.load(loadData.build()).also { pendingResult ->
            pendingResult.setResultCallback(::onLoadResult)
        }
    }

    private fun onSourceLoaded(event: SourceLoadedEvent) {
        sendSubtitleTracks()
    }

    private fun onLoadResult(result: RemoteMediaClient.MediaChannelResult) {
        // The only cancel in this class happens in loadMedia, which has already reset or replaced
        // these fields, so a cancelled result must not clear them.
        if (result.status.isCanceled) return

        contentId = null
        pendingResult = null
    }
}
