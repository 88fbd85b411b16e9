package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.normevik.R
import com.normevik.adapters.AudioSelectorAdapter
import com.normevik.adapters.QualitySelectorAdapter
import com.normevik.adapters.SubtitleSelectorAdapter
import com.normevik.databinding.ActivityVideoBinding
import com.normevik.platform.visible
import com.normevik.players.IPlayerCallbackInterface
import com.normevik.players.manager.AdControlState
import com.normevik.utils.DeviceUtils
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AdvertisementTypes
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.explayer.AudioSubtitlesListener
import com.galnevex.common.domain.explayer.QualityListener
import com.galnevex.core.viewmodels.ViewState

class VideoActivity :
        ActivityBase<ActivityVideoBinding>(),
        AudioSelectorAdapter.OnAudioSelected,
        SubtitleSelectorAdapter.OnSubtitleSelected,
        QualitySelectorAdapter.OnQualitySelected,
        IPlayerCallbackInterface {
    private var DRMToken: String? = null
    private var adContainer: ImageView? = null
    private var adShowing: Boolean = false
    private var assetVod: AssetVod? = null
    private var audioSubtitlesListener: AudioSubtitlesListener? = null
    private var bookmarkPosition: Long = 0
    private lateinit var countDownTimer: CountDownTimer
    private lateinit var currentAsset: IAsset
    private var currentProgress: Int = 0
    private var hasUserInteracted: Boolean = false
    private var idCurrentAsset: String? = null
    private var isNextEpisodeDisplayed: Boolean = false
    private var isParentalChecked: Boolean = false
    private var live: Boolean = false
    private var maxDuration: Long = 0
    private var minDuration: Long = 0
    private var playerAdView: ViewGroup? = null
    private var playerView: ViewGroup? = null
    private var program: Program? = null
    private var qualityListener: QualityListener? = null
    private var recoveringProgram: Boolean = false
    private var startOverItem: MenuItem? = null
    private var typeCurrentAsset: String? = null
    private var isUIDisplayed: Boolean = false
    private var startOverStartTime: Long = 0
    private val bitmapHandler = Handler(Looper.getMainLooper())

    // Pre-roll and mid-roll ad checks
    private var isAdChecked: MutableList<Boolean> = mutableListOf(false, false)
    private val hideScrubBitmapRunnable = Runnable {
        binding.scrubView.visibility = View.GONE
    }

    override fun onNewIntent(intent: Intent) {
        // The cast is not null-safe, so an intent without an "asset" extra throws here.
        val newIntent = intent.extras?.get("asset") as IAsset
        currentAsset = newIntent
        DRMToken = newIntent.drmToken
        // The asset must be in place before the state resets to IDLE.
        videoActivityManager.setCurrentAsset(currentAsset)
        viewModel.refreshState(ViewState.IDLE)
        super.onNewIntent(intent)

    }

    override fun initializeView() {
        if (preferenceService.getPreference(
                PreferenceService.SPINNER_ENTERPRISE,
                false,
            )
        ) {
            binding.loading.setAnimation(R.raw.spinner)
        }

        // Block screenshots and screen recording of the player
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )

        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )

        initializePlayer()
        hideSystemUI()
        addPlayerListener()
        configureAds()
        configureSeekBar()
        configureClickListeners()
        configureRecycler()
        configureBackground()
        configureParentalRatingLevel()
    }

    private fun configureAds() {
        val adContainer = binding.playerLayout.ivPauseAd
        this.adContainer = adContainer
        if (clientConfigurationProvider.hasVODAds()) {
            // Only a VOD asset is kept; other assets leave assetVod null, so no ads are loaded.
            assetVod = (intent?.extras?.get("asset") as? AssetVod)
            assetVod?.let { adsPlayerHelper.update(it.ads) }
        }
    }

    override fun adsControlStates(adControlState: AdControlState) {
        when (adControlState) {
            // Controls are hidden and stay hidden while an ad plays.
            AdControlState.AD_OPENED -> {
                setControlsVisible(false)
                isUIDisplayed = false
                adShowing = true
            }

            AdControlState.AD_CLOSED -> {
                adShowing = false
            }
        }
    }

    override fun getAdVideoInfo(id: String, adType: AdvertisementTypes) {
        videoAdsViewModel.getAdInfo(id, adType)
    }

    private fun configureParentalRatingLevel() {
        // A missing extra counts as not yet parental-checked.
        isParentalChecked = intent.getBooleanExtra("parental", false)
    }

    private fun initializePlayer() {
        setupPlayer()
        setTopBar()
        updateUi()
        setupCastListener()
    }

    private fun setupPlayer() {
        playerView = iPlayer.setupPlayer(this, idCurrentAsset, null)
        audioSubtitlesListener = iPlayer.getAudioListener()
        qualityListener = iPlayer.getQualityListener()
        // Index 0 puts the video beneath the controls in the container.
        playerView?.let { binding.controlContainerParent.addView(it, 0) }

        intercomInterface.hideIntercom()

        setPlayerLayout()
        if (clientConfigurationProvider.hasVODAds()) {
            playerAdView = adsPlayer.setupPlayer(this, null, "AD")
            // Index 0 keeps the ad video beneath the ad overlay views.
            playerAdView?.let { binding.playerLayout.playerAdsView.addView(it, 0) }
            adsPlayerHelper.setup(
                this,
                binding,
                iPlayer,
                adsPlayer,
            )
        }
    }

    private fun updateUi() {
        runOnUiThread {
            val binding = binding
            // The flag changes only when the player's live state changes. Otherwise rewind is
            // hidden first, and the branches below may show it again.
            if (live != iPlayer.isLive()) {
                live = iPlayer.isLive()
            } else {
                binding.exoRewind.visibility = View.GONE
            }

            val progress: Int
            val max: Int

            if (live) {
                // The start-over action is offered only on plain LIVE assets with start-over
                // enabled.
                startOverItem?.isVisible = program?.isStartOverEnabled() == true &&
                        (typeCurrentAsset == "LIVE")
                minDuration = viewModel.program.value?.getStart() ?: 0
                maxDuration = viewModel.program.value?.getEnd() ?: 0
                viewModel.program.value?.let { program ->
                    if (clientConfigurationProvider.isAppManagerDynamicContent()) {
                        binding.position.text = DateUtils.currentTimeInMillisToHoursMinutesSeconds(
                            calculateProgress(program = program),
                        )
                        binding.duration.text =
                            DateUtils.currentTimeInMillisToHoursMinutesSeconds(program.getEnd())
                    } else {
                        binding.position.text = program.getFormattedStart()
                        binding.duration.text = program.getFormattedEnd()
                    }
                }

                // Max is set to the span itself, so each position / totalDuration * max below
                // works out to the position in milliseconds. Example: a 3,600,000 ms program
                // viewed 900,000 ms in gives progress 900,000 of max 3,600,000.
                val totalDuration =
                    (maxDuration - minDuration).toDouble()

                max = totalDuration.toInt()

                // For start-over, max stays the full program span, but elapsed time is measured
                // from the start-over point instead.
                if (typeCurrentAsset == "LIVE_START_OVER") {
                    minDuration = startOverStartTime

                    showStartOverUI(true)

                    if (clientConfigurationProvider.showNowAndNextEventsOnStartOver()) {
                        binding.eventsView.isVisible = true
                    }
                }

                // With no program both ends are 0, so the ratio below is NaN and toInt() gives 0;
                // progress stays 0.
                val currentDuration =
                    DateUtils.getCurrentDateInMillis() - minDuration

                if (iPlayer.isTimeShift()) {
                    binding.exoFforward.visibility = View.VISIBLE
                    // In time-shift the position comes from the VOD clock. Otherwise it is
                    // wall-clock time since the start, and the secondary bar marks that live edge.
                    progress = (iPlayer.getVODPosition() / totalDuration * max).toInt()
                } else {
                    binding.exoFforward.visibility = View.GONE
                    progress = (currentDuration / totalDuration * max).toInt()
                    binding.seekbar.secondaryProgress = progress
                }

                // A position past the end means the program has finished. The flag stops a new
                // program request on every refresh.
                if (progress > max && recoveringProgram.not()) {
                    recoveringProgram = true
                    viewModel.getChannelProgram(currentAsset)
                }

                if (progress <= 0) {
                    binding.seekbar.progress = 0
                    binding.exoRewind.visibility = View.GONE
                } else {
                    binding.exoRewind.visibility =
                        if (program?.isStartOverEnabled() == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            } else if (typeCurrentAsset == "LIVE_START_OVER") {
                maxDuration = viewModel.program.value?.getEnd() ?: 0
                minDuration = viewModel.program.value?.getStart() ?: 0

                viewModel.program.value?.let { program ->
                    if (clientConfigurationProvider.isAppManagerDynamicContent()) {
                        binding.position.text =
                            DateUtils.currentTimeInMillisToHoursMinutesSeconds(
                                program.getStart() + iPlayer.getSOPosition(),
                            )
                        binding.duration.text =
                            DateUtils.currentTimeInMillisToHoursMinutesSeconds(
                                program.getEnd(),
                            )
                    } else {
                        binding.position.text = program.getFormattedStart()
                        binding.duration.text = program.getFormattedEnd()
                    }
                } ?: run {
                    viewModel.getCatchupProgram(currentAsset as AssetLive)
                }

                val totalDuration =
                    (maxDuration - minDuration).toDouble()
                max = totalDuration.toInt()
                val currentDuration =
                    DateUtils.getCurrentDateInMillis() - minDuration

                binding.seekbar.secondaryProgress =
                    (currentDuration / totalDuration * max).toInt()
                progress = (iPlayer.getSOPosition() / totalDuration * max).toInt()

                if (progress <= 0) {
                    binding.seekbar.progress = 0
                    binding.exoRewind.visibility = View.GONE
                } else {
                    binding.exoRewind.visibility = View.VISIBLE
                    binding.exoFforward.visibility = View.VISIBLE
                }
            } else {
                progress = iPlayer.getVODPosition()
                max = iPlayer.getVODDuration()

                if (progress <= 0) {
                    binding.seekbar.progress = 0
                    binding.exoRewind.visibility = View.GONE
                } else {
                    binding.exoRewind.visibility = View.VISIBLE
                    binding.exoFforward.visibility = View.VISIBLE
                }

                binding.seekbar.max = max

                binding.position.text = DateUtils.millisecondsToFullTimeString(
                    progress.toInt(),
                )
                binding.duration.text = DateUtils.millisecondsToFullTimeString(
                    max,
                )

                checkSkipButtonVisibility(progress.toInt())
                checkNextEpisode(progress.toInt(), max)
            }

            binding.seekbar.progress = progress.toInt()
            binding.seekbar.max = max

            if (iPlayer.isPlaying()) {
                binding.playbackButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_pause,
                    ),
                )
            } else {
                binding.playbackButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_play,
                    ),
                )
            }

            // Catch-up playback ends once the position passes the program end.
            if (progress.toInt() > max && typeCurrentAsset == "LIVE_CATCHUP") {
                iPlayer.pause()
                backButton()
            }

            if (clientConfigurationProvider.hasVODAds()) {
                displayAds(progress.toInt())
            }
        }
    }

    /**
     * A missing asset or a duration of 1 or less skips both ad checks.
     */
    private fun displayAds(progress: Int) {
        val duration = assetVod?.duration?.toInt() ?: 1

        if (duration > 1) {
            // Each slot is flagged before its condition is tested, so it is checked once only,
            // even when no ad is requested.
            if (progress >= 0 && !isAdChecked[0]) {
                isAdChecked[0] = true
                // The pre-roll is requested only when playback did not resume from a bookmark.
                if (bookmarkPosition == 0L) {
                    currentAsset.bookmarkPosition = progress.toString()
                    adsPlayerHelper.checkPreRollAd()
                }
            }

            // The mid-roll slot opens at half the duration, e.g. 1,800 of 3,600. It is skipped
            // when the bookmark already lies past that point.
            if (progress >= duration / 2 && !isAdChecked[1]) {
                isAdChecked[1] = true
                if (bookmarkPosition <= duration / 2) {
                    currentAsset.bookmarkPosition = progress.toString()
                    adsPlayerHelper.checkMidRollAd()
                }
            }
        }

        // This runs on every refresh, so the main player is paused again for as long as an ad is
        // showing.
        if (adShowing) {
            iPlayer.pause()
        }
    }

    override fun loadAsset() {
        videoActivityManager.setCurrentAsset(currentAsset)
    }

    private fun checkSkipButtonVisibility(progress: Int) {
        val asset = intent?.extras?.get("asset") as? AssetVod
        asset?.let {
            binding.skipButtonView.checkShowButtons(
                progress,
                it.vodInfo,
            )
        }
    }

    private fun initiateLiveUrl(asset: IAsset) {
        viewModel.getLiveUrl(asset)
    }

    /**
     * On the first call, or while the stored percentage is 0 or unchanged, the stored value takes
     * over the program's percentage and the offset is 0. Example: a 3,600,000 ms program at 25%
     * gives start + 900,000 + the start-over position.
     */
    private fun calculateProgress(program: Program): Long {
        val totalDuration = program.end - program.start
        val currentDuration: Long = if (
            (currentProgress != program.progressPercentage) &&
            (currentProgress != 0)
        ) {
            (program.progressPercentage * totalDuration) - (currentProgress * totalDuration)
        } else {
            // take over the program's current percentage
            currentProgress = program.progressPercentage
            0
        }

        return program.start +
                totalDuration * (currentProgress - currentDuration) / 100 +
                iPlayer.getSOPosition()
    }

    private fun checkNextEpisode(
        position: Int,
        duration: Int,
    ) {
        if (::currentAsset.isInitialized) {
            // Seeking back before the credits, or before the end when there are none, clears the
            // interaction flag so the next-episode prompt can return.
            currentAsset.creditsPosition?.let { creditsPosition ->
                if (position < (creditsPosition.toLongOrNull() ?: duration.toLong())) {
                    hasUserInteracted = false
                }
            }
        }

        // While the prompt is on screen, no further next-asset request is made.
        if (isNextEpisodeDisplayed) {
            return
        }

        if (checkCustomNextEpisodeRequirements(position, duration) ||
            checkNextEpisodeRequirements(position, duration)
        ) {
            viewModel.getNextAsset_2()
        }
    }

    private fun checkCustomNextEpisodeRequirements(position: Int, duration: Int): Boolean {
        // A duration of 0 turns into Long.MAX_VALUE, so with no credits position the custom
        // next-episode flow never triggers.
        val creditTime = duration.takeIf { it != 0 }?.toLong() ?: Long.MAX_VALUE
        if (clientConfigurationProvider.hasCustomNextEpisodeProcess().not() ||
            hasUserInteracted
        ) {
            return false
        }

        if (!::currentAsset.isInitialized) {
            return false
        }

        // A credits position that is null or not a number falls back to the duration.
        val creditsPosition = currentAsset.creditsPosition?.toLongOrNull() ?: creditTime
        return position >= creditsPosition
    }

    /**
     * Hiding needs an earlier show; cancel() on the unset lateinit timer throws.
     */
    private fun setNextEpisodeVisible(visible: Boolean) {
        val binding = binding
        stopUiHiderTask()

        if (visible) {
            countDownTimer = NextEpisodeTimer(binding, this).also { it.start() }
        } else {
            countDownTimer.cancel()
        }

        isNextEpisodeDisplayed = visible

        // The view changes are posted to the main looper, so they run after the current message
        // even when already on the UI thread.
        Handler(Looper.getMainLooper()).post {
            binding.controls.visible(visible)
            binding.nextEpisode.visible(visible)
            binding.tickPlay.isGone = visible
            binding.nowAndNextTrickplay.isVisible = visible.not()
            binding.exoOverlay.visible(visible)
            binding.recyclerview.visible(visible)
            binding.video.visible(visible)
        }
    }

    private fun setPlayerLayout() {
        val p = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        p.addRule(RelativeLayout.CENTER_IN_PARENT)
        playerView?.layoutParams = p
    }

    private fun resetState() {
        // The scrub preview stays 250 ms before it is hidden.
        bitmapHandler.postDelayed(hideScrubBitmapRunnable, 250)
    }

    /**
     * Maps a progress value to an x pixel and centers the scrub box on it. Example: seekbar
     * 100–1100 px, max 1000, progress 500, box 200 px wide: 500 + (100 − 100) = 500.
     */
    private fun getThumbnailPosition(progress: Int): Float {
        val max = binding.seekbar.max
        val sliderPos = binding.seekbar.right - binding.seekbar.left.toFloat()
        val halfScrubBox = (DeviceUtils.getViewWidth(binding.scrubView) / 2).toFloat()
        return progress * sliderPos / max + (binding.seekbar.left - halfScrubBox)
    }

    companion object {

        fun getIntent(context: Context): Intent {
            return Intent(context, VideoActivity::class.java)
        }

        var instance: VideoActivity? = null
            private set
    }
}
