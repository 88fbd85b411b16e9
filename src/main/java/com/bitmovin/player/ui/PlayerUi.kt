/*
 * Shared helpers for a player UI layer: a lazily created SLF4J logger, two lists of listener
 * classes, helpers that turn an event object or a listener class into the same "onX" string, and a
 * URL check. The event and listener name helpers produce matching names, so an event can be paired
 * with its listener type by string. The lists and logger are internal to the module, and only
 * isValidUrl is public. The only state is the lazy logger, which is created once and never
 * replaced.
 */
package com.bitmovin.player.ui

import android.webkit.URLUtil
import com.bitmovin.player.api.event.data.BitmovinPlayerEvent
import com.bitmovin.player.api.event.listener.EventListener
import com.bitmovin.player.api.event.listener.OnAdClickedListener
import com.bitmovin.player.api.event.listener.OnAdErrorListener
import com.bitmovin.player.api.event.listener.OnAdFinishedListener
import com.bitmovin.player.api.event.listener.OnAdScheduledListener
import com.bitmovin.player.api.event.listener.OnAdSkippedListener
import com.bitmovin.player.api.event.listener.OnAdStartedListener
import com.bitmovin.player.api.event.listener.OnAudioAddedListener
import com.bitmovin.player.api.event.listener.OnAudioChangedListener
import com.bitmovin.player.api.event.listener.OnAudioDownloadQualityChangedListener
import com.bitmovin.player.api.event.listener.OnAudioPlaybackQualityChangedListener
import com.bitmovin.player.api.event.listener.OnAudioQualityChangedListener
import com.bitmovin.player.api.event.listener.OnAudioRemovedListener
import com.bitmovin.player.api.event.listener.OnCastAvailableListener
import com.bitmovin.player.api.event.listener.OnCastPausedListener
import com.bitmovin.player.api.event.listener.OnCastPlaybackFinishedListener
import com.bitmovin.player.api.event.listener.OnCastPlayingListener
import com.bitmovin.player.api.event.listener.OnCastStartListener
import com.bitmovin.player.api.event.listener.OnCastTimeUpdatedListener
import com.bitmovin.player.api.event.listener.OnCueEnterListener
import com.bitmovin.player.api.event.listener.OnCueExitListener
import com.bitmovin.player.api.event.listener.OnDvrWindowExceededListener
import com.bitmovin.player.api.event.listener.OnErrorListener
import com.bitmovin.player.api.event.listener.OnFullscreenEnterListener
import com.bitmovin.player.api.event.listener.OnFullscreenExitListener
import com.bitmovin.player.api.event.listener.OnMutedListener
import com.bitmovin.player.api.event.listener.OnPausedListener
import com.bitmovin.player.api.event.listener.OnPictureInPictureAvailabilityChangedListener
import com.bitmovin.player.api.event.listener.OnPlayListener
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener
import com.bitmovin.player.api.event.listener.OnPlayingListener
import com.bitmovin.player.api.event.listener.OnReadyListener
import com.bitmovin.player.api.event.listener.OnSeekListener
import com.bitmovin.player.api.event.listener.OnSeekedListener
import com.bitmovin.player.api.event.listener.OnSourceLoadListener
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener
import com.bitmovin.player.api.event.listener.OnStallEndedListener
import com.bitmovin.player.api.event.listener.OnStallStartedListener
import com.bitmovin.player.api.event.listener.OnSubtitleAddedListener
import com.bitmovin.player.api.event.listener.OnSubtitleChangedListener
import com.bitmovin.player.api.event.listener.OnSubtitleRemovedListener
import com.bitmovin.player.api.event.listener.OnTimeChangedListener
import com.bitmovin.player.api.event.listener.OnTimeShiftListener
import com.bitmovin.player.api.event.listener.OnTimeShiftedListener
import com.bitmovin.player.api.event.listener.OnUnmutedListener
import com.bitmovin.player.api.event.listener.OnVRStereoChangedListener
import com.bitmovin.player.api.event.listener.OnVRViewingDirectionChangeListener
import com.bitmovin.player.api.event.listener.OnVRViewingDirectionChangedListener
import com.bitmovin.player.api.event.listener.OnVideoDownloadQualityChangedListener
import com.bitmovin.player.api.event.listener.OnVideoPlaybackQualityChangedListener
import com.bitmovin.player.api.event.listener.OnVideoQualityChangedListener
import com.bitmovin.player.ui.event.listener.OnFullscreenDisabledListener
import com.bitmovin.player.ui.event.listener.OnFullscreenEnabledListener
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.reflect.KClass

/**
 * Kotlin's default lazy is synchronized, so the logger is built once, on the first read of logger,
 * even when several threads read it at the same time, and never when the file is loaded.
 */
private val loggerLazy: Lazy<Logger> = lazy { LoggerFactory.getLogger("PlayerUi") }

/**
 * Listener types tied to fullscreen and picture-in-picture state, kept as a list separate from
 * playerEventListenerClasses; the element type admits any EventListener subtype whose event
 * extends BitmovinPlayerEvent.
 */
internal val uiEventListenerClasses: List<KClass<out EventListener<out BitmovinPlayerEvent>>> =
    listOf(
        OnFullscreenEnabledListener::class,
        OnFullscreenDisabledListener::class,
        OnPictureInPictureAvailabilityChangedListener::class,
        OnFullscreenEnterListener::class,
        OnFullscreenExitListener::class
    )

/**
 * Listener types for playback, stalls, seeking, casting, cues, sources, time shift, mute,
 * subtitles, ads, audio and video quality, VR and readiness. This is a plain list with no sorting
 * or deduplication, so a type added twice would be seen twice by any code that iterates it.
 */
internal val playerEventListenerClasses: List<KClass<out EventListener<out BitmovinPlayerEvent>>> =
    listOf(
        OnPlayListener::class,
        OnPausedListener::class,
        OnStallStartedListener::class,
        OnStallEndedListener::class,
        OnPlaybackFinishedListener::class,
        OnSeekListener::class,
        OnSeekedListener::class,
        OnTimeChangedListener::class,
        OnCastStartListener::class,
        OnCastTimeUpdatedListener::class,
        OnCastAvailableListener::class,
        OnCastPausedListener::class,
        OnCastPlayingListener::class,
        OnCastPlaybackFinishedListener::class,
        OnErrorListener::class,
        OnCueEnterListener::class,
        OnCueExitListener::class,
        OnSourceLoadListener::class,
        OnSourceLoadedListener::class,
        OnSourceUnloadedListener::class,
        OnTimeShiftedListener::class,
        OnTimeShiftListener::class,
        OnDvrWindowExceededListener::class,
        OnMutedListener::class,
        OnUnmutedListener::class,
        OnSubtitleAddedListener::class,
        OnSubtitleChangedListener::class,
        OnSubtitleRemovedListener::class,
        OnAdStartedListener::class,
        OnAudioAddedListener::class,
        OnAdSkippedListener::class,
        OnAdErrorListener::class,
        OnAdFinishedListener::class,
        OnAdClickedListener::class,
        OnAdScheduledListener::class,
        OnVideoDownloadQualityChangedListener::class,
        OnVideoPlaybackQualityChangedListener::class,
        OnVideoQualityChangedListener::class,
        OnAudioQualityChangedListener::class,
        OnAudioDownloadQualityChangedListener::class,
        OnAudioPlaybackQualityChangedListener::class,
        OnAudioChangedListener::class,
        OnAudioRemovedListener::class,
        OnVRStereoChangedListener::class,
        OnVRViewingDirectionChangedListener::class,
        OnVRViewingDirectionChangeListener::class,
        OnReadyListener::class,
        OnPlayingListener::class
    )

/**
 * This getter has no backing field, so every read goes through loggerLazy: the first read creates
 * the logger named PlayerUi, and later reads return that same instance.
 */
internal val logger: Logger
    get() = loggerLazy.value

/**
 * Builds a callback name from the event's runtime class by removing every occurrence of Event from
 * its simple name and adding an on prefix, so a PlayEvent gives onPlay. The !! throws a
 * NullPointerException for classes without a simple name, such as anonymous objects.
 */
private fun <T : BitmovinPlayerEvent> getEventName(event: T): String =
    "on${event::class.simpleName!!.replace("Event", "")}"

/**
 * Lowercases the first character of the listener's simple name, then removes every occurrence of
 * Listener: OnPlayListener becomes onPlayListener and then onPlay, the same string getEventName
 * gives for a PlayEvent. A null simple name throws on the !!, and an empty one would throw in
 * first().
 */
private fun <T : KClass<out EventListener<*>>> getEventListenerMethodName(kc: T) =
    "${kc.simpleName!!.first().lowercaseChar()}${
        kc.simpleName!!.substring(1)
    }".replace("Listener", "")

/**
 * Delegates straight to Android's URLUtil.isValidUrl on the receiver exactly as given, with no
 * trimming or other normalisation first.
 */
fun String.isValidUrl(): Boolean = URLUtil.isValidUrl(this)
