/*
 * Adapts a player created with a default PlayerConfiguration so that its playback events reach a
 * set of AdPlayerCallback objects. Every listener is registered once in init, and each one turns a
 * player event into calls on all registered callbacks. Two flags carry state between events:
 * firstPlay decides which play overload is called, and playbackEnded makes sure ended() fires only
 * once per loaded source. loadSource is the entry point: it announces the source to the callbacks,
 * starts loading it and re-arms firstPlay.
 */
package com.bitmovin.player

import android.content.Context
import com.bitmovin.player.api.event.data.ErrorEvent
import com.bitmovin.player.api.event.data.PausedEvent
import com.bitmovin.player.api.event.data.PlayEvent
import com.bitmovin.player.api.event.data.PlaybackFinishedEvent
import com.bitmovin.player.api.event.data.PlayingEvent
import com.bitmovin.player.api.event.data.SourceLoadEvent
import com.bitmovin.player.api.event.data.SourceLoadedEvent
import com.bitmovin.player.api.event.data.SourceUnloadedEvent
import com.bitmovin.player.api.event.listener.OnErrorListener
import com.bitmovin.player.api.event.listener.OnPausedListener
import com.bitmovin.player.api.event.listener.OnPlayListener
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener
import com.bitmovin.player.api.event.listener.OnPlayingListener
import com.bitmovin.player.api.event.listener.OnSourceLoadListener
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.config.media.ProgressiveSource
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.services.ads.AdPlayerCallback

/**
 * BitmovinPlayer that forwards playback events to registered ad player callbacks.
 */
class CallbackBitmovinPlayer(context: Context) : BitmovinPlayer(context, PlayerConfiguration(), false) {

    /**
     * A HashSet, so registering the same callback twice still gives it one notification per event,
     * and iteration order is not defined.
     */
    private val adPlayerCallbacks = HashSet<AdPlayerCallback>()
    private var firstPlay = true
    private var playbackEnded = false

    private val playingListener = OnPlayingListener { event -> onPlaying(event) }
    private val playListener = OnPlayListener { event -> onPlay(event) }
    private val playbackFinishedListener = OnPlaybackFinishedListener { event ->
        onPlaybackFinished(event)
    }
    private val sourceUnloadedListener = OnSourceUnloadedListener { event -> onSourceUnloaded(event) }
    private val sourceLoadListener = OnSourceLoadListener { event -> onSourceLoad(event) }
    private val sourceLoadedListener = OnSourceLoadedListener { event -> onSourceLoaded(event) }
    private val pausedListener = OnPausedListener { event -> onPaused(event) }
    private val errorListener = OnErrorListener { event -> onError(event) }

    /**
     * Receives the callback set together with getters for the player's current time and duration,
     * and is registered in init as an event listener like the others.
     */
    private val timeChangedListener = AdQuartileTracker(
        adPlayerCallbacks,
        this::getCurrentTime,
        this::getDuration
    )

    fun addAdPlayerCallback(videoAdPlayerCallback: AdPlayerCallback) {
        adPlayerCallbacks.add(videoAdPlayerCallback)
    }

    fun removeAdPlayerCallback(videoAdPlayerCallback: AdPlayerCallback) {
        adPlayerCallbacks.remove(videoAdPlayerCallback)
    }

    /**
     * Property initializers run in declaration order before this block, so every listener and the
     * callback set already exist when they are registered here.
     */
    init {
        addEventListener(errorListener)
        addEventListener(pausedListener)
        addEventListener(playListener)
        addEventListener(playingListener)
        addEventListener(playbackFinishedListener)
        addEventListener(sourceUnloadedListener)
        addEventListener(sourceLoadedListener)
        addEventListener(timeChangedListener)
        addEventListener(sourceLoadListener)
    }

    private fun onPlaying(event: PlayingEvent) {
        adPlayerCallbacks.forEach { callback ->
            callback.playing(event.time)
        }
    }

    private fun onPaused(event: PausedEvent) {
        adPlayerCallbacks.forEach { callback ->
            callback.paused(event.time)
        }
    }

    /**
     * The first play event after construction or after loadSource calls play() with no time; later
     * ones, such as resuming after a pause at 12.5 s, call play(12.5).
     */
    private fun onPlay(event: PlayEvent) {
        adPlayerCallbacks.forEach { callback ->
            if (firstPlay) {
                callback.play()
            } else {
                callback.play(event.time)
            }
        }
        // This is cleared only after every callback has been notified, so all callbacks see the
        // same overload for one event.
        firstPlay = false
    }

    private fun onPlaybackFinished(event: PlaybackFinishedEvent) {
        // A finished event and an unloaded event can both occur for one source, and this shared
        // flag lets only the first of them report ended().
        if (playbackEnded) {
            return
        }
        playbackEnded = true
        adPlayerCallbacks.forEach { callback ->
            callback.ended()
        }
    }

    private fun onSourceUnloaded(event: SourceUnloadedEvent) {
        if (playbackEnded) {
            return
        }
        playbackEnded = true
        adPlayerCallbacks.forEach { callback ->
            callback.ended()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSourceLoad(event: SourceLoadEvent) {
        // Resetting here, on the load event, re-arms ended() for the next source.
        playbackEnded = false
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSourceLoaded(event: SourceLoadedEvent) {
        adPlayerCallbacks.forEach { callback ->
            callback.sourceLoaded()
        }
    }

    private fun dispatchError() {
        adPlayerCallbacks.forEach { callback ->
            callback.error()
        }
    }

    private fun onError(event: ErrorEvent) {
        dispatchError()
    }

    fun loadSource(url: String) {
        val sourceItem = try {
            SourceItem(url)
        } catch (e: IllegalArgumentException) {
            SourceItem(ProgressiveSource(url))
        }
        // Callbacks receive the same SourceItem that is handed to load, and they receive it before
        // loading starts.
        adPlayerCallbacks.forEach { callback ->
            callback.loadSource(sourceItem)
        }
        load(sourceItem)
        firstPlay = true
    }

    fun dispatchAdStop() {
        adPlayerCallbacks.forEach { callback ->
            callback.stop()
        }
    }
}
