/*
 * Stands in as the player while a cast session is in use. Playback, buffer, caption, audio,
 * quality, time and low-latency calls go straight to the injected services, while VR, ad and
 * surface calls do nothing or return fixed values. Construction registers the session listener and
 * runs setup, which loads the configured source onto a connected cast session and emits the
 * cast-started event. Loading takes the source and the autoplay setting from the config service
 * rather than from method arguments. destroy unregisters the listener and releases the media
 * loader.
 */
package com.bitmovin.player

import android.os.Handler
import android.view.Surface
import android.view.SurfaceHolder
import android.view.ViewGroup
import com.bitmovin.player.api.BufferApi
import com.bitmovin.player.api.LowLatencyApi
import com.bitmovin.player.api.PlayerAPI
import com.bitmovin.player.api.RemoteControlAPI
import com.bitmovin.player.api.VrApi
import com.bitmovin.player.api.event.data.CastStartEvent
import com.bitmovin.player.cast.BitmovinCastManager
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.config.Thumbnail
import com.bitmovin.player.config.advertising.AdItem
import com.bitmovin.player.config.live.LowLatencySynchronizationConfiguration
import com.bitmovin.player.config.media.SourceConfiguration
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.config.quality.AudioQuality
import com.bitmovin.player.config.quality.VideoQuality
import com.bitmovin.player.config.track.AudioTrack
import com.bitmovin.player.config.track.SubtitleTrack
import com.bitmovin.player.config.track.SubtitleTrackController
import com.bitmovin.player.config.vr.Vector3
import com.bitmovin.player.config.vr.ViewingDirection
import com.bitmovin.player.services.audio.AudioService
import com.bitmovin.player.services.buffer.BufferService
import com.bitmovin.player.services.caption.CaptionService
import com.bitmovin.player.services.cast.CastMessagingService
import com.bitmovin.player.services.config.ConfigService
import com.bitmovin.player.services.event.EventEmitter
import com.bitmovin.player.services.playback.PlaybackService
import com.bitmovin.player.services.quality.audio.AudioQualityService
import com.bitmovin.player.services.quality.video.VideoQualityService
import com.bitmovin.player.services.thumbnail.ThumbnailService
import com.bitmovin.player.services.time.TimeService
import com.bitmovin.player.vr.VrRenderer
import com.bitmovin.player.vr.orientation.OrientationProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

/**
 * Player used while casting. Delegates calls to the player services and loads the
 * current source on the connected cast session.
 */
internal class CastAwarePlayer(
    private val mainHandler: Handler,
    private val castContext: CastContext,
    private val castMessagingService: CastMessagingService,
    private val eventEmitter: EventEmitter,
    private val configService: ConfigService,
    private val timeService: TimeService,
    private val playbackService: PlaybackService,
    private val bufferService: BufferService,
    private val captionService: CaptionService,
    private val thumbnailService: ThumbnailService,
    private val audioService: AudioService,
    private val videoQualityService: VideoQualityService,
    private val audioQualityService: AudioQualityService,
    private val bufferApi: BufferApi,
    private val lowLatencyApi: LowLatencyApi,
    private val vrApi: VrApi,
    private val castMediaLoader: CastMediaLoader,
    private val castSessionManagerListener: CastSessionListener
) : PlayerAPI, RemoteControlAPI {
    /**
     * Runs after all constructor properties are assigned, so the services that setup uses already
     * exist. config resolves to getConfig(), which is the config service's player configuration.
     * setup then loads media only if a session is already connected.
     */
    init {
        addSessionListener()
        setup(config)
    }

    private fun removeSessionListener() {
        castContext.sessionManager
            .removeSessionManagerListener(castSessionManagerListener, CastSession::class.java)
    }

    private fun addSessionListener() {
        castContext.sessionManager
            .addSessionManagerListener(castSessionManagerListener, CastSession::class.java)
    }

    /**
     * Loads the configured source onto the current cast session. It does nothing when there is no
     * session, when the session is not connected, or when the config service has no source
     * configuration.
     */
    private fun loadCastMedia() {
        val castSession = castContext.sessionManager.currentCastSession
        if (castSession != null && castSession.isConnected) {
            val sourceItem = configService.getSourceConfiguration() ?: return
            val playbackConfig = configService.getPlayerConfiguration().playbackConfiguration

            // Get all necessary information to start casting.
            val shallAutoplay: Boolean = playbackConfig?.isAutoplayEnabled ?: false

            // Autoplay defaults to false when the player configuration has no playback
            // configuration. The speed comes from getPlaybackSpeed(), and the start offset and its
            // timeline reference come from the source item.
            castMediaLoader.loadMedia(
                    castSession,
                    shallAutoplay,
                    playbackSpeed,
                    sourceItem.startOffset,
                    sourceItem.startOffsetTimelineReference,
                    false
            )
        }
    }

    /**
     * The track is handed to the caption service and its own controller is returned, so the caller
     * controls the same track object that was registered.
     */
    override fun addSubtitle(subtitle: SubtitleTrack): SubtitleTrackController {
        captionService.addSubtitle(subtitle)
        return subtitle.controller
    }

    /**
     * Reads the connection state from the cast manager singleton rather than from castContext;
     * this method is not part of PlayerAPI.
     */
    fun isCastConnecting(): Boolean {
        return BitmovinCastManager.getInstance().isConnecting
    }

    /**
     * Only posts a request to the main handler's thread to show the cast device dialog.
     */
    override fun castStop() {
        mainHandler.post { showCastDialog() }
    }

    /**
     * Also runs on the main handler; a CastStartEvent is emitted only when the cast manager
     * reports that the dialog was shown.
     */
    override fun castVideo() {
        mainHandler.post { notifyCastStart(this) }
    }

    /**
     * Unregisters the session listener and releases the media loader. The cast session and any
     * remote playback are left as they are; unload is the call that stops remote media.
     */
    override fun destroy() {
        // Remove all session related listener.
        removeSessionListener()
        castMediaLoader.release()
    }

    override fun getAudio(): AudioTrack? {
        return audioService.audio
    }

    override fun getAudioBufferLength(): Double {
        return bufferService.audioBufferLength
    }

    override fun getAudioQuality(): AudioQuality? {
        return audioQualityService.audioQuality
    }

    /**
     * The services may return null arrays, and each getAvailable method maps null to an empty
     * array so callers never receive null.
     */
    override fun getAvailableAudio(): Array<AudioTrack> {
        return audioService.availableAudio ?: emptyArray()
    }

    override fun getAvailableAudioQualities(): Array<AudioQuality> {
        return audioQualityService.availableAudioQualities ?: emptyArray()
    }

    override fun getAvailableSubtitles(): Array<SubtitleTrack> {
        return captionService.availableSubtitles ?: emptyArray()
    }

    override fun getAvailableVideoQualities(): Array<VideoQuality> {
        return videoQualityService.availableVideoQualities ?: emptyArray()
    }

    /**
     * Returns the injected buffer API as is, while the buffer lengths above are read from the
     * buffer service.
     */
    override fun getBuffer(): BufferApi {
        return bufferApi
    }

    /**
     * The catchup, fallback and target latency values, and the latency itself, are all read and
     * written through the injected low-latency API.
     */
    override fun getCatchupConfiguration(): LowLatencySynchronizationConfiguration? {
        return lowLatencyApi.catchupConfiguration
    }

    override fun getConfig(): PlayerConfiguration {
        return configService.getPlayerConfiguration()
    }

    /**
     * Time, duration and time-shift values all come from the time service.
     */
    override fun getCurrentTime(): Double {
        return timeService.currentTime
    }

    override fun getDroppedVideoFrames(): Int {
        return playbackService.getDroppedVideoFrames()
    }

    override fun getDuration(): Double {
        return timeService.duration
    }

    override fun getFallbackConfiguration(): LowLatencySynchronizationConfiguration? {
        return lowLatencyApi.fallbackConfiguration
    }

    override fun getLatency(): Double {
        return lowLatencyApi.latency
    }

    override fun getLowLatency(): LowLatencyApi {
        return lowLatencyApi
    }

    override fun getMaxTimeShift(): Double {
        return timeService.maxTimeShift
    }

    override fun getPlaybackAudioData(): AudioQuality? {
        return audioQualityService.playbackAudioData
    }

    override fun getPlaybackSpeed(): Float {
        return playbackService.playbackSpeed
    }

    override fun getPlaybackVideoData(): VideoQuality? {
        return videoQualityService.playbackVideoData
    }

    override fun getSubtitle(): SubtitleTrack? {
        return captionService.subtitle
    }

    override fun getTargetLatency(): Double {
        return lowLatencyApi.targetLatency
    }

    override fun getThumbnail(time: Double): Thumbnail? {
        return thumbnailService.getThumbnail(time)
    }

    override fun getTimeShift(): Double {
        return timeService.timeShift
    }

    override fun getVideoBufferLength(): Double {
        return bufferService.videoBufferLength
    }

    override fun getVideoQuality(): VideoQuality? {
        return videoQualityService.videoQuality
    }

    override fun getVolume(): Int {
        return playbackService.volume
    }

    override fun getVr(): VrApi {
        return vrApi
    }

    override fun isCastAvailable(): Boolean {
        return BitmovinCastManager.getInstance().isCastAvailable
    }

    /**
     * Casting state comes from the cast manager singleton, not from the session known to
     * castContext.
     */
    override fun isCasting(): Boolean {
        return BitmovinCastManager.getInstance().isConnected
    }

    /**
     * Playback state flags are read from the playback service on each call, not cached here.
     */
    override fun isLive(): Boolean {
        return playbackService.isLive
    }

    override fun isMuted(): Boolean {
        return playbackService.isMuted
    }

    override fun isPaused(): Boolean {
        return playbackService.isPaused
    }

    override fun isPlaying(): Boolean {
        return playbackService.isPlaying
    }

    override fun isStalled(): Boolean {
        return playbackService.isStalled
    }

    @Deprecated("Use load(SourceItem) instead")
    override fun load(sourceConfiguration: SourceConfiguration) {
        // Both load overloads ignore the passed source and load whatever the config service
        // currently holds, and only onto a connected session.
        loadCastMedia()
    }

    override fun mute() {
        playbackService.mute()
    }

    override fun pause() {
        playbackService.pause()
    }

    override fun play() {
        playbackService.play()
    }

    override fun preload() {
        bufferService.preload()
    }

    override fun removeSubtitle(subtitleId: String?) {
        captionService.removeSubtitle(subtitleId)
    }

    override fun seek(time: Double) {
        playbackService.seek(time)
    }

    override fun setAudio(audioId: String?) {
        // The selection setters forward the id, which may be null, unchanged to the matching
        // service; how null is handled is up to that service.
        audioService.setAudio(audioId)
    }

    override fun setAudioQuality(audioQualityId: String?) {
        audioQualityService.setAudioQuality(audioQualityId)
    }

    override fun setCatchupConfiguration(catchupConfiguration: LowLatencySynchronizationConfiguration) {
        lowLatencyApi.catchupConfiguration = catchupConfiguration
    }

    override fun setFallbackConfiguration(fallbackConfiguration: LowLatencySynchronizationConfiguration) {
        lowLatencyApi.fallbackConfiguration = fallbackConfiguration
    }

    /**
     * Stored on the playback service. loadCastMedia reads it back through getPlaybackSpeed, so a
     * speed set before loading is passed to the cast session.
     */
    override fun setPlaybackSpeed(playbackSpeed: Float) {
        playbackService.playbackSpeed = playbackSpeed
    }

    override fun setSubtitle(subtitleId: String?) {
        captionService.setSubtitle(subtitleId)
    }

    override fun setTargetLatency(targetLatency: Double) {
        lowLatencyApi.targetLatency = targetLatency
    }

    override fun setVideoQuality(videoQualityId: String?) {
        videoQualityService.setVideoQuality(videoQualityId)
    }

    override fun setVolume(volume: Int) {
        playbackService.volume = volume
    }

    override fun getCurrentVideoFrameRate(): Float {
        // unsupported
        return 0F
    }

    override fun load(sourceItem: SourceItem) {
        loadCastMedia()
    }

    /**
     * The configuration argument is not read, because loadCastMedia takes its settings from the
     * config service. The cast-started notification is sent only for a connected session, and
     * notifyCastStarted checks the connection again itself.
     */
    override fun setup(playerConfiguration: PlayerConfiguration) {
        loadCastMedia()
        castContext.sessionManager.currentCastSession
                ?.takeIf(CastSession::isConnected)
                ?.notifyCastStarted(eventEmitter, castMessagingService)
    }

    override fun timeShift(offset: Double) {
        playbackService.timeShift(offset)
    }

    /**
     * takeIf keeps only a connected session. A null or disconnected session, or one without a
     * remote media client, leaves nothing to stop.
     */
    override fun unload() {
        val castSession = castContext.sessionManager.currentCastSession
                .takeIf { session -> session?.isConnected == true }

        castSession?.remoteMediaClient?.stop()
    }

    override fun unmute() {
        playbackService.unmute()
    }

    override fun enableTouchControl() {
        // no-op, unsupported
    }

    override fun disableTouchControl() {
        // no-op, unsupported
    }

    /**
     * Touch, gyroscope, viewing-direction and VR renderer calls are all no-ops or return null,
     * zero or false, so callers get no VR state while casting.
     */
    override fun enableGyroscope() {
        // no-op, unsupported
    }

    override fun disableGyroscope() {
        // no-op, unsupported
    }

    override fun isTouchControlEnabled(): Boolean {
        // unsupported
        return false
    }

    override fun isGyroscopeEnabled(): Boolean {
        // unsupported
        return false
    }

    override fun getTouchOrientationProvider(): OrientationProvider? {
        // unsupported
        return null
    }

    override fun setTouchOrientationProvider(touchOrientationProvider: OrientationProvider?) {
        // no-op, unsupported
    }

    override fun getGyroscopicOrientationProvider(): OrientationProvider? {
        // unsupported
        return null
    }

    override fun setGyroscopicOrientationProvider(
        gyroscopicOrientationProvider: OrientationProvider?
    ) {
        // no-op, unsupported
    }

    override fun moveViewingDirection(direction: Vector3) {
        // no-op, unsupported
    }

    override fun getViewingDirection(): ViewingDirection? {
        // unsupported
        return null
    }

    override fun setViewingDirection(viewingDirection: ViewingDirection?) {
        // no-op, unsupported
    }

    override fun getViewingDirectionChangeEventInterval(): Double {
        // unsupported
        return 0.0
    }

    override fun setViewingDirectionChangeEventInterval(eventInterval: Double) {
        // no-op, unsupported
    }

    override fun getViewingDirectionChangeThreshold(): Double {
        // unsupported
        return 0.0
    }

    override fun setViewingDirectionChangeThreshold(threshold: Double) {
        // no-op, unsupported
    }

    /**
     * Stereo rendering is not available while casting, so this always reports false.
     */
    override fun isStereo(): Boolean {
        return false
    }

    override fun setStereo(isStereo: Boolean) {
        // no-op, unsupported
    }

    override fun setVrRenderer(renderer: VrRenderer?) {
        // no-op, unsupported
    }

    /**
     * Ads are not played while casting: isAd always reports false, and scheduleAd, skipAd and
     * setAdViewGroup discard their input.
     */
    override fun isAd(): Boolean {
        // unsupported
        return false
    }

    override fun scheduleAd(adItem: AdItem) {
        // no-op, unsupported
    }

    override fun skipAd() {
        // no-op, unsupported
    }

    override fun setAdViewGroup(adViewGroup: ViewGroup) {
        // no-op, unsupported
    }

    override fun setMaxSelectableVideoBitrate(maxBitrate: Int) {
        // no-op, unsupported
    }

    /**
     * Both setSurface overloads discard the given surface.
     */
    override fun setSurface(surface: Surface) {
        // no-op, unsupported
    }

    override fun setSurface(surfaceHolder: SurfaceHolder) {
        // no-op, unsupported
    }

    /**
     * These helpers run through mainHandler.post. notifyCastStart takes the player so it can reach
     * the player's private event emitter.
     */
    companion object {
        /**
         * Shows the cast device dialog.
         */
        private fun showCastDialog() {
            BitmovinCastManager.getInstance().showDialog()
        }

        /**
         * Shows the cast device dialog and emits a [CastStartEvent] if it was shown.
         *
         * @param castAwarePlayer Player whose event emitter is used
         */
        private fun notifyCastStart(castAwarePlayer: CastAwarePlayer) {
            // showDialog returns whether the dialog was shown, and CastStartEvent is emitted only
            // then; when no dialog appears, nothing is emitted.
            val showDialog = BitmovinCastManager.getInstance().showDialog()
            if (showDialog) {
                castAwarePlayer.eventEmitter.emit(CastStartEvent())
            }
        }
    }
}
