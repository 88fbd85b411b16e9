package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.normevik.R
import com.normevik.adapters.AudioSelectorAdapter
import com.normevik.adapters.QualitySelectorAdapter
import com.normevik.adapters.SubtitleSelectorAdapter
import com.normevik.databinding.ActivityVideoBinding
import com.normevik.players.IPlayerCallbackInterface
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.asNaturalNumber
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.explayer.AudioSubtitlesListener
import com.galnevex.common.domain.explayer.QualityListener
import java.util.concurrent.TimeUnit

class VideoActivity : ActivityBase<ActivityVideoBinding>(), AudioSelectorAdapter.OnAudioSelected,
    SubtitleSelectorAdapter.OnSubtitleSelected, QualitySelectorAdapter.OnQualitySelected,
    IPlayerCallbackInterface {

    private var minDuration: Long = 0
    private var maxDuration: Long = 0
    private var currentTimeWhenClickBackwards: Long = 0
    private var currentTimeWhenStartOverAssetLoad: Long = 0
    private var firstBackward: Boolean = false
    private var typeCurrentAsset: String? = null
    private var live = false
    private var bookmarkPosition: Long = 0
    private lateinit var currentAsset: IAsset

    private lateinit var qualityListener: QualityListener
    private lateinit var audioSubtitlesListener: AudioSubtitlesListener

    private var startOverItem: MenuItem? = null
    private var audioItem: MenuItem? = null
    private var qualityItem: MenuItem? = null
    private var infoItem: MenuItem? = null
    private var favItem: MenuItem? = null

    private var program: Program? = null
    private var peekTo: Double? = null
    private var prLevelDialogShowing: Boolean = false
    private var isNextEpisodeDisplayed: Boolean = false
    private var hasUserInteracted = false
    private var nextAsset: IAsset? = null
    private lateinit var adContainer: ImageView

    private var isUIDisplayed = false
    private var favChannels: List<AssetLive> = emptyList()
    private var isStartOverPlayerLoaded = false
    private var scrubStatus: ScrubStatus = ScrubStatus.NONE
    private val bitmapHandler: Handler
    private val focusColor: String?
    private val onTouchListener: View.OnTouchListener
    private val changeScrubBitmapRunnable: Runnable
    private val showFirstBitmapScrubRunnable: Runnable
    private val nextEpisodeClick: View.OnClickListener
    private val skipIntroOnClick: () -> Unit

    /**
     * NONE leads to the first-bitmap runnable; FIRST and MIDDLE lead to the change runnable.
     */
    enum class ScrubStatus {
        NONE,
        FIRST,
        MIDDLE
    }


private fun loadBitmapHandlerIfCan() {

        // Each call queues another run after 250 ms; earlier posts are not removed here.
        when (scrubStatus) {
            ScrubStatus.NONE -> {
                bitmapHandler.postDelayed(showFirstBitmapScrubRunnable, 250L)
            }
            ScrubStatus.FIRST -> {
                bitmapHandler.postDelayed(changeScrubBitmapRunnable, 250L)
            }
            ScrubStatus.MIDDLE -> {
                bitmapHandler.postDelayed(changeScrubBitmapRunnable, 250L)
            }
        }

    }

    private fun loadBitmapIfAvailable(newPosition: Int): Bitmap? {
        return iPlayer.getScrub(newPosition)
    }

    fun addPlayerListener() {
        iPlayer.addTimeChangeListener {
            if (isStartOverPlayerLoaded) {
                updateUi()
            }
        }
        iPlayer.addSourceLoaderListener {
            runOnUiThread {
                binding.loading.visibility = View.VISIBLE
            }
            updateUi()
        }
        iPlayer.addReadyStateListener {
            runOnUiThread {
                val hasFav = (currentAsset is AssetLive && favChannels.isNotEmpty())
                // favItem is only made visible here, never hidden; with no favourites it keeps its
                // previous visibility.
                if (hasFav) {
                    favItem?.isVisible = hasFav
                    val favChannelLive =
                        favChannels.firstOrNull { it.id == currentAsset.idAsset }
                    swapFavIcon(favChannelLive?.isFavourite ?: false)
                }
                if (clientConfigurationProvider.hasInfoIconGone()) {
                    infoItem?.isVisible = false
                } else {
                    infoItem?.isVisible = currentAsset.titleAsset.isNotEmpty()
                }
                audioItem?.isVisible = audioSubtitlesListener.canChangeAudio()
                // peekTo is used once and then cleared, so later ready events do not seek to it
                // again.
                peekTo?.let {
                    iPlayer.seek(it)
                    peekTo = null
                }
                if (showQualityOptions()) {
                    qualityItem?.isVisible = qualityListener.canChangeQuality()
                }

                if(firstBackward){
                    // Whole seconds since the start-over asset began loading; the integer division
                    // truncates.
                    val difBetweendates = (currentTimeMillis() - currentTimeWhenStartOverAssetLoad)/1000
                    val scale = (maxDuration - minDuration).toDouble()
                    // The division by scale and the multiplication by scale.toInt() cancel out
                    // apart from the scale's fraction being dropped. For example, with 600000 ms
                    // between the click and minDuration, 5 s elapsed and a scale of 3600000, this
                    // gives 600000 - 50000 = 550000.
                    val newTime = (currentTimeWhenClickBackwards - minDuration - difBetweendates*10000.0)/scale*scale.toInt()

                    binding.seekbar.secondaryProgress = newTime.asNaturalNumber().toInt()
                    iPlayer.seek(newTime.asNaturalNumber().toDouble())
                    firstBackward = false
                }

                binding.loading.visibility = View.GONE
                // Until this fires, three seconds after ready, time-change events do not call
                // updateUi.
                Handler().postDelayed({ isStartOverPlayerLoaded = true }, 3000)

            }
            // If this listener runs off the main thread, the block above is only posted, so this
            // bookmark seek can run before the peekTo and start-over seeks, which then override
            // it.
            iPlayer.seek(bookmarkPosition.toDouble())
            // While prLevelDialogShowing is set, every ready event pauses playback again.
            if (prLevelDialogShowing)
                iPlayer.pause()
        }
        iPlayer.addPlayListener {
            if (clientConfigurationProvider.hasInfoIconGone()) {
                infoItem?.isVisible = false
            } else {
                infoItem?.isVisible = currentAsset.titleAsset.isNotEmpty()
            }


            audioItem?.isVisible = audioSubtitlesListener.canChangeAudio()

            if (showQualityOptions()) {
                qualityItem?.isVisible = qualityListener.canChangeQuality()
            }
            updateUi()
        }
        iPlayer.addPauseListener {
            stopBookmarkTask()
            updateUi()
        }
        iPlayer.addStallStartedListener {
            updateUi()
            runOnUiThread {
                binding.loading.visibility = View.VISIBLE
            }
        }
        iPlayer.addStallEndedListener {
            updateUi()
            runOnUiThread {
                binding.loading.visibility = View.GONE
            }
        }
        iPlayer.addSeekListener {
            updateUi()
        }
        iPlayer.addEndedListener {
            updateUi()
            // At the end, the next episode plays only if its prompt is showing and an asset is
            // set; otherwise a post-roll ad is checked or the screen is left.
            if (isNextEpisodeDisplayed && nextAsset != null) {
                playNextEpisode()
            } else {
                runOnUiThread {
                    if (clientConfigurationProvider.hasVODAds()) {
                        adsPlayerHelper.checkPostRollAd()
                    } else {
                        onBackPressed()
                    }
                }
            }
        }

        iPlayer.addTimeShiftedListener()

        iPlayer.addOnErrorLicenseListener {
            viewModel.refreshToken()
        }
       // The error message stays for three seconds before leaving; the delay is posted on the main
       // looper.
       iPlayer.addOnErrorNetworkListener {
            showErrorMessage(R.string.network_constraint_error)
            Handler(Looper.getMainLooper()).postDelayed(
               {
                   onBackPressed()
               },
               TimeUnit.SECONDS.toMillis(3)
           )
       }

    }

    private fun configureSeekBar() {
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags on non-live content seek. Each step seeks, schedules a scrub
                // bitmap and keeps the controls from hiding.
                if (fromUser && !iPlayer.isLive()) {
                    iPlayer.seek(progress.toDouble())
                    loadBitmapHandlerIfCan()
                    stopUiHiderTask()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val duration = (maxDuration - minDuration).toDouble()
                // For VOD the drag has already seeked in onProgressChanged, so only time-shift
                // needs work here. On LIVE_START_OVER, dragging past secondaryProgress jumps back
                // to live.
                if (iPlayer.isLive().not() || iPlayer.isTimeShift()) {
                    if (iPlayer.isTimeShift()) {
                        if (seekBar.progress > seekBar.secondaryProgress && typeCurrentAsset == "LIVE_START_OVER") {
                            binding.liveButton.performClick()
                        } else {
                            iPlayer.seek(seekBar.progress.toDouble())
                        }
                    }
                } else {
                    val currentPosition = if (iPlayer.isTimeShift()) {
                        iPlayer.getVODPosition()
                    } else {
                        // Catch-up measures from minDuration plus the bar progress; other live
                        // types measure from the current time.
                        if (typeCurrentAsset == "LIVE_CATCHUP") {
                            (minDuration + seekBar.progress).toDouble()
                        } else {
                            (DateUtils.getCurrentDateInMillis() - minDuration).toDouble()
                        }
                    }
                    // This is currentPosition with only the duration's fraction dropped, for
                    // example 1200.0 / 3600.5 * 3600 = 1199.8, which becomes 1199.
                    val position = (currentPosition / duration * duration.toInt()).toInt()
                    if (seekBar.progress < position) {
                        // This cast requires currentAsset to be an AssetLive and throws
                        // ClassCastException otherwise. Dragging behind the current position
                        // starts start-over at that point.
                        val asset = currentAsset as AssetLive
                        startOver(asset, program, seekBar.progress.toDouble())
                    } else {
                        if (typeCurrentAsset == "LIVE_CATCHUP")
                            iPlayer.seek(seekBar.progress.toDouble())
                    }
                }
                // This restarts the hider stopped during the drag and stores the position as a
                // bookmark.
                startUiHiderTask()
                setBookmark()
            }
        })
        val colorStateList = ColorStateList.valueOf(
            appResource.getColor(applicationContext.getString(R.string.colorAccent))
        )
        // focusColor is hex without '#'. Color.parseColor throws IllegalArgumentException on a
        // malformed value. The secondary tint is set only in this branch.
        if (focusColor.isNullOrEmpty()) {
            binding.seekbar.progressTintList = colorStateList
            binding.seekbar.thumbTintList = colorStateList
        } else {
            binding.seekbar.progressTintList =
                ColorStateList.valueOf(Color.parseColor("#$focusColor"))
            binding.seekbar.thumbTintList = ColorStateList.valueOf(Color.parseColor("#$focusColor"))
            binding.seekbar.secondaryProgressTintList =
                ColorStateList.valueOf(Color.parseColor("#$focusColor"))
        }
    }

    private fun configureClickListeners() {
        with(binding) {
            playbackButton.setOnClickListener {
                if (iPlayer.isPlaying()) {
                    displayImageAd()
                    iPlayer.pause()
                    if (iPlayer.isCurrentWindowSeekable() == 0 && !live) {
                        binding.exoFforward.visibility = View.VISIBLE
                    }
                } else {
                    // Pressing play before the source is loaded only calls pause.
                    if (!iPlayer.isLoaded()) {
                        iPlayer.pause()
                    } else {
                        cancelImageAd()
                        iPlayer.play()
                    }
                }
            }

            exoFforward.setOnClickListener {
                seekForward()
            }

            exoRewind.setOnClickListener {
                seekBackward()
            }

            backButton.setOnClickListener {
                finish()
                intercomInterface.showIntercom()
            }

            playbackButton.setOnTouchListener(onTouchListener)
            seekbar.setOnTouchListener(onTouchListener)
            // This replaces the listener set on the line above. Returning true consumes the touch,
            // so the bar ignores drags on plain LIVE unless the program has start-over enabled.
            seekbar.setOnTouchListener { _, _ ->
                typeCurrentAsset == "LIVE" && program?.isStartOverEnabled != true
            }
            controlContainerParent.setOnTouchListener(onTouchListener)

            // Tapping outside hides the controls and the next-episode prompt and records the
            // interaction. It always consumes the touch.
            dismissContent.setOnTouchListener { _, _ ->
                if (isUIDisplayed)
                {
                    isUIDisplayed = false
                    setControlsVisible(isUIDisplayed)
                }
                if(isNextEpisodeDisplayed) {
                    hasUserInteracted = true
                    setNextEpisodeVisible(false)
                }

                true
            }

            // The listener attaches only if the menu item exists when this runs.
            startOverItem?.setOnMenuItemClickListener {
                viewModel.currentAsset.value?.let {
                    startOver(it)
                }
                true
            }

            // The type is reset to LIVE on both the current and selected live asset, and
            // guardTimeUIPosition is zeroed before the asset is set again.
            liveButton.setOnClickListener {
                typeCurrentAsset = "LIVE"
                currentAsset.type = "LIVE"
                viewModel.assetLiveSelected.value?.let {
                    it.type = "LIVE"
                    viewModel.getLiveInfo(it)
                    it.setGuardTimeUIPosition(0)
                    viewModel.setCurrentAsset(it)
                }
                showStartOverUI(false)
            }
            nextEpisode.setOnClickListener(nextEpisodeClick)
            skipButtonView.setOnClickSkipIntro(skipIntroOnClick)
        }
    }

    private fun displayImageAd() {
        if (clientConfigurationProvider.hasLiveAds()) {
            val channelId = currentAsset.program?.channelId
            val endTime = currentAsset.program?.end
            val startTime = currentAsset.program?.start
            // A live ad is requested only when channel, start and end are all present; note that
            // end is passed before start.
            if(channelId != null && endTime !=null && startTime !=null)
                videoAdsViewModel.getLiveAd(channelId, endTime, startTime)
        }
    }

    private fun cancelImageAd(){
        adContainer.visibility = View.GONE
    }

   
    companion object {
        fun getInstance(): VideoActivity? {
            return instance
        }

        fun getIntent(context: Context): Intent =
            Intent(context, VideoActivity::class.java)
    }

}
