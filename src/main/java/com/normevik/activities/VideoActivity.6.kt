package com.normevik.activities

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.normevik.R
import com.normevik.adapters.AudioSelectorAdapter
import com.normevik.adapters.QualitySelectorAdapter
import com.normevik.adapters.SubtitleSelectorAdapter
import com.normevik.chromecast.ChromecastUtils
import com.normevik.databinding.ActivityVideoBinding
import com.normevik.dialogs.GenericDialog
import com.normevik.players.IPlayerCallbackInterface
import com.normevik.utils.ParentalRatingCheck
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.explayer.AudioSubtitlesListener
import com.galnevex.common.domain.explayer.QualityListener
import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.core.utils.diffFromNowInMillis
import com.galnevex.core.utils.diffToNowInMillis
import java.util.Timer
import java.util.TimerTask

class VideoActivity : ActivityBase<ActivityVideoBinding>(), AudioSelectorAdapter.OnAudioSelected,
    SubtitleSelectorAdapter.OnSubtitleSelected, QualitySelectorAdapter.OnQualitySelected, IPlayerCallbackInterface {

    private var favItem: MenuItem? = null
    private var infoItem: MenuItem? = null
    private var qualityItem: MenuItem? = null
    private var audioItem: MenuItem? = null
    private var tvodItem: MenuItem? = null
    private var startOverItem: MenuItem? = null
    private var recordingItem: MenuItem? = null
    private var live = false
    private var typeCurrentAsset: String? = null
    private var isParentalChecked = false
    private var prLevelDialogShowing = false
    private var isInPipMode = false

    // DRM token, used by the chromecast api
    private var DRMToken: String? = null
    private lateinit var currentAsset: IAsset
    private val hospitalityCron: Long = 0
    // Live channel the periodic timer switches back to
    val hospitalityAssetObject: AssetLive? = null
    private lateinit var timer: Timer
    private lateinit var favChannels: List<AssetLive>
    private var adShowing: Boolean = false
    private var dialog: Dialog? = null
    private lateinit var audioSubtitlesListener: AudioSubtitlesListener
    private val focusColor: String = ""
    private lateinit var qualityListener: QualityListener

    companion object {
        private var instance: VideoActivity? = null

    }

    /**
     * Shows at most one rating dialog at a time. Once the rating has been accepted, later calls do
     * nothing until the flag is reset.
     */
    private fun checkParentalRating(program: Program) {
        if (!prLevelDialogShowing) {
            val parentalRatingCheck = ParentalRatingCheck({
                // This is the accept path. It resumes only a loaded, paused player, so a stream
                // that is still loading is not started early.
                if (!iPlayer.isPlaying && iPlayer.isLoaded) {
                    iPlayer.play()
                }
                isParentalChecked = it
                prLevelDialogShowing = false
            }, {
                prLevelDialogShowing = false
                // This is the cancel path. It leaves the player only if the rating was never
                // accepted.
                if (!isParentalChecked) {
                    onBackPressed()
                }
            })

            if (!isParentalChecked) {
                prLevelDialogShowing = true
                hideSystemUI()
                // Playback is paused before the check, so rated content does not play behind the
                // dialog.
                iPlayer.pause()
                // A program without a level is checked as NOT_RATED.
                parentalRatingCheck.checkRating(program.prLevel ?: ParentalRatingLevels.NOT_RATED.value, false, binding.root, this, true)
            }

        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // System bars can come back after a dialog or another window takes focus, so they are
        // hidden again when focus returns.
        if (hasFocus) {
            hideSystemUI()
        }
    }

    fun hideSystemUI() {
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.video_topbar, menu)

        recordingItem = menu.findItem(R.id.recording_item)
        recordingItem?.isVisible = false


        startOverItem = menu.findItem(R.id.startover_item)
        startOverItem?.isVisible = false


        tvodItem = menu.findItem(R.id.tvod)
        tvodItem?.isVisible = false
        // Each click toggles the episodes panel between visible and gone.
        tvodItem?.setOnMenuItemClickListener {
            binding.episodesLayout.root.visibility = if (binding.episodesLayout.root.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            true
        }

        infoItem = menu.findItem(R.id.info_item)
        infoItem?.isVisible = false
        if (!clientConfigurationProvider.hasInfoIconGone()) {
            infoItem?.setOnMenuItemClickListener {
                infoItem?.isVisible = currentAsset.titleAsset.isNotEmpty()
                showInfoSheet()
                true
            }
        }

        startOverItem?.actionView?.setOnClickListener {
            val asset = viewModel.currentAsset.value as IAsset?
            asset?.also { startOver(it) }
        }

        audioItem = menu.findItem(R.id.audio_item)
        audioItem?.isVisible = false
        audioItem?.setOnMenuItemClickListener {
            audioItem?.isVisible = audioSubtitlesListener.canChangeAudio()
            if (audioSubtitlesListener.canChangeAudio()) {
                showAudioChangeSheet()

            }
            true
        }

        favItem = menu.findItem(R.id.fav_item)
        favItem?.isVisible = false
        favItem?.setOnMenuItemClickListener {

            // Flips the flag on the matching channel only. The whole list is still passed on even
            // when no channel matches.
            val asset = favChannels.find { it.id == currentAsset.idAsset }

            asset?.also {
                it.isFavourite = !it.isFavourite
                swapFavIcon(it.isFavourite)
            }
            favViewModel.changeChannelList(favChannels)
            true
        }

        qualityItem = menu.findItem(R.id.quality_item)
        qualityItem?.isVisible = false
        if (showQualityOptions()) {
            qualityItem?.setOnMenuItemClickListener {
                qualityItem?.isVisible = qualityListener.canChangeQuality()
                if (qualityListener.canChangeQuality()) {
                    showQualityChangeSheet()
                }
                true
            }
        }

        if (clientProvider.chromecastEnable() || clientProvider.chromecastEnableOnlyOnPlayer()) {
            menu.findItem(R.id.fake_media_route_menu_item)?.also {
                addCastButton(it)
            }
        }

        // Every item above starts hidden. Callers make them visible once the asset is known.
        return super.onCreateOptionsMenu(menu)
    }

    private fun swapFavIcon(isFavourite: Boolean) {
        val resource = if (isFavourite) R.drawable.ic_heart else R.drawable.ic_heart_line

        favItem?.setIcon(resource)
    }

    protected fun backButton() {
        super.onBackPressed()
    }

    override fun onBackPressed() {
        intercomInterface.showIntercom()
        // Set by exitFromPip. After playback was closed from picture-in-picture, back first clears
        // the flag and goes to the main screen, unless the client configuration opts out.
        if (preferenceService.getPreference(PreferenceService.PLAYER_CLOSED_PIP_MODE, false)) {
            isInPipMode = false
            preferenceService.savePreference(PreferenceService.PLAYER_CLOSED_PIP_MODE, false)
            if (!clientConfigurationProvider.hasToAvoidGoToMain()) {
                navigator.gotToMain()
            }
        }
        // Releases the ad player before leaving, so an ad does not keep playing.
        if (adShowing) {
            adsPlayer.onDestroy()
        }
        super.onBackPressed()
    }

    fun millisecondsToTimeString(milliseconds: Int): String {
        // Hours wrap at 24, so a day or more drops its day part. For example, 3725000 ms becomes
        // "01:02:05", and 65000 ms becomes "01:05" with no hours field.
        val seconds = milliseconds / 1000 % 60
        val minutes = milliseconds / 60000 % 60
        val hours = milliseconds / 3600000 % 24
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    private fun setupCastListener() {
        val mSessionManagerListener = object : SessionManagerListener<CastSession> {
            override fun onSessionStarting(castSession: CastSession) {
                showLoading()
            }

            override fun onSessionEnded(castSession: CastSession, error: Int) {
            }

            override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
            }

            override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
            }

            override fun onSessionSuspended(castSession: CastSession, reason: Int) {
            }

            override fun onSessionEnding(castSession: CastSession) {
            }

            override fun onSessionStartFailed(castSession: CastSession, error: Int) {
                hideLoading()
            }

            override fun onSessionStarted(castSession: CastSession, error: String) {

                // A null DRM token is sent as an empty string.
                ChromecastUtils.loadChannel(currentAsset, DRMToken ?: "", preferenceService, clientConfigurationProvider)
                // The activity finishes once the channel is handed to the cast device.
                finish()
                hideLoading()
            }

            override fun onSessionResuming(castSession: CastSession, sessionId: String) {
            }
        }
        ChromecastUtils.addSessionManagerToSession(this, mSessionManagerListener)
    }

    override fun onStart() {
        super.onStart()

        iPlayer.onStart()
    }

    override fun onResume() {
        super.onResume()

        setPlayerLayout()

        hideSystemUI()
        iPlayer.onResume()



        // A new Timer is created on each resume. onStop cancels it, so only one runs at a time.
        timer = Timer()
        // Periodically switches back to the hospitality channel when another asset is playing
        val timerTask = object : TimerTask() {
            override fun run() {
                try {
                    // Runs on the Timer thread, not the UI thread. A non-live or missing asset has
                    // a null id, which counts as different from the hospitality channel.
                    val asset = viewModel.currentAsset.value as? AssetLive
                    if (asset?.id != hospitalityAssetObject?.id) {
                        hospitalityAssetObject?.also { changeProgram(it) }
                    }
                } catch (e: Exception) {
                    // An exception thrown out of a TimerTask would cancel the whole Timer, so it
                    // is caught here.
                    e.printStackTrace()
                }
            }
        }
        timer.scheduleAtFixedRate(timerTask, hospitalityCron, hospitalityCron)
    }

    override fun onPause() {
        super.onPause()

        updateLastClosedActivity(javaClass.simpleName)


        setPlayerLayout()
        stopBookmarkTask()
        setBookmark()
        iPlayer.onPause()
    }

    override fun onStop() {
        super.onStop()
        updateLastClosedActivity(javaClass.simpleName)

        setBookmark()
        setPlayerLayout()
        stopBookmarkTask()

        iPlayer.onStop()
        timer.cancel()
        timer.purge()
        sessionManagerInterface.closeSession()
        exitFromPip()
        resetState()
    }

    private fun exitFromPip() {
        // Picture-in-picture needs API 24 (N). Below that, nothing here is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInPipMode) {
                // Leaves a flag for onBackPressed, then closes every activity in this task.
                preferenceService.savePreference(PreferenceService.PLAYER_CLOSED_PIP_MODE, true)
                finishAffinity()
            }
        }
    }

    private fun setBookmark() {
        // Live assets have no position to resume, so only non-live assets store a bookmark.
        if (typeCurrentAsset != "LIVE") {
            // Past 98% of the duration, the asset counts as watched and Int.MAX_VALUE is stored.
            // For example, with a duration of 100000 a position of 98500 is above 98000, while
            // 97000 is stored as it is.
            val bookmark = if (iPlayer.VODPosition > iPlayer.VODDuration * 0.98) {
                Int.MAX_VALUE
            } else {
                iPlayer.VODPosition
            }
            // Falls back to "eng" when no language is available.
            viewModel.doBookmark(currentAsset, bookmark, provideLocale.getLanguage(this) ?: "eng")
        }
    }

    override fun onDestroy() {
        var activityName = javaClass.simpleName
        updateLastClosedActivity(activityName)

        // Cleared so the static reference does not outlive this activity.
        instance = null
        super.onDestroy()
        stopBookmarkTask()
        iPlayer.onDestroy()
    }

    private fun configureBackground() {
        binding.backgroundView.visibility = if (clientConfigurationProvider.isAppManagerDynamicContent()) View.VISIBLE else View.GONE

    }

    private fun showDialogChannelNotAllowed() {
        // The dialog is built once and reused on later calls.
        if (dialog == null) {
            val startActivity: (() -> Unit)? = { hideSystemUI() }

            dialog = GenericDialog().createDialog(this, resources.getString(R.string.not_available), resources.getString(R.string.not_allowed_content), startActivity, focusColor = focusColor, negativeButtonVisibility = View.GONE)

            // Cancelling dismisses the dialog and hides the system bars again.
            dialog?.setOnCancelListener {
                it.dismiss()
                hideSystemUI()

            }
        }

        dialog?.show()
    }

    private fun isProgramInTimeRange(program: Program): Boolean {
        val startProgramTime = clientProvider.nowAndNextProgramsRequestStartDate
        val endProgramTime = clientProvider.nowAndNextProgramsRequestEndDate

        // Both distances between the program start and now must be within the configured request
        // bounds.
        return (program.start.diffToNowInMillis() <= startProgramTime) && (program.start.diffFromNowInMillis() <= endProgramTime)
    }
}
