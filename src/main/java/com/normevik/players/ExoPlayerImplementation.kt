/*
 * Adapts an ExoPlayer instance to the IPlayer interface and also serves as its own audio-track
 * listener. setupPlayer must run first, because it picks the PlayerView that load later binds the
 * player to. Each load releases the previous player, builds a new track selector and player, and
 * picks a DASH source with Widevine DRM, a SmoothStreaming source or an HLS source by matching the
 * URL. The Player.EventListener then drives the registered callbacks and a one-second progress
 * loop on a Handler, and it gathers audio tracks once per load so it can apply the stored language
 * preference. Quality and subtitle methods return fixed values and do not change playback.
 */
package com.normevik.players

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.ViewGroup
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.normevik.R
import com.normevik.activities.VideoActivity
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.explayer.AudioSelector
import com.galnevex.common.domain.explayer.AudioSubtitlesListener
import com.galnevex.common.domain.explayer.QualityListener
import com.galnevex.common.domain.explayer.QualitySelector
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

/**
 * getAudioListener returns this same instance, so audio queries read the track state this player
 * keeps.
 */
class ExoPlayerImplementation : IPlayer, KoinComponent, AudioSubtitlesListener {
    private val context: Context by inject()
    private val preferences: PreferenceService by inject()
    /**
     * The player is replaced on every load. Some methods check isInitialized so they return
     * defaults before the first load.
     */
    private lateinit var player: ExoPlayer
    /**
     * The track selector is recreated together with the player in load. changeAudio changes its
     * parameters.
     */
    private lateinit var trackselector: DefaultTrackSelector
    /**
     * Assigned only in setupPlayer and read in load, so setupPlayer must be called before load.
     */
    private lateinit var exoPlayerView: PlayerView

    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    /**
     * These callbacks are lateinit and are invoked from the listener and the progress loop, so
     * they must be registered before playback events arrive, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var updateUnit: () -> Unit
    private lateinit var readyUnit: () -> Unit
    private lateinit var refreshToken: () -> Unit
    private lateinit var endedUnit: () -> Unit
    private var timeShift: Boolean = false

    /**
     * Holds pairs of track id and language, filled by getTracks and kept unique by id.
     */
    private val audioLanguages: MutableList<Pair<String, String>> = mutableListOf()
    /**
     * Set from the selected formats in onTracksChanged and cleared by load. getSelectedAudio
     * throws while it is null.
     */
    private var currentLanguage: AudioSelector? = null

    private val listener: Player.EventListener = object : Player.EventListener {
        // Checks every selection, not only audio, so a later index with a language overwrites an
        // earlier one. For example, a video slot with no language followed by an audio slot with
        // "en" leaves "en" with that audio format's id.
        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            super.onTracksChanged(trackGroups, trackSelections)
            trackSelections.apply {
                for(i in 0 until trackSelections.length){
                    // Slots with no selection cast to null and are skipped.
                    val track = get(i) as? ExoTrackSelection
                    val language = track?.selectedFormat?.language
                    if(track != null && !language.isNullOrEmpty()){
                        currentLanguage = AudioSelector(track.selectedFormat.language!!, track.selectedFormat.id?: "", "")
                    }
                }
            }
        }
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // The lastState guard makes getTracks and readyUnit run once per load. Nothing sets
            // lastState back except load, so returning to READY after buffering does not fire them
            // again.
            if (playbackState == Player.STATE_READY && lastState != Player.STATE_READY) {
                getTracks()
                lastState = Player.STATE_READY
                readyUnit()
            }
            if (playbackState == Player.STATE_ENDED) {
                player.release()
                endedUnit()
            }
            // Runs on every state change after the branches above and restarts the one-second
            // progress loop when playback is active.
            updateProgress()
            updateUnit()
        }

        override fun onPlayerError(e: ExoPlaybackException) {
            e.printStackTrace()
            // Only errors of type 0 call the license callback. All other types are just printed.
            if(e.type == 0){
                refreshToken()
            }
        }
    }

    private val updateProgressAction = Runnable {
        updateProgress()
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * ticks run on that thread.
     */
    private val handler = Handler()

    /**
     * Removing the pending callback first keeps at most one tick queued, since both the listener
     * and the Runnable call this method. The loop stops by itself once the state is idle or ended,
     * because nothing is reposted.
     */
    private fun updateProgress() {
        handler.removeCallbacks(updateProgressAction)
        val playbackState: Int = player.playbackState
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            updateUnit()
            handler.postDelayed(updateProgressAction, 1000)
        }
    }

    /**
     * Reset to STATE_IDLE by load so the ready branch of the listener can fire again for the new
     * source.
     */
    var lastState = Player.STATE_IDLE

    override fun addTimeShiftedListener() {
    }

    override fun setupPlayer(
        activity: VideoActivity,
        channelId: String?,
        contentId: String?
    ): ViewGroup? {
        // contentId "AD" selects the pause-ad view; any other value, including null, selects the
        // main player view. The method always returns null.
        exoPlayerView =
            if (contentId == "AD") activity.findViewById(R.id.iv_pause_ad) else activity.findViewById(
                R.id.player_view
            )
        return null
    }

    override fun isLive(): Boolean {
        if(::player.isInitialized)
        return player.isCurrentWindowLive
        return false
    }

    override fun isPlaying(): Boolean {
        if(::player.isInitialized)
            return player.isPlaying
        return false
    }

    /**
     * Live values come from buffered amounts, not from the playback position.
     */
    override fun getLiveDuration(): Int = player.totalBufferedDuration.toInt()

    override fun getLivePosition(): Int = player.bufferedPosition.toInt()

    /**
     * Returns 0 before the first load. Otherwise the millisecond value is narrowed to Int.
     */
    override fun getVODDuration(): Int = if(::player.isInitialized)player.duration.toInt() else 0

    override fun getVODPosition(): Int = if(::player.isInitialized)player.currentPosition.toInt() else 0

    override fun addTimeChangeListener(unit: () -> Unit) {
        updateUnit = unit
    }

    override fun addReadyStateListener(unit: () -> Unit) {
        readyUnit = unit
    }

    override fun addEndedListener(unit: () -> Unit) {
        endedUnit = unit
    }

    override fun addSourceLoaderListener(unit: () -> Unit) {
    }

    override fun getAudioListener(): AudioSubtitlesListener {
        return this
    }

    override fun addSeekListener(unit: () -> Unit) {
    }

    /**
     * seekTo takes milliseconds, and toLong drops the fraction, so 1500.9 seeks to 1500 ms.
     */
    override fun seek(time: Double) {
        player.seekTo(time.toLong())
    }

    /**
     * Behaves the same as seek; it does not set the timeShift flag.
     */
    override fun timeShift(time: Double) {
        player.seekTo(time.toLong())
    }

    override fun play() {
        player.playWhenReady = true
    }

    override fun pause() {
        player.playWhenReady = false
    }

    override fun addPauseListener(unit: () -> Unit) {
    }

    override fun addPlayListener(unit: () -> Unit) {
    }

    /**
     * Called from onPlayerError for errors of type 0.
     */
    override fun addOnErrorLicenseListener(cb: () -> Unit) {
        refreshToken = cb
    }

    override fun addOnErrorNetworkListener(unit: () -> Unit) {
    }

    override fun addStallStartedListener(unit: () -> Unit) {
    }

    override fun addStallEndedListener(unit: () -> Unit) {
    }

    override fun isTimeShift(): Boolean = timeShift

    override fun isCurrentWindowSeekable(): Int = 8

    override fun getQualityListener(): QualityListener = object : QualityListener {
        override fun getQualityOptionsList(): ArrayList<QualitySelector> {
            return arrayListOf()
        }

        override fun getSelectedQuality(): QualitySelector {
            return QualitySelector(-1, -1, -1)
        }

        override fun canChangeQuality(): Boolean {
            return false
        }

        override fun changeQuality(qualitySelector: QualitySelector) {
        }

        override fun resetSelectedQuality() {
        }
    }

    /**
     * License requests go to licenseUrl with a user agent built from the package name. The stored
     * token preference is sent in the request header, or an empty value when none is saved. The
     * caller passes the Widevine UUID and multiSession true.
     */
    private fun buildDrmSessionManager(
        uuid: UUID,
        licenseUrl: String,
        multiSession: Boolean
    ): DefaultDrmSessionManager {
        val userAgent = Util.getUserAgent(context.applicationContext, context.applicationContext.packageName)
        val drmCallback =
            HttpMediaDrmCallback(licenseUrl, DefaultHttpDataSourceFactory(userAgent))
        val xml = preferences.getPreference(PreferenceService.TOKEN_MEDIALIVE) ?: ""
        drmCallback.setKeyRequestProperty("nv-application-data", xml)
        val factory = FrameworkMediaDrm.newInstance(uuid)
        return DefaultDrmSessionManager(uuid, factory, drmCallback, null, multiSession)
    }

    /**
     * Order: reset the per-load state, release the old player, build the selector and the player,
     * build the source, set autoplay, seek to the bookmark (0 when null), add the source and
     * prepare, then attach the listener and bind the player to the view.
     */
    override fun load(url: String, title: String?, token: String?, bookmark: Long?, timeShift: Boolean, channelId:String?, contentId: String?, serverUrl: String?) {
        currentLanguage = null
        audioLanguages.clear()
        lastState = Player.STATE_IDLE
        // Releases the previous player, if one exists, before the field is overwritten.
        onStop()
        trackselector = DefaultTrackSelector(context.applicationContext)
        player = SimpleExoPlayer.Builder(context.applicationContext).setTrackSelector(trackselector).build()
        this.timeShift = timeShift
        // Build the media source
        val mediaSource =
            buildMediaSource(
                url
            )
        // Prepare the player
        player.playWhenReady = true
        // The seek is issued before the media is added; the bookmark is in milliseconds.
        player.seekTo(bookmark ?: 0L)
        player.addMediaSource(mediaSource)
        player.prepare()
        player.addListener(listener)
        exoPlayerView.player = player
    }

    override fun onPause() {
        if(::player.isInitialized)
        player.playWhenReady = false
    }

    override fun onStop() {
        if(::player.isInitialized)
        player.release()
    }

    private fun buildMediaSource(url: String): MediaSource {
        val dataSourceFactory =
            DefaultDataSourceFactory(
                context.applicationContext,
                Util.getUserAgent(
                    context.applicationContext,
                    context.getString(R.string.app_name)
                )
            )
        // Matches by substring, with ".mpd" tested first. So "a/b.mpd" gets DASH with DRM,
        // "a/b.ism/Manifest" gets SmoothStreaming without DRM, and every other URL falls through
        // to HLS.
        return if (url.contains(".mpd")) {
            DashMediaSource.Factory(dataSourceFactory)
                .setDrmSessionManager(
                    buildDrmSessionManager(
                        Util.getDrmUuid(C.WIDEVINE_UUID.toString())!!,
                        clientConfigurationProvider.licenseDrmUrl,
                        true
                    )
                )
                .createMediaSource(
                    Uri.parse(
                        url
                    )
                )
        } else if (url.contains(".ism")) {
            SsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(
                    Uri.parse(
                        url
                    )
                )
        } else {
            HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(
                    Uri.parse(
                        url
                    )
                )
        }
    }

    /**
     * Returns true only when the renderer type is audio and its group count is not zero. A null
     * mappedTrackInfo yields a null type and therefore false.
     */
    private fun isAudioRenderer(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?, rendererIndex: Int): Boolean {
        val trackGroups =
            mappedTrackInfo?.getTrackGroups(rendererIndex)
        if (trackGroups?.length == 0) {
            return false
        }
        val trackType = mappedTrackInfo?.getRendererType(rendererIndex)
        return trackType == C.TRACK_TYPE_AUDIO
    }

    /**
     * Rebuilds audioLanguages from the first format of each current track group. A group is kept
     * when its MIME type contains "audio" and it has both an id and a language; ids already in the
     * list are skipped.
     */
    private fun getTracks() {
        audioLanguages.clear()
        for (i in 0 until player.currentTrackGroups.length) {
            val mimeType = player.currentTrackGroups.get(i).getFormat(0).sampleMimeType
            val language = player.currentTrackGroups.get(i).getFormat(0).language
            val idTrack = player.currentTrackGroups.get(i).getFormat(0).id
            if (mimeType!!.contains("audio") && idTrack != null && language != null) {
                if(audioLanguages.firstOrNull { it.first == idTrack } == null){
                    audioLanguages.add(Pair(idTrack, language))
                }
            }
        }
        // Example: preference "es", list [("1","en"), ("2","es")], current "en" calls changeAudio
        // with "es". If the current language is already "es", nothing changes.
        val preferenceLanguage = preferences.getPreference(PreferenceService.AUDIO_PREFERENCE)
        audioLanguages.find { it.second == preferenceLanguage }?.let { pair ->
            if(pair.second != currentLanguage?.code)
            changeAudio(AudioSelector(pair.second, pair.first, ""))
        }
    }

    /**
     * Builds a new list on each call, mapping each pair to a selector of language and id.
     */
    override fun getAudioList(): ArrayList<AudioSelector> {
        return arrayListOf<AudioSelector>().apply {
            addAll(audioLanguages.map { AudioSelector(it.second, it.first, "") })
        }
    }

    override fun changeAudio(audioSelector: AudioSelector) {
        // Sets only the preferred language on the selector. currentLanguage follows later, when
        // onTracksChanged reports the new selection.
        trackselector.setParameters(trackselector.parameters.buildUpon().setPreferredAudioLanguage(audioSelector.code))
    }

    override fun getSelectedAudio(): AudioSelector {
        // Throws until a selected format with a language has been reported for the current load.
        return currentLanguage?: throw ExceptionInInitializerError("Current language not setted")
    }
    override fun resetSelectedAudio() {
    }

    /**
     * True once getTracks has found at least one audio track.
     */
    override fun canChangeAudio(): Boolean = audioLanguages.isNotEmpty()

    override fun getSelectedSubtitles(): AudioSelector? {
        return AudioSelector("", "", "")
    }

    override fun getSubtitlesList(): ArrayList<AudioSelector> {
        return arrayListOf()
    }

    override fun changeSubtitles(audioSelector: AudioSelector) {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    override fun onChannelChange(channel: String) {
    }

    override fun onTitleChange(title: String) {
    }
}
