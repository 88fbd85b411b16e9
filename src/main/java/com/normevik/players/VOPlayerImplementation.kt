/*
 * Adapts the VOPlayer SDK to the IPlayer contract. setupPlayer must run first, because it creates
 * the surface view and the player that every other method uses. load resets the player and then
 * takes one of two paths. An http(s) URL is streamed with a Widevine license URL built from
 * configuration and the token. Anything else is a local file, for which a NanoHTTPD instance is
 * created on the server URL's port and the player reads from that server URL. Player events pass
 * through one information listener that logs them and then hands them to onInformationReceived,
 * which turns thumbnail scrubbing on and off. The audio, subtitle and quality selections live in
 * fields of this class that the anonymous listener objects read and write, and onChannelChange
 * clears them.
 */
package com.normevik.players

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup

import com.normevik.activities.VideoActivity
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.explayer.AudioSelector
import com.galnevex.common.domain.explayer.AudioSubtitlesListener
import com.galnevex.common.domain.explayer.QualityListener
import com.galnevex.common.domain.explayer.QualitySelector
import com.telvanex.drm.VOWidevineAgent
import com.telvanex.vodownloader.NanoHTTPD
import com.telvanex.voplayer.VODownloadedFragment
import com.telvanex.voplayer.VOPlayer
import com.telvanex.voplayer.VOSurfaceView

import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

/**
 * Open, with a protected player, so subclasses work on the same VOPlayer instance; KoinComponent
 * lets the configuration provider be injected lazily through by inject().
 */
open class VOPlayerImplementation(private val context: Context) : IPlayer, KoinComponent {
    /**
     * Assigned only in setupPlayer; touching it earlier throws
     * UninitializedPropertyAccessException, which only isPlaying catches.
     */
    protected lateinit var player: VOPlayer
    private lateinit var voView: VOSurfaceView
    private var selectedAudio: AudioSelector? = null
    private var currentSubtitles: AudioSelector? = null
    private var selectedQuality: QualitySelector? = null
    /**
     * Starts true, so isLive reports false until a load passes timeShift = false.
     */
    private var isTimeshift: Boolean = true
    /**
     * Kept so addListeners can unregister the previous listener before registering a new one on
     * each load.
     */
    private var onInformationListener: VOPlayer.OnInformationListener? = null
    /**
     * Switched by thumbnail events in onInformationReceived; getScrub returns frames only while it
     * is true.
     */
    private var scrubbEnabled = false
    /**
     * Non-null only after an offline load; the next load and onDestroy stop it.
     */
    private var nanoHTTPD: NanoHTTPD? = null
    /**
     * False from the start of load until the prepared callback fires.
     */
    private var isLoaded: Boolean = false
    private var isHttp = false

    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    /**
     * Builds the surface view and player on the activity and returns the view for the caller to
     * place in its layout.
     */
    override fun setupPlayer(activity: VideoActivity, channelId: String?, contentId: String?): ViewGroup {

        // The version query is guarded because its only use is a log line, and a failure there
        // must not stop setup.
        try {
            Timber.d("VO_PLAYER VERSION: ${VOPlayer.getSdkVersion(context)}")
        } catch (e: Exception){
            Timber.d("VO_PLAYER_VERSION: ${e.localizedMessage}")
        }

        voView = VOSurfaceView(activity)
        voView.setBackgroundColor(Color.BLACK)
        player = VOPlayer(activity)
        player.setVideoView(voView)
        return voView
    }

    override fun onStart() {
        // nothing to do
    }

    override fun onStop() {
        // nothing to do
    }

    override fun isLive(): Boolean {
        return !isTimeshift
    }

    override fun isPlaying(): Boolean {
        // Any exception, such as the player not yet being created, is reported as not playing.
        return try {
            player.isPlaying
        } catch (e: Exception){
            false
        }
    }

    override fun getLiveDuration(): Int {
        // The live "duration" is the player's current buffer level, and the live position is the
        // HTTP streaming edge.
        return player.currentBufferLevel
    }

    override fun getLivePosition(): Int {
        return player.httpStreamingEdgePosition
    }

    override fun getVODDuration(): Int {
        return player.duration
    }

    override fun getVODPosition(): Int {
        return player.currentPosition
    }

    override fun getSOPosition(): Int {
        // Absolute position, as opposed to the position relative to the stream that getVODPosition
        // returns.
        return player.currentPositionAbsolute
    }

    override fun addTimeChangeListener(cb: () -> Unit) {
        // The callback runs on every information event, whatever its what code, and the listener
        // always reports the event as handled.
        player.setOnInformationListener { voPlayer, what, extra, itfObj -> cb(); true }
    }

    override fun addReadyStateListener(cb: () -> Unit) {
        // Playback starts automatically once preparation ends, and isLoaded is set before cb so
        // the callback already sees the player as loaded.
        player.setOnPreparedListener {
            player.start()
            isLoaded = true
            cb()
        }
    }

    override fun addSeekListener(cb: () -> Unit) {
        player.setOnSeekCompleteListener { cb() }
    }

    override fun addEndedListener(cb: () -> Unit) {
        player.setOnCompletionListener { cb() }
    }

    override fun onTitleChange(title: String) {
        // nothing to do
    }

    override fun addStallStartedListener(cb: () -> Unit) {
        // nothing to do
    }

    override fun addStallEndedListener(cb: () -> Unit) {
        // nothing to do
    }

    override fun addPlayListener(cb: () -> Unit) {
        // nothing to do
    }

    override fun addPauseListener(cb: () -> Unit) {
        // nothing to do
    }

    override fun isTimeShift(): Boolean {
        return isTimeshift
    }

    override fun seek(time: Double) {
        // The Double is truncated toward zero before seeking, so 12.9 becomes 12; no unit
        // conversion is applied.
        player.seekTo(time.toInt())
    }

    override fun timeShift(time: Double) {
        // Uses the same truncating seek as seek().
        player.seekTo(time.toInt())
    }

    override fun play() {
        player.start()
    }

    override fun pause() {
        player.pause()
    }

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
        // Order matters: the old load state, the player and any previous local server are torn
        // down before a new source is set, and the video view is attached again after reset.
        isLoaded = false
        isTimeshift = timeShift
        player.reset()
        nanoHTTPD?.stop()
        nanoHTTPD = null
        player.setVideoView(voView)
        isHttp = isHttpUrl(url)
        if (isHttp) {
            val uri = Uri.parse(url)
            setupMediaPlayer(uri, token)
        } else {
            val uri = Uri.parse(serverUrl)
            setUpOfflineMediaPlayer(url, uri)
        }

        // Add listeners to player
        addListeners()
        // One mode flag is chosen per path; if the SDK lacks custom-mode support, the exception is
        // only logged and the prepared playback goes on.
        val customOptions: MutableMap<String, Any> = LinkedHashMap()
        if (isHttp) {
            customOptions["TemporaryRedirectAsPermanent"] = 1
        } else {
            customOptions["FaasOfflineMode"] = 1
        }
        try {
            player.setCustomMode(customOptions)
        } catch (e: UnsupportedOperationException) {
            Timber.e("Custom mode feature not available")
        }
    }

    override fun onResume() {
        // Lifecycle calls go to the surface view only; the player itself is left as is.
        voView.onResume()
    }

    override fun onPause() {
        voView.onPause()
    }

    override fun onDestroy() {
        // Releases the player and stops any local server; after this the instance needs
        // setupPlayer again before it can be reused.
        isLoaded = false
        player.release()
        nanoHTTPD?.stop()
    }

    override fun addOnErrorNetworkListener(unit: () -> Unit) {
        // nothing to do
    }

    override fun addOnErrorLicenseListener(unit: () -> Unit) {
        // nothing to do
    }

    override fun addSourceLoaderListener(cb: () -> Unit) {
        // nothing to do
    }

    override fun isCurrentWindowSeekable(): Int {
        // Always reports 0, whatever the stream.
        return 0
    }

    override fun addTimeShiftedListener() {
        // nothing to do
    }

    private fun addListeners() {
        // The error is only logged; returning true marks it as consumed by this listener.
        player.setOnErrorListener { _, error, extra ->
            Timber.e("Player $this error: " + getErrorMessage(error, extra))
            true
        }

        // Unregistering first stops listeners from piling up when load is called many times.
        if (null != onInformationListener) {
            player.removeOnInformationListener(onInformationListener)
        }

        onInformationListener = VOPlayer.OnInformationListener { voPlayer, what, extra, itfObj ->
            when (what) {
                3000 -> handleDRMInfoEvent(extra)
                1100 -> handleDownloadedFragment(
                    voPlayer, extra)
                8010 -> {
                    Timber.d("Player $this MEDIA_PLAYBACK_READY callback received")
                }
                8000 -> when (extra) {
                    8008 -> {
                        // For this code the payload is assumed to be a StateInfo; any other object
                        // would throw ClassCastException.
                        val stateInfo = itfObj as VOPlayer.StateInfo
                        val oldState: VOPlayer.PlayerState = stateInfo.oldState
                        val newState: VOPlayer.PlayerState = stateInfo.newState
                        Timber.d("Player $this MEDIA_PLAYER_STATE_CHANGE callback received: " + oldState + " -> " + newState)
                    }
                    8003 -> Timber.d("Player $this MEDIA_INFO_FIRST_FRAME_DISPLAYED callback received")
                }
                8009 -> Timber.d("Player $this MEDIA_SEEK_POSITION_READY callback received")

                // Connection to the server lost or file not found on it;
                // the player tries to recover the url
                4000 -> when (extra) {
                    4001 -> Timber.d("Player $this Can not connect to server, trying to recover Url...")
                    4002 -> Timber.d("Player $this File not found on server, trying to recover Url...")
                    4003 -> Timber.d("Player $this Url recovered !")
                }
            }
            // Every event is forwarded, whether or not it matched above, so thumbnail events reach
            // onInformationReceived.
            onInformationReceived(voPlayer, what, extra, itfObj)
        }
        player.setOnInformationListener(onInformationListener)
    }

    private fun handleDownloadedFragment(voPlayer: VOPlayer, extra: Int) {
        // The same extra value labels the track type and selects the fragment; values other than 0
        // to 3 are logged as "Unknown".
        var track = "Unknown"
        when (extra) {
            0 -> track = "Video"
            1 -> track = "Audio"
            3 -> track = "Data"
            2 -> track = "Text"
        }
        val downloadedFragment: VODownloadedFragment = voPlayer.getDownloadedFragment(extra)
        val bitrate: Int = downloadedFragment.getBitrate()
        val fragmentDuration: Int = downloadedFragment.getFragmentDuration()
        val url: String = downloadedFragment.getUrl()
        val downloadSize: Int = downloadedFragment.getDownloadSize()
        val downloadDuration: Int = downloadedFragment.getDownloadDuration()
        Timber.d("Player $this Downloaded $track - bitrate $bitrate (chunk duration $fragmentDuration ms) chunk: $url. Downloaded $downloadSize bytes during $downloadDuration ms.")
    }

    private fun handleDRMInfoEvent(extra: Int) {
        // Each known extra gets a fixed message, and anything else logs the raw value, for example
        // extra 42 gives "handleDRMInfoEvent - unknown extra value: 42".
        val event = when (extra) {
            3004 -> "Personalization ongoing..."
            3005 -> "Opening"
            3001 -> "License acquisition ongoing..."
            3002 -> "Opening"
            3009 -> "Drm license will expire soon"
            else -> "handleDRMInfoEvent - unknown extra value: $extra"
        }
        Timber.d("Player $this DRMInfoEvent = " + event + ".")
    }

    private fun getErrorMessage(error: Int, extra: Int): String {
        // Only extra picks the name; error appears only in the fallback, so error 1 with extra 255
        // gives "Error: 0x1, 0xff".
        return when (extra) {
            4001 -> "MEDIA_INFO_NETWORK_DOWN"
            4002 -> "MEDIA_INFO_NETWORK_NO_FILE"
            4004 -> "MEDIA_ERROR_NETWORK_BAD_URL"
            8001 -> "MEDIA_INFO_GENERIC_HACKING_DETECTED"
            13001 -> "MEDIA_ERROR_SECURITY_RECORDING"
            13002 -> "MEDIA_ERROR_SECURITY_CASTING"
            3101 -> "MEDIA_ERROR_DRM_NOT_SUPPORTED"
            3102 -> "MEDIA_ERROR_DRM_FAIL"
            3103 -> "MEDIA_ERROR_DRM_BAD_ARGUMENTS"
            3104 -> "MEDIA_ERROR_DRM_MISSING_PERMISSION"
            3105 -> "MEDIA_ERROR_DRM_NETWORK_COMMUNICATION_FAILURE"
            3106 -> "MEDIA_ERROR_DRM_TRUSTED_TIME_NOT_SET"
            3107 -> "MEDIA_ERROR_DRM_INIT_PARAMS_NOT_SET"
            3108 -> "MEDIA_ERROR_DRM_NOT_AUTHORIZED"
            3109 -> "MEDIA_ERROR_DRM_SERVER_NOT_REACHABLE"
            3110 -> "MEDIA_ERROR_DRM_NOT_INITIALIZED"
            3111 -> "MEDIA_ERROR_DRM_LICENSE_EXPIRED"
            3112 -> "MEDIA_ERROR_DRM_LICENSE_NOT_FOUND"
            else -> "Error: 0x" + Integer.toHexString(error) + ", 0x" + Integer.toHexString(extra)
        }
    }

    override fun onChannelChange(channel: String) {
        // After a channel change the getters return their empty defaults until the track lists are
        // fetched again.
        selectedAudio = null
        currentSubtitles = null
        selectedQuality = null
    }

    /**
     * Configures a streamed source and starts asynchronous preparation; completion arrives through
     * the prepared listener set in addReadyStateListener.
     */
    fun setupMediaPlayer(uri: Uri, token : String?) {
        Timber.d("VO_PLAYER: uri $uri")
        player.setScreenOnWhilePlaying(true)
        player.setDataSource(context, uri)
        var licenseUrl = clientConfigurationProvider.licenseDrmUrl
        Timber.d("VO_PLAYER: DRM license $licenseUrl")
        // The token is form-encoded, then put in place of every ":token" in the configured license
        // URL, so "a b" becomes "a+b".
        val encodedToken = URLEncoder.encode(token, "utf-8")
        licenseUrl = licenseUrl.replace(":token", encodedToken)
        player.getAgentWidevine().setLicenseAcquisitionURL(licenseUrl)
        // Configuration decides whether the Widevine license is stored persistently or kept
        // temporary.
        if (clientConfigurationProvider.hasPersistentLicense()) {
            player.getAgentWidevine()
                .setLicenseAcquisitionType(VOWidevineAgent.EDrmLicenseAcquisitionType.PERSISTENT)
        } else {
            player.getAgentWidevine()
                .setLicenseAcquisitionType(VOWidevineAgent.EDrmLicenseAcquisitionType.TEMPORARY)
        }
        player.setVideoView(voView)
        if(clientConfigurationProvider.hasToSetUserAgent()) {
            try {
                // The platform http.agent property may be absent, and the user agent is set only
                // when a value exists.
                val defaultUserAgent = System.getProperty("http.agent")
                if (defaultUserAgent != null) {
                    player.setUserAgent(defaultUserAgent)
                }
            } catch (e: Exception) {
                Timber.d("http.agent exception: $e")
            }
        }
        player.prepareAsync()
    }

    fun setUpOfflineMediaPlayer(uri: String, serverUrl: Uri) {
        Timber.d("VO_PLAYER: uri $uri")
        Timber.d("VO_PLAYER: serverUrl $serverUrl")
        player.setScreenOnWhilePlaying(true)
        val TCP_PORT = serverUrl.port
        nanoHTTPD = NanoHTTPD(TCP_PORT, File(uri))
        player.setDataSource(context, serverUrl)
        player.setVideoView(voView)
        // Offline playback always asks for a persistent license, whatever the client configuration
        // says.
        player.getAgentWidevine()
            .setLicenseAcquisitionType(VOWidevineAgent.EDrmLicenseAcquisitionType.PERSISTENT)
        player.prepareAsync()
    }

    override fun getAudioListener(): AudioSubtitlesListener {
        return object : AudioSubtitlesListener {
            /**
             * Rebuilt on every getAudioList call, so it always reflects the player's current
             * tracks.
             */
            val audios = ArrayList<AudioSelector>()

            override fun getAudioList(): ArrayList<AudioSelector> {
                audios.clear()

                val playerAudios = player.audioTracks
                playerAudios.forEach {
                    // Language fills the code slot and codec fills the id slot; changeAudio later
                    // passes that code, the language, to setAudioTrack.
                    audios.add(AudioSelector(it.getLanguage(), it.getCodec(), ""))
                }
                // With no selection yet, the first track becomes the default, or an empty selector
                // when there are no tracks.
                if(this@VOPlayerImplementation.selectedAudio == null) {
                    this@VOPlayerImplementation.selectedAudio = audios.firstOrNull() ?: AudioSelector("", "", "")
                }
                return audios
            }

            override fun changeAudio(audioSelector: AudioSelector) {
                // Picking the current selection again (equals comparison) sends nothing to the
                // player.
                if (this@VOPlayerImplementation.selectedAudio == audioSelector) {
                    return
                }

                this@VOPlayerImplementation.selectedAudio = audioSelector
                player.setAudioTrack(this@VOPlayerImplementation.selectedAudio?.code)
            }

            override fun getSelectedAudio(): AudioSelector {
                return this@VOPlayerImplementation.selectedAudio ?: AudioSelector("", "", "")
            }

            override fun canChangeAudio(): Boolean {
                // Refreshing the list here may also set the default audio selection as a side
                // effect.
                getAudioList()
                return audios.isNotEmpty()
            }

            override fun resetSelectedAudio() {
                this@VOPlayerImplementation.selectedAudio = null
            }

            override fun getSelectedSubtitles(): AudioSelector {
                // Returns a copy in which missing fields become empty strings, never null.
                return AudioSelector(currentSubtitles?.code ?: "", currentSubtitles?.id ?: "", currentSubtitles?.trackName ?: "")
            }

            override fun getSubtitlesList(): ArrayList<AudioSelector> {
                // A null or empty track list gives an empty result; otherwise entries whose code
                // equals "subtitle" are dropped.
                return if(player.subtitleTracks == null || player.subtitleTracks.count() == 0) { arrayListOf() }
                else {
                    player.subtitleTracks.map {
                        AudioSelector(it.getLanguage(), it.getSubtitleType().toString(), it.getName())
                    }.filter { it.code != "subtitle" }.toCollection(ArrayList())
                }
            }

            override fun changeSubtitles(audioSelector: AudioSelector) {
                // Choosing the active track name again acts as a toggle: it stores an empty
                // selection and hides subtitles.
                if (currentSubtitles?.trackName == audioSelector.trackName) {
                    currentSubtitles = AudioSelector("", "", "")

                    player.closeSubtitleFile()
                    player.setSubtitleVisibility(false)
                    player.enableSubtitlesOSD(false)

                } else {
                    currentSubtitles = AudioSelector(audioSelector.code, audioSelector.id, audioSelector.trackName)

                    currentSubtitles?.let {
                        // The id must parse as an Int, otherwise toInt throws
                        // NumberFormatException.
                        player.setSubtitleTrack(it.trackName, it.id.toInt())
                    }
                    player.setSubtitleVisibility(true)
                    player.enableSubtitlesOSD(true)
                }
            }

        }
    }

    override fun isLoaded(): Boolean {
        return isLoaded
    }

    fun bindPlayer(): VOPlayer {
        return player
    }

    override fun getScrub(newPosition: Int): Bitmap? {
        return try {
            // Frames are fetched only after thumbnails are reported ready; any SDK exception gives
            // null.
            if(scrubbEnabled){
                player.getFrameAt(newPosition)
            }else {
                null
            }
        }catch (e: Exception){

            null
        }
    }

    /**
     * Handles only the 17000 thumbnail group: 17001 turns scrubbing on, 17003 turns it off, 17004
     * starts thumbnail processing, and 17002 does nothing; every event returns true.
     */
    fun onInformationReceived(voPlayer: VOPlayer, what: Int, extra: Int, obj: Any?): Boolean {

        // Thumbnail events
        if (what == 17000){
            when(extra){
                17001 -> {
                    scrubbEnabled = true
                };
                17002 -> {

                };
                17003 -> {
                    scrubbEnabled = false
                };
                17004 -> {
                    voPlayer.startThumbnailProcessing()
                };
            };
        }
        return  true
    }

    override fun getQualityListener(): QualityListener {

        return object : QualityListener {

            val qualityOptions = ArrayList<QualitySelector>()

            /**
             * The list order follows alternatesInfo, so a list index equals the player's alternate
             * index; a null info list gives an empty result.
             */
            override fun getQualityOptionsList(): ArrayList<QualitySelector> {
                qualityOptions.clear()

                val playerInfo = player.alternatesInfo

                playerInfo?.forEach {
                    qualityOptions.add(QualitySelector(it.getBitrate(), it.getVideoHeight(), it.getVideoWidth()))
                    // The alternate the player flags as selected becomes the current quality.
                    if(it.IsSelected()){
                        this@VOPlayerImplementation.selectedQuality = qualityOptions.lastOrNull() ?: QualitySelector(-1,-1,-1)
                    }
                }

                return qualityOptions
            }

            override fun changeQuality(qualitySelector: QualitySelector) {
                if (this@VOPlayerImplementation.selectedQuality == qualitySelector) {
                    return
                }

                this@VOPlayerImplementation.selectedQuality = qualitySelector
                // The index comes from the list built by the last getQualityOptionsList call; a
                // selector missing from it gives indexOf -1.
                player.setAlternateByIndex(qualityOptions.indexOf(qualitySelector))
            }

            override fun getSelectedQuality(): QualitySelector {
                // When nothing is selected, -1 in every field stands for no quality.
                return this@VOPlayerImplementation.selectedQuality ?: QualitySelector(-1,-1,-1)
            }

            override fun canChangeQuality(): Boolean {
                getQualityOptionsList()
                return qualityOptions.isNotEmpty()
            }

            override fun resetSelectedQuality() {
                this@VOPlayerImplementation.selectedQuality = null
            }
        }
    }

    fun isHttpUrl(urlString: String): Boolean {
        return try {
            val url = URL(urlString)
            url.protocol == "http" || url.protocol == "https"
        } catch (e: MalformedURLException) {
            false
        }
    }

}
