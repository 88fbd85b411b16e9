package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.DialogFragment
import com.normevik.R
import com.normevik.adapters.AudioSelectorAdapter
import com.normevik.adapters.QualitySelectorAdapter
import com.normevik.adapters.SubtitleSelectorAdapter
import com.normevik.bottomSheet.InfoPageBottomSheet
import com.normevik.bottomSheet.SelectorAudioPlayerBottomSheet
import com.normevik.databinding.ActivityVideoBinding
import com.normevik.dialogs.SelectorCustomAudioPlayerDialog
import com.normevik.dialogs.SelectorCustomQualityPlayerDialog
import com.normevik.players.IPlayerCallbackInterface
import com.normevik.utils.LocalBroadcastComponent
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.explayer.AudioSelector
import com.galnevex.common.domain.explayer.AudioSubtitlesListener
import com.galnevex.common.domain.explayer.QualityListener
import com.galnevex.common.domain.explayer.QualitySelector
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class VideoActivity : ActivityBase<ActivityVideoBinding>(), AudioSelectorAdapter.OnAudioSelected, SubtitleSelectorAdapter.OnSubtitleSelected, QualitySelectorAdapter.OnQualitySelected, IPlayerCallbackInterface {

    enum class ScrubStatus {
        NONE, FIRST, MIDDLE
    }

    private var isNextEpisodeDisplayed = false
    private var nextAsset: IAsset? = null
    private var program: Program? = null
    private var typeCurrentAsset: String? = ""
    private var startOverItem: MenuItem? = null
    private var recordingItem: MenuItem? = null
    private lateinit var currentAsset: IAsset
    private var bookmarkTask: TimerTask? = null
    private var assetVod: AssetVod? = null
    private var sheet: InfoPageBottomSheet? = null
    private lateinit var audioSubtitlesListener: AudioSubtitlesListener
    private lateinit var qualityListener: QualityListener

    override fun getResourceLayout(): Int {
        return R.layout.activity_video
    }

    override fun loadTexts() {
        // Do nothing
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        // Do nothing
    }

    private fun showAudioChangeSheet() {
        // Only the custom layout hides the player controls before showing. The bottom sheet path
        // leaves them as they are.
        val dialog: DialogFragment = if (clientConfigurationProvider.hasCustomLanguageAndSubsLayout()) {
            setControlsVisible(false)
            SelectorCustomAudioPlayerDialog.newInstance(
                    audioSubtitlesListener.selectedAudio,
                    audioSubtitlesListener.audioList,
                    audioSubtitlesListener.selectedSubtitles,
                    audioSubtitlesListener.subtitlesList
            )
        } else {
            SelectorAudioPlayerBottomSheet.newInstance(
                    audioSubtitlesListener.selectedAudio,
                    audioSubtitlesListener.audioList,
                    audioSubtitlesListener.selectedSubtitles,
                    audioSubtitlesListener.subtitlesList
            )
        }
        dialog.show(supportFragmentManager, "AUDIO_SELECTOR")
    }

    private fun showInfoSheet() {
        sheet = InfoPageBottomSheet.newInstance(this.currentAsset, this.program)
        sheet?.show(supportFragmentManager, "INFO_PLAYER")
    }

    private fun showQualityChangeSheet() {
        setControlsVisible(false)
        val dialog: DialogFragment = SelectorCustomQualityPlayerDialog.newInstance(
                qualityListener.selectedQuality,
                qualityListener.qualityOptionsList
        )
        dialog.show(supportFragmentManager, "QUALITY_SELECTOR")
    }

    private fun stopBookmarkTask() {
        // Cancel the bookmark task if running
        if (this.typeCurrentAsset != "LIVE") {
            bookmarkTask?.let {
                it.cancel()
                bookmarkTask = null
            }
        }
    }

    private fun isSeriesOrEpisode(assetType: String?): Boolean {
        // Matching is exact and case-sensitive, so "season" must arrive in lowercase while the
        // other two are uppercase.
        return (assetType == "EPISODE" || assetType == "SERIES" || assetType == "season")
    }

    private fun getUriToPlay(asset: IAsset): String {
        // The start-over URL is used only for the exact type "LIVE_START_OVER". Every other type,
        // including null, plays asset.uri.
        return if (typeCurrentAsset == "LIVE_START_OVER") {
            asset.startOverUrl()
        } else {
            asset.uri
        }
    }

    private fun showStartOverUI(visibility: Boolean) {
        // Elvis binds tighter than &&, so this reads as (isnPvr ?: false) && !visibility. A null
        // program keeps recording hidden, and start-over mode always hides it.
        recordingItem?.setVisible(program?.isnPvr ?: false && !visibility)
        binding.liveButton.visibility = if (visibility) View.VISIBLE else View.GONE
        startOverItem?.setVisible(!visibility)

        binding.eventsView.visibility = if (visibility) View.GONE else View.VISIBLE
    }

    override fun selectAudio(audioSelector: AudioSelector) {
        audioSubtitlesListener.changeAudio(audioSelector)
    }

    override fun selectSubtitle(audioSelector: AudioSelector) {
        audioSubtitlesListener.changeSubtitles(audioSelector)
    }

    override fun selectQuality(qualitySelector: QualitySelector) {
        qualityListener.changeQuality(qualitySelector)
    }

    companion object {

        var instance: VideoActivity? = null
            private set

        fun getIntent(context: Context): Intent {
            return Intent(context, VideoActivity::class.java)
        }
    }

    internal fun playNextEpisode() {
        // Both conditions must hold. Clearing nextAsset afterwards makes a second call a no-op
        // until a new next asset is set.
        if (isNextEpisodeDisplayed && nextAsset != null) {
            nextAsset?.let { videoActivityManager.setCurrentAsset(it) }
            nextAsset = null
            setNextEpisodeVisible(false)
        }
    }

    private fun onSessionManagerError(errorCode: Int, errorMessage: String) {
        // The error broadcast goes out immediately and the activity finishes 2000 ms later on the
        // main thread.
        LocalBroadcastComponent.sendBroadcastMessage("INTENT_ERROR", "SESSION_NOT_ALLOWED", "")
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, TimeUnit.SECONDS.toMillis(2))
    }

    override fun isInternetAvailable(isAvailable: Boolean) {
        super.isInternetAvailable(isAvailable)
        if (clientProvider.hasNoWifiScreen()) {
            // This also applies when assetVod is null, because a null URL counts as empty. Only an
            // asset with a download server URL stays here while offline.
            if (!isAvailable && (assetVod?.downloadServerUrl.isNullOrEmpty())) {
                navigator.gotToMain()
            }
        }
    }

    private fun showQualityOptions(): Boolean {
        // Live assets never offer quality selection, whatever the client configuration says.
        return if (currentAsset is AssetLive) {
            false
        } else {
            clientConfigurationProvider.hasQualityOptions()
        }
    }

    /**
     * Checks if in last 10 seconds of playback. 1 second range is checked to prevent continuous looping
     *
     * @param currentPosition playback current position in millis
     * @param totalDuration   total duration millis
     * @return true if within min/max else false
     */
    private fun checkNextEpisodeRequirements(currentPosition: Int, totalDuration: Int): Boolean {
        // With totalDuration 60000 and currentPosition 50500 the gap is 9500, so this returns
        // true. The window is 9000 to 10000 ms inclusive, and a position of 0 never qualifies.
        val timeDiff = totalDuration - currentPosition
        // Check that we are atleast 10 seconds behind but no less than 9 seconds before total duration
        return timeDiff <= 10000 && timeDiff >= (10000 - 1000) && currentPosition > 0
    }
}
