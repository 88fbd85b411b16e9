/*
 * Implements the public player API as a facade over injected services, with an ExoPlayer instance
 * doing the actual media work. Most queries and commands are forwarded unchanged. Playback state,
 * times, buffer lengths and play/pause are routed to the optional ad player whenever it reports an
 * active ad, and to the content services otherwise. Source lifecycle is tracked by two flags:
 * sourceLoaded marks a media source handed to ExoPlayer, and sourceReady marks a completed setup.
 * setup runs once from the initializer, and again whenever a caller passes a new configuration.
 * loadSourceItem builds the media source, configures ExoPlayer and the track selector, then emits
 * the load events.
 */
package com.bitmovin.player

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder
import android.view.ViewGroup

import com.bitmovin.player.api.BufferApi
import com.bitmovin.player.api.LowLatencyApi
import com.bitmovin.player.api.PlayerAPI
import com.bitmovin.player.api.VrApi
import com.bitmovin.player.api.event.data.SourceLoadEvent
import com.bitmovin.player.api.event.data.SourceLoadedEvent
import com.bitmovin.player.api.event.data.SourceUnloadedEvent
import com.bitmovin.player.api.event.data.WarningEvent
import com.bitmovin.player.config.AdaptationConfiguration
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.config.Thumbnail
import com.bitmovin.player.config.advertising.AdItem
import com.bitmovin.player.config.live.LowLatencySynchronizationConfiguration
import com.bitmovin.player.config.media.SourceConfiguration
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.config.quality.AudioQuality
import com.bitmovin.player.config.track.AudioTrack
import com.bitmovin.player.config.track.SubtitleTrack
import com.bitmovin.player.config.track.SubtitleTrackController
import com.bitmovin.player.config.vr.Vector3
import com.bitmovin.player.config.vr.ViewingDirection
import com.bitmovin.player.media.source.MediaSourceConfig
import com.bitmovin.player.core.ad.AdPlayer
import com.bitmovin.player.core.config.ConfigService
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.time.TimeService
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.buffer.BufferService
import com.bitmovin.player.core.subtitle.CaptionService
import com.bitmovin.player.core.thumbnail.ThumbnailService
import com.bitmovin.player.core.audio.AudioService
import com.bitmovin.player.core.quality.video.VideoQualityService
import com.bitmovin.player.core.quality.audio.AudioQualityService
import com.bitmovin.player.core.vr.VrService
import com.bitmovin.player.core.drm.DrmService
import com.bitmovin.player.core.quality.video.FrameRateService
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.media.trackselection.TrackSelector
import com.bitmovin.player.media.bandwidth.BandwidthMeter
import com.bitmovin.player.media.source.MediaSourceFactory
import com.bitmovin.player.media.ExoPlayer
import com.bitmovin.player.util.DeviceUtil
import com.bitmovin.player.vr.VrRenderer
import com.bitmovin.player.vr.orientation.OrientationProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.util.Util

/**
 * Construction runs setup with the current configuration, so any source item in it is loaded
 * before the constructor returns. When adPlayer is null, isAd is false, ad-related calls do
 * nothing, and the private ad getters fall back to 0, 0.0 or false.
 */
internal class PlayerImpl(
    private val context: Context,
    private val eventEmitter: EventEmitter,
    private val configService: ConfigService,
    private val deficiencyService: DeficiencyService,
    private val timeService: TimeService,
    private val playbackService: PlaybackService,
    private val bufferService: BufferService,
    private val captionService: CaptionService,
    private val thumbnailService: ThumbnailService,
    private val audioService: AudioService,
    private val videoQualityService: VideoQualityService,
    private val audioQualityService: AudioQualityService,
    private val vrService: VrService,
    private val adPlayer: AdPlayer?,
    private val drmService: DrmService,
    private val frameRateService: FrameRateService,
    private val bufferApi: BufferApi,
    private val lowLatencyApi: LowLatencyApi,
    private val vrApi: VrApi,
    private val trackSelector: TrackSelector,
    private val bandwidthMeter: BandwidthMeter,
    private val bitmovinMediaSourceFactory: MediaSourceFactory,
    private val drmSessionManagerHolder: DrmSessionManagerHolder,
    private val exoPlayer: ExoPlayer
) : PlayerAPI {

    /**
     * Specifies whether an internal SourceItem has been loaded.
     */
    private var sourceLoaded = false

    /**
     * Specifies whether the player has been set up.
     * Needed to determine whether the source state needs to be reset on a new setup.
     */
    private var sourceReady = false

    /**
     * Holds the last renderer passed in, null included, although only a non-null renderer is
     * forwarded to vrService.
     */
    private var vrRenderer: VrRenderer? = null
    /**
     * Fallback returned by gyroscopicOrientationProvider when vrService reports none;
     * touchProvider does the same for touch input.
     */
    private var gyroscopicProvider: OrientationProvider? = null
    private var touchProvider: OrientationProvider? = null

    /**
     * Kept here as well as being forwarded to the ad player on every setAdViewGroup call.
     */
    private var adViewGroup: ViewGroup? = null

    /**
     * Exceptions from setup, such as a PlayerErrorEvent from a failed source load, propagate out
     * of the constructor.
     */
    init {
        setup(configService.config)
    }

    /**
     * Loads a playback item.
     * @param sourceItem the source item to be loaded.
     */
    @Throws(PlayerErrorEvent::class)
    private fun loadSourceItem(sourceItem: SourceItem) {
        // Rebuffering is allowed unless the adaptation configuration disables it
        val allowRebuffering = configService.config.adaptationConfiguration?.isAllowRebuffering ?: true
        // Example: with no adaptation configuration the elvis falls back, so the config is built
        // with rebuffering allowed (true).
        val mediaSourceConfig = MediaSourceConfig(allowRebuffering)

        val mediaSource =
            try {
                // If creation fails, ExoPlayer, the track selector and the load events are left
                // untouched.
                bitmovinMediaSourceFactory.create(sourceItem, bandwidthMeter, mediaSourceConfig)
            } catch (e: Exception) {
                print(e)
                logger.debug("could not create media source", e)
                // Clearing the flag means the next setup skips resetSourceState and does not
                // unload.
                sourceReady = false
                throw PlayerErrorEvent(createErrorEvent(e, deficiencyService))
            }

        // ExoPlayer receives the same config object before the track selector is configured and
        // the source is set.
        exoPlayer.setMediaSourceConfig(mediaSourceConfig)

        // Runs before setMediaSource, so the bitrate cap, audio/subtitle preferences and tunneling
        // are in place when ExoPlayer receives the source.
        configureTrackSelector()

        try {
            exoPlayer.setMediaSource(mediaSource)

            // Set only after setMediaSource returns without throwing, so a failure here leaves the
            // flag as it was.
            sourceLoaded = true

            // Both events fire back to back, in this order, after the source has been handed over.
            eventEmitter.emit(SourceLoadEvent(sourceItem))
            eventEmitter.emit(SourceLoadedEvent(sourceItem))
        } catch (e: Exception) {
            logger.debug("could not prepare video source", e)
            sourceReady = false
            throw PlayerErrorEvent(createErrorEvent(e, deficiencyService))
        }
    }

    /**
     * The ad-side getters here default to 0.0, 0 or false when there is no ad player; the public
     * getters reach them only while isAd is true.
     */
    private val adAudioBufferLength get() = adPlayer?.audioBufferLength ?: 0.0

    private val adVideoBufferLength get() = adPlayer?.videoBufferLength ?: 0.0

    private val adVolume get() = adPlayer?.volume ?: 0

    private val playerAudioBufferLength get() = bufferService.audioBufferLength

    private val playerVideoBufferLength get() = bufferService.videoBufferLength

    private val playerVolume get() = playbackService.volume

    private val isAdMuted get() = adPlayer?.isMuted ?: false

    private val isAdPaused get() = adPlayer?.isPaused ?: false

    private val isAdPlaying get() = adPlayer?.isPlaying ?: false

    private val isPlayerMuted get() = playbackService.isMuted

    private val isPlayerPaused get() = playbackService.isPaused

    private val isPlayerPlaying get() = playbackService.isPlaying

    private fun pauseAd() {
        adPlayer?.pause()
    }

    private fun pausePlayer() {
        playbackService.pause()
    }

    private fun playAd() {
        adPlayer?.play()
    }

    private fun playPlayer() {
        playbackService.play()
    }

    /**
     * Unloads only when a source is loaded, so SourceUnloadedEvent is not emitted for an empty
     * player; sourceReady is cleared in both cases.
     */
    private fun resetSourceState() {
        if (sourceLoaded) {
            unload()
        }

        sourceReady = false
    }

    /**
     * The track is registered first, then its own controller is returned, which may be null.
     */
    override fun addSubtitle(track: SubtitleTrack): SubtitleTrackController? {
        captionService.addSubtitle(track)
        return track.controller
    }

    /**
     * DRM sessions are released first and ExoPlayer last, after the ad player, DRM service and
     * frame-rate service have been stopped. Nothing here resets sourceLoaded or sourceReady.
     */
    override fun destroy() {
        drmSessionManagerHolder.releaseSessions()
        adPlayer?.stop()
        drmService.stop()
        frameRateService.stop()
        releasePlayer(exoPlayer)
    }

    override fun disableGyroscope() {
        vrService.disableGyroscope()
    }

    override fun disableTouchControl() {
        vrService.disableTouchControl()
    }

    override fun enableGyroscope() {
        vrService.enableGyroscope()
    }

    override fun enableTouchControl() {
        vrService.enableTouchControl()
    }

    override val audio: AudioTrack get() = audioService.audio

    /**
     * Reports the ad's buffer while an ad plays, otherwise the content buffer; videoBufferLength
     * follows the same rule.
     */
    override val audioBufferLength: Double
        get() = if (isAd) {
            adAudioBufferLength
        } else {
            playerAudioBufferLength
        }

    override val audioQuality: AudioQuality get() = audioQualityService.audioQuality

    /**
     * A null list from the service becomes an empty array, so callers never see null; the next
     * three getters do the same.
     */
    override val availableAudio get() = audioService.availableAudio ?: arrayOf()

    override val availableAudioQualities get() = audioQualityService.availableAudioQualities ?: arrayOf()

    override val availableSubtitles get() = captionService.availableSubtitles ?: arrayOf()

    override val availableVideoQualities get() = videoQualityService.availableVideoQualities ?: arrayOf()

    override val buffer get() = bufferApi

    override val catchupConfiguration get() = lowLatencyApi.catchupConfiguration

    override val config get() = configService.config

    /**
     * While an ad is active this reports the ad player's position and duration instead of the
     * content timeline.
     */
    override val currentTime
        get() = if (isAd) {
            adPlayer?.currentTime ?: 0.0
        } else {
            timeService.currentTime
        }

    override val currentVideoFrameRate
        get() = frameRateService.currentVideoFrameRate

    override val droppedVideoFrames
        get() = playbackService.droppedVideoFrames

    override val duration
        get() = if (isAd) {
            adPlayer?.duration ?: 0.0
        } else {
            timeService.duration
        }

    override val fallbackConfiguration get() = lowLatencyApi.fallbackConfiguration

    /**
     * The service's own provider wins; the locally stored one is used only when the service
     * returns null.
     */
    override val gyroscopicOrientationProvider get() =
        vrService.gyroscopicOrientationProvider ?: gyroscopicProvider

    override val latency get() = lowLatencyApi.latency

    override val lowLatency get() = lowLatencyApi

    override val maxTimeShift get() = timeService.maxTimeShift

    override val playbackAudioData get() = audioQualityService.playbackAudioData

    override val playbackSpeed get() = playbackService.playbackSpeed

    override val playbackVideoData get() = videoQualityService.playbackVideoData

    override val subtitle get() = captionService.subtitle

    override val targetLatency get() = lowLatencyApi.targetLatency

    override fun getThumbnail(time: Double): Thumbnail? {
        return thumbnailService.getThumbnail(time)
    }

    override val timeShift get() = timeService.timeShift

    override val touchOrientationProvider get() = vrService.touchOrientationProvider ?: touchProvider

    override val videoBufferLength
        get() = if (isAd) {
            adVideoBufferLength
        } else {
            playerVideoBufferLength
        }

    override val videoQuality get() = videoQualityService.videoQuality

    override val viewingDirection get() = vrService.viewingDirection

    override val viewingDirectionChangeEventInterval get() = vrService.viewingDirectionChangeEventInterval

    override val viewingDirectionChangeThreshold get() = vrService.viewingDirectionChangeThreshold

    override val volume
        get() = if (isAd) {
            adVolume
        } else {
            playerVolume
        }

    override fun getVr() = vrApi

    /**
     * This flag drives every ad/content branch in this class, and it is always false without an ad
     * player.
     */
    override val isAd get() = adPlayer?.isAd ?: false

    override val isGyroscopeEnabled get() = vrService.isGyroscopeEnabled

    override val isLive get() = playbackService.isLive

    /**
     * Mute state is read from one side only, even though mute and unmute act on both.
     */
    override val isMuted
        get() = if (isAd) {
            isAdMuted
        } else {
            isPlayerMuted
        }

    override val isPaused
        get() = if (isAd) {
            isAdPaused
        } else {
            isPlayerPaused
        }

    override val isPlaying
        get() = if (isAd) {
            isAdPlaying
        } else {
            isPlayerPlaying
        }

    override val isStalled get() = playbackService.isStalled

    override val isStereo get() = vrService.isStereo

    override val isTouchControlEnabled get() = vrService.isTouchControlEnabled

    /**
     * Loads a playback item.
     * @param sourceConfig the source configuration to be loaded.
     */
    @Deprecated(message = "Use load(SourceItem) instead")
    @Throws(PlayerErrorEvent::class)
    override fun load(sourceConfig: SourceConfiguration) {
        // Any loaded source is unloaded first, so the event order is SourceUnloaded, then
        // SourceLoad and SourceLoaded.
        if (sourceLoaded) {
            unload()
        }
        // Only the first source item is loaded. If there is none, the player is left unloaded and
        // no error is raised.
        sourceConfig.firstSourceItem?.let { loadSourceItem(it) }
    }

    override fun moveViewingDirection(direction: Vector3) {
        vrService.moveViewingDirection(direction)
    }

    /**
     * Both content and ad player are muted, so the state holds across ad/content switches.
     */
    override fun mute() {
        playbackService.mute()
        adPlayer?.mute()
    }

    /**
     * Calls play only while an ad is active.
     */
    fun playIfAd() {
        // Without an active ad this does nothing, so content playback is never started from here.
        if (isAd) play()
    }

    /**
     * Only one side is paused: the ad while isAd is true, otherwise the content.
     */
    override fun pause() {
        if (isAd) {
            pauseAd()
        } else {
            pausePlayer()
        }
    }

    override fun play() {
        if (isAd) {
            playAd()
        } else {
            playPlayer()
        }
    }

    override fun preload() {
        bufferService.preload()
    }

    override fun removeSubtitle(trackId: String) {
        captionService.removeSubtitle(trackId)
    }

    override fun scheduleAd(adItem: AdItem) {
        adPlayer?.scheduleAd(adItem)
    }

    /**
     * Seek requests are dropped while an ad is active; no event or error is raised.
     */
    override fun seek(time: Double) {
        // during ad play, we ignore seek request and just return
        if (isAd) return

        // otherwise we proceed to playback service because we are now in player mode
        playbackService.seek(time)
    }

    override fun setAdViewGroup(viewGroup: ViewGroup?) {
        adViewGroup = viewGroup
        adPlayer?.setAdViewGroup(viewGroup)
    }

    override fun setAudio(id: String?) {
        audioService.setAudio(id)
    }

    override fun setAudioQuality(id: String?) {
        audioQualityService.setAudioQuality(id)
    }

    override fun setCatchupConfiguration(catchupConfiguration: LowLatencySynchronizationConfiguration?) {
        lowLatencyApi.catchupConfiguration = catchupConfiguration
    }

    override fun setFallbackConfiguration(fallbackConfiguration: LowLatencySynchronizationConfiguration?) {
        lowLatencyApi.fallbackConfiguration = fallbackConfiguration
    }

    /**
     * Stored locally and in the service, so the getter can fall back to the local copy if the
     * service returns null.
     */
    override fun setGyroscopicOrientationProvider(provider: OrientationProvider?) {
        gyroscopicProvider = provider
        vrService.gyroscopicOrientationProvider = provider
    }

    override fun setMaxSelectableVideoBitrate(maxSelectableVideoBitrate: Int) {
        // Builds on the current parameters, so tunneling and other selector settings survive a
        // bitrate change.
        trackSelector.setParameters(
            trackSelector.buildUponParameters().apply { setMaxVideoBitrate(maxSelectableVideoBitrate) }
        )
    }

    override fun setPlaybackSpeed(speed: Float) {
        playbackService.playbackSpeed = speed
    }

    override fun setStereo(stereo: Boolean) {
        vrService.isStereo = stereo
    }

    override fun setSubtitle(id: String?) {
        captionService.setSubtitle(id)
    }

    override fun setSurface(surface: Surface?) {
        exoPlayer.setSurface(surface)
    }

    override fun setTargetLatency(targetLatency: Double) {
        lowLatencyApi.targetLatency = targetLatency
    }

    override fun setTouchOrientationProvider(provider: OrientationProvider?) {
        touchProvider = provider
        vrService.touchOrientationProvider = provider
    }

    override fun setVideoQuality(id: String?) {
        videoQualityService.setVideoQuality(id)
    }

    override fun setViewingDirection(viewingDirection: ViewingDirection?) {
        vrService.viewingDirection = viewingDirection
    }

    override fun setViewingDirectionChangeEventInterval(viewingDirectionChangeEventInterval: Double) {
        vrService.viewingDirectionChangeEventInterval = viewingDirectionChangeEventInterval
    }

    override fun setViewingDirectionChangeThreshold(viewingDirectionChangeThreshold: Double) {
        vrService.viewingDirectionChangeThreshold = viewingDirectionChangeThreshold
    }

    /**
     * Both sides get the same volume, so it does not jump when an ad starts or ends.
     */
    override fun setVolume(volume: Int) {
        playbackService.volume = volume
        adPlayer?.volume = volume
    }

    override fun setVrRenderer(vrRenderer: VrRenderer?) {
        this.vrRenderer = vrRenderer

        // A null renderer is not forwarded, so vrService keeps whatever renderer it had before.
        vrRenderer?.let {
            vrService.setVrRenderer(it)
        }
    }

    @Throws(PlayerErrorEvent::class, IllegalArgumentException::class)
    override fun setup(config: PlayerConfiguration?) {
        // A null config fails here with IllegalArgumentException, before any state changes.
        requireNotNull(config) { "PlayerConfiguration must not be null" }

        // Remove current source items etc.
        if (sourceReady) {
            // On the call from init, sourceReady is still false, so nothing is reset; later setups
            // unload the previous source first.
            resetSourceState()
        }

        // Update exoplayer
        config.tweaksConfiguration?.let {
            exoPlayer.disableThreadCorrection(it.disableThreadCorrection)
            // Util's field is a class-level setting, so this normalization choice affects every
            // player in the process.
            Util.normalizeLanguageCode = it.languagePropertyNormalization
        }

        config.playbackConfiguration.also {
            // seekMode is passed as null when the configuration has no playback section.
            playbackService.setSeekMode(it?.seekMode)
        }

        // Load new source item
        config.sourceItem?.let { loadSourceItem(it) }

        // Not reached if loadSourceItem throws, so a failed load leaves sourceReady false. A
        // config without a source item still counts as ready.
        sourceReady = true
    }

    override fun skipAd() {
        adPlayer?.skipAd()
    }

    override fun timeShift(offset: Double) {
        playbackService.timeShift(offset)
    }

    override fun unload() {
        // ExoPlayer is stopped and rewound to position 0, and the unloaded event is emitted
        // whether or not a source was loaded.
        exoPlayer.stop()
        exoPlayer.seekTo(0L)
        sourceLoaded = false
        eventEmitter.emit(SourceUnloadedEvent())
    }

    override fun unmute() {
        playbackService.unmute()
        adPlayer?.unmute()
    }

    override fun setSurface(surfaceHolder: SurfaceHolder?) {
        exoPlayer.setSurface(surfaceHolder)
    }

    override fun load(sourceItem: SourceItem) {
        // Wraps the item in a single-item configuration, copying its start offset and timeline
        // reference, and then goes through the configuration-based load, which unloads any
        // previous source first.
        val sourceConfig = SourceConfiguration()
        sourceConfig.startOffset = sourceItem.options.startOffset
        sourceConfig.startOffsetTimelineReference = sourceItem.options.startOffsetTimelineReference

        sourceConfig.addSourceItem(sourceItem)
        load(sourceConfig)
    }

    private fun configureTrackSelector() {
        // Example: with no adaptation configuration, the cap is the class default.
        val maxSelectableBitrate = configService.config.adaptationConfiguration?.maxSelectableVideoBitrate
            ?: AdaptationConfiguration.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE

        trackSelector.setAudioConfiguration(configService.audioConfiguration)
        trackSelector.setSubtitleConfiguration(configService.subtitleConfiguration)
        // Each unsupported format reported by the selector becomes one warning through the
        // deficiency service.
        trackSelector.setUnsupportedTrackCallback { format -> warnUnsupportedTrack(format) }
        // Goes through the public setter, so every load resets the cap to the configured value and
        // replaces any cap set at runtime.
        setMaxSelectableVideoBitrate(maxSelectableBitrate)

        if (configService.tunnelingEnabled) {
            val builder = trackSelector.buildUponParameters()
            // On SDK levels below 21 the parameters are still rebuilt and applied, but without a
            // tunneling audio session id.
            if (DeviceUtil.sdkVersion() >= 21) {
                builder.setTunnelingAudioSessionId(C.generateAudioSessionIdV21(context))
            }
            trackSelector.setParameters(builder)
        }
    }

    private fun warnUnsupportedTrack(format: Format) {
        // The message embeds the format's string form so the rejected track can be identified in
        // the warning.
        deficiencyService.emit(WarningEvent(5002, "Track not supported for automatic adaptive selection: $format"))
    }
}
