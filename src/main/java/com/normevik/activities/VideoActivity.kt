/*
 * Full-screen player activity that plays live channels, start-over, catch-up and VOD assets
 * through an injected IPlayer, with a second IPlayer for video ads when VOD ads are enabled. An
 * asset arrives in the intent; the ViewState.IDLE observer reads it and asks the view models for
 * channels, events, programs or episodes, and each asset the view model publishes is loaded into
 * the player by the currentAsset observer. Player callbacks call updateUi, which redraws the seek
 * bar, time labels and buttons in a way chosen by the typeCurrentAsset mode string. Overlay
 * controls hide when a Timer task sees no interaction within uiHideTime.
 * ChannelTrickplayTouchListener turns flings on the now-and-next strip into the swipe methods of
 * the activity.
 */
package com.normevik.activities

import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.normevik.adapters.AssetAdapter
import com.normevik.adapters.AudioSelectorAdapter
import com.normevik.adapters.EventVideoAdapter
import com.normevik.adapters.PlayerSeasonsAdapter
import com.normevik.adapters.QualitySelectorAdapter
import com.normevik.adapters.SubtitleSelectorAdapter
import com.normevik.bottomSheet.InfoPageBottomSheet
import com.normevik.databinding.ActivityVideoBinding
import com.normevik.players.IPlayer
import com.normevik.players.IPlayerCallbackInterface
import com.normevik.players.manager.AdsPlayerManager
import com.normevik.players.manager.VideoActivityManager
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.IntercomInterface
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.explayer.AudioSubtitlesListener
import com.galnevex.common.domain.explayer.QualityListener
import com.galnevex.common.domain.subscription.Attachment
import com.galnevex.core.sessionmanager.SessionManagerInterface
import com.galnevex.core.viewmodels.FavouritesChannelsFragmentViewModel
import com.galnevex.core.viewmodels.SessionManagerViewModel
import com.galnevex.core.viewmodels.VideoActivityViewModel
import com.galnevex.core.viewmodels.VideoAdsViewModel
import java.util.Timer
import java.util.TimerTask
import kotlin.collections.emptyList
import kotlin.collections.listOf
import kotlin.collections.mutableListOf
import kotlin.text.toDoubleOrNull
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.normevik.R
import com.normevik.platform.visible
import com.normevik.players.manager.AdControlState
import com.normevik.utils.DeviceUtils
import com.galnevex.common.domain.channel.AdvertisementTypes
import com.galnevex.core.viewmodels.ViewState
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.SeekBar
import com.galnevex.common.domain.asNaturalNumber
import java.util.concurrent.TimeUnit
import android.animation.ObjectAnimator
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.GestureDetector
import com.normevik.utils.ParentalRatingCheck
import gb.kevin.libs.swipe_layout.SwipeLayout
import kotlin.math.abs
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.addVerticalSeparator
import com.galnevex.common.domain.addWhiteSpace
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.core.event.observeEvent
import timber.log.Timber
import java.util.Calendar
import android.os.Bundle
import android.view.Menu
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.normevik.chromecast.ChromecastUtils
import com.normevik.dialogs.GenericDialog
import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.core.utils.diffFromNowInMillis
import com.galnevex.core.utils.diffToNowInMillis
import androidx.fragment.app.DialogFragment
import com.normevik.bottomSheet.SelectorAudioPlayerBottomSheet
import com.normevik.dialogs.SelectorCustomAudioPlayerDialog
import com.normevik.dialogs.SelectorCustomQualityPlayerDialog
import com.normevik.utils.LocalBroadcastComponent
import com.galnevex.common.domain.explayer.AudioSelector
import com.galnevex.common.domain.explayer.QualitySelector

/**
 * Besides the activity base, it takes the audio, subtitle and quality choices from the selector
 * adapters and passes them to the player's listeners, and receives IPlayerCallbackInterface calls
 * for ad control states, ad info requests and asset reloads.
 */
class VideoActivity  : ActivityBase<ActivityVideoBinding>(), AudioSelectorAdapter.OnAudioSelected,
    SubtitleSelectorAdapter.OnSubtitleSelected, QualitySelectorAdapter.OnQualitySelected,
    IPlayerCallbackInterface {
    /**
     * View returned by iPlayer.setupPlayer; it is added at index 0 of controlContainerParent so
     * that it lies beneath the controls, and setPlayerLayout resizes it to fill and centre in its
     * parent.
     */
    var playerView: ViewGroup? = null
    var playerAdView: ViewGroup? = null
    /**
     * Set by the IDLE observer, onNewIntent, and the currentAsset and assetLiveSelected observers.
     * Reading it before the first of these throws, which is why checkNextEpisode and
     * checkCustomNextEpisodeRequirements test isInitialized first.
     */
    private lateinit var currentAsset: IAsset
    var isUIDisplayed = true
    private var assetVod: AssetVod? = null
    /**
     * Set when live progress passes the end of the current program, so getChannelProgram is
     * requested once rather than on every time tick; the program observer clears it when a program
     * with a non-empty title arrives.
     */
    private var recoveringProgram = false
    /**
     * Filled by the nextAsset observer and consumed, then cleared, by playNextEpisode.
     */
    private var nextAsset: IAsset? = null
    /**
     * In the live and start-over branches of updateUi these two hold the program's start and end
     * as epoch milliseconds, and their difference is the seek bar scale. For example a program
     * from 20:00 to 21:00 gives a scale of 3600000.
     */
    private var maxDuration: Long = 0
    private var minDuration: Long = 0
    private var program: Program? = null
    /**
     * Only one hide task exists at a time: startUiHiderTask cancels the previous one before
     * scheduling a new one.
     */
    private var uiHideTask: TimerTask? = null
    /**
     * Touched by every touch, scroll, swipe and channel-panel move; the hide task compares the
     * elapsed time since this value with uiHideTime.
     */
    private var lastUiInteraction: Long = currentTimeMillis()
    val viewModel: VideoActivityViewModel by viewModel()
    private val videoAdsViewModel: VideoAdsViewModel by viewModel()
    private val adsPlayerHelper: AdsPlayerManager by inject()
    private val intercomInterface: IntercomInterface by inject()
    internal val clientConfigurationProvider: ClientConfigurationProvider by inject()
    /**
     * iPlayer plays the content, while adsPlayer is set up with the "AD" tag only when VOD ads are
     * enabled; both are handed to adsPlayerHelper in setupPlayer.
     */
    private val iPlayer: IPlayer by inject()
    private val adsPlayer: IPlayer by inject()
    private val sessionManagerViewModel: SessionManagerViewModel by inject()
    /**
     * Both are resolved with view models from this activity as Koin parameters, so they share the
     * session and video state the activity observes.
     */
    private val sessionManagerInterface: SessionManagerInterface by inject { parametersOf(sessionManagerViewModel) }
    private val videoActivityManager: VideoActivityManager by inject { parametersOf(viewModel) }
    /**
     * Read once when the activity is constructed; a later change in the configuration does not
     * reach the hide task.
     */
    private val uiHideTime = clientConfigurationProvider.uiHideTime
    private var favItem: MenuItem? = null
    private var infoItem: MenuItem? = null
    private var startOverItem: MenuItem? = null
    private var recordingItem: MenuItem? = null
    private var tvodItem: MenuItem? = null
    private var audioItem: MenuItem? = null
    private var qualityItem: MenuItem? = null
    /**
     * Start position passed to iPlayer.load and sought to on every ready event; displayAds also
     * reads it, so a resumed position of zero allows a pre-roll and one at or before half the
     * duration allows a mid-roll.
     */
    private var bookmarkPosition: Long = 0L
    /**
     * Hex colour without the leading '#'; configureSeekBar and the channel-not-allowed dialog
     * prefix or pass it on as they need.
     */
    val focusColor: String? = preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
    /**
     * JSON of an AssetLive stored in preferences; an empty value leaves hospitalityAssetObject
     * null and the periodic switch in onResume does nothing.
     */
    private val hospitalityAsset =
        preferenceService.getPreference(PreferenceService.HOSPITALITY_SWITCH_CHANNEL, "")
    /**
     * Interval in milliseconds of the hospitality switch timer, 90000 ms (90 s) when the
     * preference is not set.
     */
    private val hospitalityCron =
        preferenceService.getPreference(PreferenceService.HOSPITALITY_SWITCH_CRON, 90000L)
    val gson = Gson()
    /**
     * Parsed once when the activity is constructed, so a change of the preference takes effect
     * only in a new activity.
     */
    val hospitalityAssetObject =
        if (!hospitalityAsset.isNullOrEmpty()) gson.fromJson(
            hospitalityAsset,
            AssetLive::class.java
        ) else null
    private lateinit var audioSubtitlesListener: AudioSubtitlesListener
    private lateinit var qualityListener: QualityListener
    /**
     * True while the next-episode panel is showing; checkNextEpisode returns early while it is
     * set, so getNextAsset is not requested again.
     */
    var isNextEpisodeDisplayed: Boolean = false
    /**
     * Assigned each time the next-episode panel is shown and cancelled when it is hidden.
     */
    private lateinit var countDownTimer: CountDownTimer
    private var bookmarkTask: TimerTask? = null
    /**
     * True while a parental rating dialog is open; checkParentalRating skips a second prompt and
     * the ready listener pauses playback while it is set.
     */
    private var prLevelDialogShowing = false
    /**
     * Set on entering picture-in-picture on API 26 and later; finish then sets
     * InfoCustomImageActivity.goToLiveTv.
     */
    private var stackLost = false
    /**
     * Playback mode string compared throughout: "LIVE", "LIVE_START_OVER" and "LIVE_CATCHUP" pick
     * the updateUi branch, seek behaviour and bookmarking, and any other value is treated as
     * on-demand content.
     */
    private var typeCurrentAsset: String? = null
    private var idCurrentAsset: String? = null
    /**
     * Read by exitFromPip in onStop; a stop while in picture-in-picture closes the whole task.
     */
    private var isInPipMode: Boolean = false
    /**
     * Mirrors iPlayer.isLive() as last seen by updateUi; the play button also reads it.
     */
    var live: Boolean = false
    /**
     * Result of the last parental rating prompt; a channel tapped in the list resets it so every
     * switch asks again.
     */
    private var isParentalChecked = false
    /**
     * True from the first rewind on a live stream until the ready listener has sought to the
     * computed position; while set, seekBackward ignores further presses.
     */
    private var firstBackward = false
    private var dialog: Dialog? = null
    /**
     * Offset in milliseconds from the program start at the moment of the rewind press, minus
     * TIME_LAPSE_REWIND.
     */
    private var currentTimeWhenClickBackwards: Long = 0L
    /**
     * Wall-clock time when a start-over asset was loaded; the ready listener subtracts it to
     * account for the seconds spent loading.
     */
    private var currentTimeWhenStartOverAssetLoad: Long = 0L
    /**
     * Any touch other than a release shows the controls unless an ad is running; a release, or any
     * touch during an ad, only restarts the hide timer. Returning false lets the view still handle
     * the event.
     */
    private val onTouchListener = View.OnTouchListener { _, event ->
        lastUiInteraction = currentTimeMillis()
        if (event.action != MotionEvent.ACTION_UP && !adShowing) {
            setControlsVisible(true)
            isUIDisplayed = true
        } else {
            startUiHiderTask()
        }
        false
    }

    /**
     * Draws the thumbnail for the current seek bar progress, moves it over the thumb and
     * reschedules itself through loadBitmapHandlerIfCan, so it repeats every 250 ms until
     * hideScrubBitmapRunnable clears the handler.
     */
    private val changeScrubBitmapRunnable: Runnable = Runnable {
        val progress = binding.seekbar.progress
        val bitmap = loadBitmapIfAvailable(progress)
        binding.scrubView.drawImageBitmap(bitmap)
        binding.scrubView.x = getThumbnailPosition(progress)
        scrubStatus = ScrubStatus.MIDDLE
        loadBitmapHandlerIfCan()
    }
    /**
     * First step of the thumbnail loop; when the player has no bitmap for the position, nothing is
     * shown and nothing is rescheduled, so the loop only starts again on the next drag.
     */
    private val showFirstBitmapScrubRunnable: Runnable = Runnable {
        val progress = binding.seekbar.progress
        loadBitmapIfAvailable(progress)?.let {
            binding.scrubView.drawImageBitmap(it)
            binding.scrubView.x = getThumbnailPosition(progress)
            binding.scrubView.show()
            scrubStatus = ScrubStatus.FIRST
            loadBitmapHandlerIfCan()
        }
    }
    /**
     * Posts on the main looper, so the scrub runnables can touch views even when started from a
     * Timer thread through resetState.
     */
    private val bitmapHandler =  Handler(Looper.getMainLooper())
    /**
     * removeCallbacksAndMessages(null) drops every runnable still pending on bitmapHandler, which
     * ends any running thumbnail loop.
     */
    private val hideScrubBitmapRunnable: Runnable = Runnable {
        binding.scrubView.hide()
        bitmapHandler.removeCallbacksAndMessages(null)
        scrubStatus = ScrubStatus.NONE
    }
    /**
     * Moves NONE to FIRST when the first thumbnail is shown, FIRST to MIDDLE on the following
     * redraws, and back to NONE when the thumbnail is hidden.
     */
    private var scrubStatus: ScrubStatus = ScrubStatus.NONE

    enum class ScrubStatus {
        NONE,
        FIRST,
        MIDDLE
    }

    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewAdapter: AssetAdapter

    private lateinit var eventsAdapter: EventVideoAdapter
    private lateinit var eventsManager: LinearLayoutManager

    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    private var scrollRunnable: Runnable? = null
    private var sheet: InfoPageBottomSheet? = null
    private lateinit var episodesAdapter: PlayerSeasonsAdapter
    private var episodesManager: LinearLayoutManager? = null
    /**
     * Passed to iPlayer.load as one boolean, true when typeCurrentAsset is one of these; plain
     * "LIVE" is not in the list.
     */
    private val timeshiftTypes: List<String> = listOf(
        "LIVE_START_OVER",
        "LIVE_CATCHUP",
        "CATCHUP_VOD",
        "VOD",
        "TRAILER",
        "PREVIEW",
        "DOWNLOAD"
    )
    /**
     * Scrolling the channel or event lists counts as interaction, so the hide task does not close
     * the controls under a scrolling finger.
     */
    private val recyclerOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            lastUiInteraction = currentTimeMillis()
        }
    }
    /**
     * Favourite-marked channels from favViewModel; the fav menu item is shown only for a live
     * asset while this list is not empty.
     */
    private var favChannels: List<AssetLive> = emptyList()
    /**
     * Marking the user as having interacted stops checkCustomNextEpisodeRequirements from
     * reopening the panel right after the switch.
     */
    private val nextEpisodeClick: View.OnClickListener =
        View.OnClickListener {
            hasUserInteracted = true
            playNextEpisode()
        }
    private val favViewModel: FavouritesChannelsFragmentViewModel by viewModel()
    /**
     * False while a live rewind is loading; the time listener skips updateUi until 3000 ms after
     * the next ready event sets it back.
     */
    private var isStartOverPlayerLoaded = true
    private var bookmarkTimer: Timer? = Timer()
    // Seeks past the end of the intro of the current VOD and stores the bookmark
    private val skipIntroOnClick: () -> Unit = {
        val progress = (currentAsset as? AssetVod)?.vodInfo?.introPosition?.second?.toDoubleOrNull()
            ?.plus(SEEKING_OFFSET)
        progress?.let { positionProgress ->
            binding.seekbar.progress = positionProgress.toInt()
            // The intro end is parsed as a millisecond number and SEEKING_OFFSET is added: an
            // intro end of "90000" seeks to 100000. When the intro position is missing or not a
            // number, no seek happens, yet the bookmark is still stored.
            iPlayer.seek(positionProgress)
        }
        setBookmark()
    }
    /**
     * Set and cleared by adsControlStates; while set, updateUi pauses the content, touches do not
     * show the controls and back destroys the ads player.
     */
    private var adShowing = false
    /**
     * Position to seek to on the next ready event; the start-over paths set it and the ready
     * listener clears it after use.
     */
    private var peekTo: Double? = null
    /**
     * Program progress percentage remembered by calculateProgress between calls; zero means none
     * has been taken over yet.
     */
    private var currentProgress: Int = 0
    private var uiHideTimer = Timer()
    private lateinit var adContainer: ImageView
    var hasUserInteracted = false
    private var DRMToken: String? = null
    private lateinit var adAttachment: Attachment
    /**
     * Index 0 guards the pre-roll check and index 1 the mid-roll check; each flag is set before
     * its check and never reset here, so each check runs at most once per activity.
     */
    private var isAdChecked = mutableListOf(false, false)
    /**
     * Recreated in every onResume and cancelled in onStop, so the hospitality task runs only while
     * the activity is resumed.
     */
    private var timer = Timer()
    /**
     * Replaced whenever a start-over asset arrives; updateUi uses it as the left edge of the seek
     * bar in start-over mode.
     */
    private var startOverStartTime = DateUtils.getCurrentDateInMillis()

    /**
     * The title is cleared so the bar carries only the menu items; the program title goes to
     * tvTitlePlayer instead.
     */
    private fun setTopBar() {
        setSupportActionBar(binding.videoTopbar)
        supportActionBar?.setTitle(null)
    }

    /**
     * On API 26 and later, with the picture-in-picture feature, leaving the app shrinks the player
     * into a window and marks the task stack as lost; on API 24–25 or without the feature,
     * playback is only paused.
     */
    override fun onUserLeaveHint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                stackLost = true
            } else {
                iPlayer.pause()
            }
        } else {
            iPlayer.pause()
        }
    }

    override fun finish() {
        // After picture-in-picture the back stack is gone, so InfoCustomImageActivity.goToLiveTv
        // is set before finishing.
        if (this.stackLost) {
            InfoCustomImageActivity.Companion.goToLiveTv = true
            super.finish()
        }
        super.finish()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // In picture-in-picture only the video stays visible: the overlay, controls, title and
        // back button are hidden and the bottom sheet is dismissed. On leaving it they come back,
        // the system UI is hidden again and a later stop no longer closes the task.
        binding.apply {
            if (isInPictureInPictureMode) {
                this.exoOverlay.visibility = View.INVISIBLE
                setControlsVisible(false)
                this.tvTitlePlayer.visibility = View.INVISIBLE
                this.backButton.visibility = View.INVISIBLE
                sheet?.dismiss()
                isInPipMode = true
            } else {
                this.exoOverlay.visibility = View.VISIBLE
                setControlsVisible(true)
                hideSystemUI()
                this.tvTitlePlayer.visibility = View.VISIBLE
                this.backButton.visibility = View.VISIBLE
                isInPipMode = false
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        // The non-null cast throws when the new intent has no IAsset under "asset".
        val newAsset = intent.extras?.get("asset") as IAsset
        currentAsset = newAsset
        DRMToken = newAsset.drmToken
        // The asset and the intent that the IDLE observer reads must be in place before the state
        // resets to IDLE.
        videoActivityManager.setCurrentAsset(currentAsset)
        setIntent(intent)
        viewModel.refreshState(ViewState.IDLE)
        super.onNewIntent(intent)

    }

    override fun initializeView() {
        if (preferenceService.getPreference(
                PreferenceService.SPINNER_ENTERPRISE,
                false,
            )
        ) {
            // A configured spinner animation replaces the default one of the loading view.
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

        // The player and its view must exist before listeners are added and ads are configured,
        // since both use iPlayer and the ads helper that setupPlayer prepares.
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

    /**
     * Only a VOD asset in the intent fills assetVod; for any other asset it stays null and
     * displayAds sees a duration of 1 and skips every ad check.
     */
    private fun configureAds() {
        val adContainer = binding.playerLayout.ivPauseAd
        this.adContainer = adContainer
        assetVod = (intent?.extras?.get("asset") as? AssetVod)
        if (clientConfigurationProvider.hasVODAds()) {
            assetVod?.let { adsPlayerHelper.update(it.ads) }
        }
    }

    /**
     * AD_OPENED hides and disables the overlay; AD_CLOSED only clears the flag, so the controls
     * stay hidden until the next touch shows them.
     */
    override fun adsControlStates(adControlState: AdControlState) {
        when (adControlState) {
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

    /**
     * The answer arrives through the adPlayableItem observer in subscribe, which hands the URL and
     * token to adsPlayerHelper.
     */
    override fun getAdVideoInfo(id: String, adType: AdvertisementTypes) {
        videoAdsViewModel.getAdInfo(id, adType)
    }

    private fun configureParentalRatingLevel() {
        // The caller can mark the parental check as already passed, in which case
        // checkParentalRating does not prompt.
        isParentalChecked = intent.getBooleanExtra("parental", false)
    }

    /**
     * setTopBar runs after setupPlayer and before updateUi; updateUi reads the player and may
     * touch menu items that are still null until the menu is created, which the safe calls absorb.
     */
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
        // Index 0 puts the video under the other children of controlContainerParent.
        playerView?.let { binding.controlContainerParent.addView(it, 0) }

        // Hidden while the player is open; the back button and onBackPressed show it again.
        intercomInterface.hideIntercom()

        setPlayerLayout()
        // The second player and the ads helper exist only with VOD ads enabled; displayAds and the
        // ended listener check the same flag before using them.
        if (clientConfigurationProvider.hasVODAds()) {
            playerAdView = adsPlayer.setupPlayer(this, null, "AD")
            playerAdView?.let { binding.playerLayout.playerAdsView.addView(it, 0) }
            adsPlayerHelper.setup(
                this,
                binding,
                iPlayer,
                adsPlayer,
            )
        }
    }

    /**
     * Called from player callbacks that may run off the main thread, so all work is posted with
     * runOnUiThread. Live streams scale the seek bar to the program length in milliseconds;
     * start-over while the player is not live uses the start-over position; anything else uses the
     * VOD position and duration directly. Because max equals totalDuration truncated, x /
     * totalDuration * max is x in milliseconds: a 20:00–21:00 program at 20:15 gives 900000 of
     * 3600000.
     */
    private fun updateUi() {
        runOnUiThread {
            val binding = binding
            if (live != iPlayer.isLive()) {
                live = iPlayer.isLive()
            } else {
                binding.exoRewind.visibility = View.GONE
            }

            val progress: Int
            val max: Int

            if (live) {
                // The start-over menu item is offered only on a plain live channel whose current
                // program allows start-over.
                startOverItem?.isVisible = program?.isStartOverEnabled == true &&
                        (typeCurrentAsset == "LIVE")
                minDuration = viewModel.program.value?.start ?: 0
                maxDuration = viewModel.program.value?.end ?: 0
                viewModel.program.value?.let { program ->
                    if (clientConfigurationProvider.isAppManagerDynamicContent()) {
                        binding.position.text = DateUtils.currentTimeInMillisToHoursMinutesSeconds(
                            calculateProgress(program = program),
                        )
                        binding.duration.text =
                            DateUtils.currentTimeInMillisToHoursMinutesSeconds(program.end)
                    } else {
                        binding.position.text = program.formattedStart
                        binding.duration.text = program.formattedEnd
                    }
                }

                val totalDuration =
                    (maxDuration - minDuration).toDouble()

                max = totalDuration.toInt()

                // In start-over the left edge moves to when start-over began after max was
                // computed, so the bar keeps the program's length while the live edge counts from
                // the start-over moment.
                if (typeCurrentAsset == "LIVE_START_OVER") {
                    minDuration = startOverStartTime

                    showStartOverUI(true)

                    if (clientConfigurationProvider.showNowAndNextEventsOnStartOver()) {
                        binding.eventsView.isVisible = true
                    }
                }

                val currentDuration =
                    DateUtils.getCurrentDateInMillis() - minDuration

                // When time-shifted the thumb follows the player position; otherwise it follows
                // the wall clock and the secondary progress marks the live edge.
                if (iPlayer.isTimeShift()) {
                    binding.exoFforward.visibility = View.VISIBLE
                    progress = (iPlayer.getVODPosition() / totalDuration * max).toInt()
                } else {
                    binding.exoFforward.visibility = View.GONE
                    progress = (currentDuration / totalDuration * max).toInt()
                    binding.seekbar.secondaryProgress = progress
                }

                // A position past max means the program has ended; the next program is requested
                // once and recoveringProgram blocks repeats until it arrives.
                if (progress > max && recoveringProgram.not()) {
                    recoveringProgram = true
                    viewModel.getChannelProgram(currentAsset)
                }

                // Rewind is shown only when there is something behind the live position and the
                // program allows start-over.
                if (progress <= 0) {
                    binding.seekbar.progress = 0
                    binding.exoRewind.visibility = View.GONE
                } else {
                    binding.exoRewind.visibility =
                        if (program?.isStartOverEnabled == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            } else if (typeCurrentAsset == "LIVE_START_OVER") {
                maxDuration = viewModel.program.value?.end ?: 0
                minDuration = viewModel.program.value?.start ?: 0

                viewModel.program.value?.let { program ->
                    if (clientConfigurationProvider.isAppManagerDynamicContent()) {
                        binding.position.text =
                            DateUtils.currentTimeInMillisToHoursMinutesSeconds(
                                program.start + iPlayer.getSOPosition(),
                            )
                        binding.duration.text =
                            DateUtils.currentTimeInMillisToHoursMinutesSeconds(
                                program.end,
                            )
                    } else {
                        binding.position.text = program.formattedStart
                        binding.duration.text = program.formattedEnd
                    }
                } ?: run {
                    viewModel.getCatchupProgram(currentAsset as AssetLive)
                }

                val totalDuration =
                    (maxDuration - minDuration).toDouble()
                max = totalDuration.toInt()
                val currentDuration =
                    DateUtils.getCurrentDateInMillis() - minDuration

                // Secondary progress is the live edge measured from program start; the thumb is
                // the start-over position on the same scale.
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
                // On-demand content uses the player's position and duration in milliseconds as
                // progress and max; only this branch checks the skip-intro buttons and the next
                // episode.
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
                    progress.toLong(),
                )
                binding.duration.text = DateUtils.millisecondsToFullTimeString(
                    max.toLong(),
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

            // A catch-up played past its program end is paused and closed through backButton,
            // which skips this activity's onBackPressed handling.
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
     * Ad checks run only for a VOD asset with a duration above 1. With a duration of 1200000, the
     * pre-roll check runs on the first update when playback did not resume from a bookmark, and
     * the mid-roll check once progress reaches 600000 if the resume point was at or before 600000.
     * The current progress is written into the asset's bookmark before each check.
     */
    private fun displayAds(progress: Int) {
        val duration = assetVod?.duration?.toInt() ?: 1

        if (duration > 1) {
            if (progress >= 0 && !isAdChecked[0]) {
                isAdChecked[0] = true
                if (bookmarkPosition == 0L) {
                    currentAsset.bookmarkPosition = progress.toString()
                    adsPlayerHelper.checkPreRollAd()
                }
            }

            if (progress >= duration / 2 && !isAdChecked[1]) {
                isAdChecked[1] = true
                if (bookmarkPosition <= duration / 2) {
                    currentAsset.bookmarkPosition = progress.toString()
                    adsPlayerHelper.checkMidRollAd()
                }
            }
        }

        // While an ad plays, every UI update pauses the content again.
        if (adShowing) {
            iPlayer.pause()
        }
    }

    override fun loadAsset() {
        // Called back by the player side to reload the current asset through videoActivityManager.
        videoActivityManager.setCurrentAsset(currentAsset)
    }

    private fun checkSkipButtonVisibility(progress: Int) {
        // Reads the asset from the intent rather than currentAsset, so skip buttons follow the VOD
        // the activity was started or renewed with, not a next episode chosen later.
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
     * Returns an epoch-millisecond time for the position label. On the first call currentProgress
     * is 0, so it takes the program's percentage: with a 3600000 ms program at 25 % and no
     * start-over offset the result is start + 900000. While the remembered and current percentages
     * match, the result stays start plus that share plus the start-over position.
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

    /**
     * While the position is before the credits (or before the end when the credits position is
     * missing or not a number), a dismissal is forgotten, so a user who closed the panel sees it
     * again on the next pass through the credits. A positive check asks the view model for the
     * next asset, whose observer then opens the panel.
     */
    private fun checkNextEpisode(
        position: Int,
        duration: Int,
    ) {
        if (::currentAsset.isInitialized) {
            currentAsset.creditsPosition?.let { creditsPosition ->
                if (position < (creditsPosition.toLongOrNull() ?: duration.toLong())) {
                    hasUserInteracted = false
                }
            }
        }

        if (isNextEpisodeDisplayed) {
            return
        }

        if (checkCustomNextEpisodeRequirements(position, duration) ||
            checkNextEpisodeRequirements(position, duration)
        ) {
            viewModel.getNextAsset()
        }
    }

    /**
     * True once the position reaches the asset's credits position, or the duration when that
     * position is missing or not a number; a zero duration becomes Long.MAX_VALUE so it never
     * matches. Example: credits "1500000" triggers at 1500000. It returns false when the custom
     * process is off or the user dismissed the panel.
     */
    private fun checkCustomNextEpisodeRequirements(position: Int, duration: Int): Boolean {
        val creditTime = duration.takeIf { it != 0 }?.toLong() ?: Long.MAX_VALUE
        if (clientConfigurationProvider.hasCustomNextEpisodeProcess().not() ||
            hasUserInteracted
        ) {
            return false
        }

        if (!::currentAsset.isInitialized) {
            return false
        }

        val creditsPosition = currentAsset.creditsPosition?.toLongOrNull() ?: creditTime
        return position >= creditsPosition
    }

    /**
     * The hide task is stopped either way, so the panel does not vanish with the controls; view
     * changes are posted to the main looper because callers include player threads.
     */
    private fun setNextEpisodeVisible(visible: Boolean) {
        val binding = binding
        stopUiHiderTask()

        if (visible) {
            // The countdown drives the automatic switch; hiding the panel cancels it.
            countDownTimer = NextEpisodeCountDownTimer(binding, this).also { it.start() }
        } else {
            countDownTimer.cancel()
        }

        isNextEpisodeDisplayed = visible

        Handler(Looper.getMainLooper()).post {
            binding.controls.visible(visible)
            binding.nextEpisode.visible(visible)
            // The trick-play thumbnail and the now-and-next strip swap places with the panel.
            binding.tickPlay.isGone = visible
            binding.nowAndNextTrickplay.isVisible = visible.not()
            binding.exoOverlay.visible(visible)
            binding.recyclerview.visible(visible)
            binding.video.visible(visible)
        }
    }

    /**
     * Stretches the player view over the whole parent and centres it; it is reapplied on resume,
     * pause and stop.
     */
    private fun setPlayerLayout() {
        val p = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        p.addRule(RelativeLayout.CENTER_IN_PARENT)
        playerView?.layoutParams = p
    }

    /**
     * The thumbnail is hidden 250 ms later on bitmapHandler, so it is safe to call from the hide
     * task's Timer thread.
     */
    private fun resetState() {
        bitmapHandler.postDelayed(hideScrubBitmapRunnable, 250)
    }

    /**
     * Maps progress to an x coordinate so the thumbnail's centre sits over the thumb. Example:
     * seek bar from 100 to 1100 px, max 3600000, progress 900000 and a 200 px thumbnail give
     * 900000 × 1000 / 3600000 + (100 − 100) = 250.
     */
    private fun getThumbnailPosition(progress: Int): Float {
        val max = binding.seekbar.max
        val sliderPos = binding.seekbar.right - binding.seekbar.left.toFloat()
        val halfScrubBox = (DeviceUtils.getViewWidth(binding.scrubView) / 2).toFloat()
        return progress * sliderPos / max + (binding.seekbar.left - halfScrubBox)
    }


/**
 * Each call posts one more runnable 250 ms later, so repeated drag events can start several
 * chains; they all end when hideScrubBitmapRunnable removes every pending callback.
 */
private fun loadBitmapHandlerIfCan() {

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
        // Null when the player has no thumbnail for that position.
        return iPlayer.getScrub(newPosition)
    }

    /**
     * Listeners may fire on player threads, so views are changed through runOnUiThread or inside
     * updateUi.
     */
    fun addPlayerListener() {
        iPlayer.addTimeChangeListener {
            // Skipped during a live rewind so the bar does not jump while the start-over stream
            // loads.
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
        // On each ready event the menu items are matched to the new asset, a pending peekTo is
        // sought and cleared, and a live rewind is turned into a seek on the start-over stream
        // before the loader hides.
        iPlayer.addReadyStateListener {
            runOnUiThread {
                val hasFav = (currentAsset is AssetLive && favChannels.isNotEmpty())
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
                peekTo?.let {
                    iPlayer.seek(it)
                    peekTo = null
                }
                if (showQualityOptions()) {
                    qualityItem?.isVisible = qualityListener.canChangeQuality()
                }

                if(firstBackward){
                    val difBetweendates = (currentTimeMillis() - currentTimeWhenStartOverAssetLoad)/1000
                    val scale = (maxDuration - minDuration).toDouble()
                    // The division by scale and the multiplication by scale.toInt() cancel out
                    // apart from the scale's fraction being dropped. For example, with 600000 ms
                    // between the click and minDuration, 5 s elapsed and a scale of 3600000, this
                    // gives 600000 - 5000 = 595000.
                    val newTime = (currentTimeWhenClickBackwards - minDuration - difBetweendates*1000.0)/scale*scale.toInt()

                    // asNaturalNumber is applied before both the secondary progress and the seek.
                    binding.seekbar.secondaryProgress = newTime.asNaturalNumber().toInt()
                    iPlayer.seek(newTime.asNaturalNumber().toDouble())
                    firstBackward = false
                }

                binding.loading.visibility = View.GONE
                // Time updates resume 3000 ms after ready, giving the seek above time to land.
                Handler().postDelayed({ isStartOverPlayerLoaded = true }, 3000)

            }
            // Issued on every ready event, then playback is held while a parental dialog is open.
            iPlayer.seek(bookmarkPosition.toDouble())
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
            // Pausing stops the bookmark task; setBookmark still runs on seeks, pause and stop.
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
        // At the end an open next-episode panel with a loaded asset plays it; otherwise a
        // post-roll is checked with VOD ads, or the player closes.
        iPlayer.addEndedListener {
            updateUi()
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
            // A licence error asks the view model for a new token.
            viewModel.refreshToken()
        }
       // A network error shows a message and closes the player after 3 seconds.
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

    /**
     * While dragging on non-live content each change seeks at once and starts the thumbnail loop,
     * with the hide timer stopped; the release decides the live cases.
     */
    private fun configureSeekBar() {
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser && !iPlayer.isLive()) {
                    iPlayer.seek(progress.toDouble())
                    loadBitmapHandlerIfCan()
                    stopUiHiderTask()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // On release, a time-shifted start-over dragged past the live edge returns to live,
            // other time-shifted streams seek. A live stream dragged behind now starts over from
            // that offset: with the program starting at 20:00 and now 20:30, position is 1800000
            // and a release at 600000 starts over 10 minutes into the program. Catch-up seeks
            // forward instead.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val duration = (maxDuration - minDuration).toDouble()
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
                        iPlayer.getVODPosition().toDouble()
                    } else {
                        if (typeCurrentAsset == "LIVE_CATCHUP") {
                            (minDuration + seekBar.progress).toDouble()
                        } else {
                            (DateUtils.getCurrentDateInMillis() - minDuration).toDouble()
                        }
                    }
                    val position = (currentPosition / duration * duration.toInt()).toInt()
                    if (seekBar.progress < position) {
                        val asset = currentAsset as AssetLive
                        startOver(asset, program, seekBar.progress.toDouble())
                    } else {
                        if (typeCurrentAsset == "LIVE_CATCHUP")
                            iPlayer.seek(seekBar.progress.toDouble())
                    }
                }
                startUiHiderTask()
                setBookmark()
            }
        })
        // Without a focus colour the accent colour tints progress and thumb; with one, the same
        // colour also tints the secondary progress. Color.parseColor throws
        // IllegalArgumentException if the stored value is not a valid hex colour.
        val colorStateList = ColorStateList.valueOf(
            appResource.getColor(applicationContext.getString(R.string.colorAccent))
        )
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
            // Pausing requests a live image ad and shows fast-forward for a non-live stream;
            // resuming hides the image ad. When the player is not loaded the button calls pause
            // rather than play.
            playbackButton.setOnClickListener {
                if (iPlayer.isPlaying()) {
                    displayImageAd()
                    iPlayer.pause()
                    if (iPlayer.isCurrentWindowSeekable() == 0 && !live) {
                        binding.exoFforward.visibility = View.VISIBLE
                    }
                } else {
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
            // Returning true consumes every touch, so the bar cannot be dragged on a plain live
            // channel whose program has no start-over.
            seekbar.setOnTouchListener { _, _ ->
                typeCurrentAsset == "LIVE" && program?.isStartOverEnabled != true
            }
            controlContainerParent.setOnTouchListener(onTouchListener)

            // Touches on the dismiss area are consumed: they hide the controls and close the
            // next-episode panel, counting as a dismissal for the custom next-episode check.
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

            startOverItem?.setOnMenuItemClickListener {
                viewModel.currentAsset.value?.let {
                    startOver(it)
                }
                true
            }

            // Returns to the live stream of the selected channel; changeProgram later replaces
            // this listener through updateLiveButtonTarget with one bound to the chosen channel.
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

    /**
     * A live image ad is requested only when the program has a channel id, start and end; the
     * attachmentAd observer shows the result.
     */
    private fun displayImageAd() {
        if (clientConfigurationProvider.hasLiveAds()) {
            val channelId = currentAsset.program?.channelId
            val endTime = currentAsset.program?.end
            val startTime = currentAsset.program?.start
            if(channelId != null && endTime !=null && startTime !=null)
                videoAdsViewModel.getLiveAd(channelId, endTime, startTime)
        }
    }

    private fun cancelImageAd(){
        adContainer.visibility = View.GONE
    }



    /**
     * On live streams the live position is an offset from the live edge: -5000 plus 10000 gives
     * 5000, past the edge, so the stream returns to the edge; -60000 becomes -50000. In
     * start-over, a jump that would come within 40 s of the live edge switches to live; otherwise
     * positions move 10 s forward.
     */
    private fun seekForward() {
        iPlayer.apply {
            if (isLive() && !isTimeShift()) {
                val value = getLivePosition() + 1000 * 10
                if (value > 0) {
                    timeShift(0.0)
                    binding.exoFforward.visibility = View.GONE
                } else {
                    timeShift(value.toDouble())
                }
            } else if (typeCurrentAsset == "LIVE_START_OVER") {
                if (binding.seekbar.progress + (1000 * 40).toDouble() > binding.seekbar.secondaryProgress) {
                    binding.liveButton.performClick()
                } else {
                    seek((getVODPosition() + 1000 * 10).toDouble())
                }
            } else {
                seek((getVODPosition() + 1000 * 10).toDouble())
            }
        }
        setBookmark()
    }

    /**
     * The first rewind on a live stream leaves live and starts over from 40 s before now: with the
     * program at 20:00 and now 20:30 the start-over begins 1800000 − 40000 = 1760000 ms in. Later
     * presses move 10 s back, and presses are ignored while that start-over is still loading.
     */
    private fun seekBackward() {
        iPlayer.apply {
            if (isLive() && !isTimeShift() && !firstBackward) {
                isStartOverPlayerLoaded = false
                if (!live) {
                    binding.exoFforward.visibility = View.VISIBLE
                }
                // get current time
                firstBackward = true
                currentTimeWhenClickBackwards = currentTimeMillis() - (program?.start ?: 0) - TIME_LAPSE_REWIND
                startOver(currentAsset, program, currentTimeWhenClickBackwards.toDouble())
            } else {
                if (!firstBackward) {
                    seek(asNaturalNumber((getVODPosition() - 1000 * 10).toLong()).toDouble())
                }
            }
        }
        setBookmark()
    }
    /**
     * The task checks every 250 ms on the Timer thread; once idle longer than uiHideTime it hides
     * the controls, and setControlsVisible(false) cancels this same task, so it hides at most
     * once.
     */
    private fun startUiHiderTask() {
        stopUiHiderTask()
        val task = object : TimerTask() {
            override fun run() {
                if (currentTimeMillis() - lastUiInteraction > uiHideTime) {
                    setControlsVisible(false)
                    isUIDisplayed = false
                    resetState()
                }
            }
        }
        uiHideTask = task
        uiHideTimer.scheduleAtFixedRate(task, 0, 250)
    }

    /**
     * Safe to call from the Timer thread because the view changes are posted to the main looper;
     * showing restarts the hide timer and hiding stops it.
     */
    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            startUiHiderTask()
        } else {
            stopUiHiderTask()
        }
        Handler(Looper.getMainLooper()).post {
            with(binding) {
                controls.visible(visible)
                exoOverlay.visible(visible)
                recyclerview.visible(visible)
                video.visible(visible)
            }
        }
    }

    private fun stopUiHiderTask() {
        uiHideTask?.let {
            it.cancel()
            uiHideTask = null
        }
    }

    /**
     * A touch on the channel panel toggles it open or closed and returns false so the swipe layout
     * still handles the gesture; reaching the left edge shows the control container only when the
     * panel is closed.
     */
    private fun configureChannelLayout() {
        binding.channelsLayout.setOnTouchListener { v, event ->
            with(binding) {
                if (channelsLayout.offset == 0) {
                    channelsLayout.animateSwipeRight()
                } else {
                    channelsLayout.animateSwipeLeft()
                }
            }
            false
        }
        binding.channelsLayout.setOnSwipeListener(object : SwipeLayout.OnSwipeListener {
            override fun onLeftStickyEdge(v: SwipeLayout, moveToRight: Boolean) {
                lastUiInteraction = currentTimeMillis()
                with(binding) {
                    if (channelsLayout.offset == 0) {
                        controlContainerParent.visibility = View.VISIBLE
                    } else {
                        controlContainerParent.visibility = View.GONE
                    }
                }
            }

            override fun onRightStickyEdge(v: SwipeLayout, moveToRight: Boolean) {

            }

            override fun onBeginSwipe(v: SwipeLayout, moveToRight: Boolean) {

            }

            override fun onSwipeClampReached(v: SwipeLayout, moveToRight: Boolean) {

            }
        })

        // Flings on the now-and-next strip are enabled only when the strip supports the swipe-up
        // gesture.
        if (clientConfigurationProvider.nowAndNextProgramsHaveSwipeTop()) {
            binding.nowAndNextTrickplay.setOnTouchListener(ChannelTrickplayTouchListener(this, applicationContext))
        }

    }

    /**
     * Switching channel publishes the asset, whose observer loads it; the old session is closed
     * first because that observer opens a new one, and the live button is rebound to the new
     * channel.
     */
    fun changeProgram(iAsset: IAsset) {
        typeCurrentAsset = "LIVE"
        viewModel.setCurrentAsset(iAsset)
        viewModel.getLiveInfo(iAsset)
        viewModel.setStartOverVisibility(true)
        sessionManagerInterface.closeSession()
        showStartOverUI(false)
        updateLiveButtonTarget(iAsset)
    }

    fun configureRecycler() {
        episodesAdapter = PlayerSeasonsAdapter { asset ->
            videoActivityManager.setCurrentAsset(asset)
        }
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Pads the channel list so the current channel logo lines up with the fast-channel area:
        // bottom padding from the fast-channel offset less half a logo and one margin, top padding
        // from the screen height less that, one logo and two margins.
        val bottom = (resources.getDimensionPixelSize(R.dimen.fast_channel_bottom) -
                resources.getDimensionPixelSize(R.dimen.channel_logo_height) / 2 -
                resources.getDimensionPixelSize(R.dimen.channel_margin_top_bottom))
        val top = (metrics.heightPixels - bottom - resources.getDimensionPixelSize(R.dimen.channel_logo_height) -
                resources.getDimensionPixelSize(R.dimen.channel_margin_top_bottom) * 2)
        viewManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        eventsManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        episodesManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        smoothScroller = FirstVisibleSmoothScroller(this)

        scrollRunnable = Runnable {
            val firstVisiblePosition = viewManager.findFirstVisibleItemPosition()
            smoothScroller.targetPosition = firstVisiblePosition
            viewManager.startSmoothScroll(smoothScroller)
            lastUiInteraction = currentTimeMillis()
        }

        // Each channel tap resets the parental result and pauses playback while the dialog asks;
        // passing resumes play and switches, closing the dialog switches only if the check already
        // succeeded.
        viewAdapter = AssetAdapter(onItemClick = { asset ->
            //Check PR level parental control
            isParentalChecked = false
            val parentalRatingCheck = ParentalRatingCheck(
                onValueChanged = { success ->
                if(!iPlayer.isPlaying()&&iPlayer.isLoaded())
                iPlayer.play()
                isParentalChecked = success
                prLevelDialogShowing = false
                changeProgram(asset)
                }, onDialogClose = {
                prLevelDialogShowing = false
                if (isParentalChecked) {
                    changeProgram(asset)
                }
            }
            )
            if (!isParentalChecked) {
                prLevelDialogShowing = true
                hideSystemUI()
                iPlayer.pause()
                parentalRatingCheck.checkRating(asset.prlevel, false, binding.root, this, true)
            } else {
                changeProgram(asset)
            }

        }, true, lifecycle = lifecycle)

        viewAdapter.hospitalityFocusColor =
            preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE).toString()

        // A past or current event starts catch-up on a copy of the channel carrying only that
        // event; a future event opens its info page instead.
        eventsAdapter = EventVideoAdapter(
                onItemClick = { program ->

                    val live = (currentAsset as AssetLive).copy(
                        events = listOf(program)
                        )
                    viewModel.getCatchUpLicense(program, live )
                                },
                onFutureItemClick ={ program ->
                    val live = (currentAsset as AssetLive).copy(
                        events = listOf(program)
                    )
                    navigator.goToInfoPage(live)
                },
                onSwipeTop = ::onSwipeTop,
                onSwipeBottom = ::onSwipeBottom,
                isAppManagerDynamicContent = clientConfigurationProvider.isAppManagerDynamicContent(),
                nowAndNextProgramsHaveSwipeTop = clientConfigurationProvider.nowAndNextProgramsHaveSwipeTop()

        )


        with(binding.recyclerview) {
            addOnScrollListener(recyclerOnScrollListener)
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
            setPadding(
                paddingLeft,
                top,
                paddingRight,
                bottom
            )
        }

        with(binding.eventsView) {
            addOnScrollListener(recyclerOnScrollListener)
            layoutManager = eventsManager
            adapter = eventsAdapter
        }
        with(binding.episodesLayout.root) {
            // The episode panel is half of the second value from DeviceUtils.getDeviceBounds plus
            // 28 pixels tall.
            layoutParams.height = DeviceUtils.getDeviceBounds(this@VideoActivity).second / 2 + 28
        }

        with(binding.episodesLayout) {
            playerSeasonsRecycler.run {
                layoutManager = episodesManager
                adapter = episodesAdapter
            }
            close.setOnClickListener {
                root.visibility = View.GONE
            }
        }

        configureChannelLayout()
    }

    /**
     * Rebinds the live button to the given channel so it returns there after a start-over.
     */
    private fun updateLiveButtonTarget(asset: IAsset) {
        binding.liveButton.setOnClickListener {
            typeCurrentAsset = "LIVE"
            currentAsset.type = "LIVE"
            asset.type = "LIVE"
            viewModel.getLiveInfo(asset)
            asset.setGuardTimeUIPosition(0)
            viewModel.setCurrentAsset(asset)
            showStartOverUI(false)
        }

    }

    /**
     * The strip slides back to rest in 200 ms; onSwipeBottom moves it 50 dp down, converted to
     * pixels for the screen density.
     */
    fun onSwipeTop() {
        lastUiInteraction = currentTimeMillis()
        ObjectAnimator.ofFloat(binding.nowAndNextTrickplay, "translationY", 0F).apply {
            duration = NOW_AND_NEXT_ANIMATION
            start()
        }
    }

    fun onSwipeBottom() {
        lastUiInteraction = currentTimeMillis()
        val dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            NOW_AND_NEXT_TRANSLATION,
            resources.displayMetrics
        )
        ObjectAnimator.ofFloat(binding.nowAndNextTrickplay, "translationY", dp).apply {
            duration = NOW_AND_NEXT_ANIMATION
            start()
        }
    }

    // Horizontal flings on the now-and-next strip open and close the channel panel.
    fun onSwipeRight() {
        lastUiInteraction = currentTimeMillis()
        binding.channelsLayout.animateSwipeRight()
    }

    fun onSwipeLeft() {
        lastUiInteraction = currentTimeMillis()
        binding.channelsLayout.animateSwipeLeft()
    }

    override fun bindViewModel() = with(binding) {
        lifecycleOwner = this@VideoActivity
    }

    /**
     * Invoked to begin Startover a VOD asset based on an AssetLive
     * @param assetLive entry of type AssetLive
     * @param program entry of type Program
     * @param startTime entry of type Double
     */
    fun startOver(assetLive: IAsset, program: Program? = null, startTime: Double? = null) {
        // Non-live assets are ignored; the result arrives through the startOverAsset observer.
        if (assetLive !is AssetLive) return
        viewModel.getStartOver(assetLive, program, startTime)
        adContainer.visibility = View.GONE
    }


    /**
     * All LiveData observers are bound to this activity's lifecycle.
     */
    override fun subscribe() {
        viewModel.allEpisodes.observe(this, { seasonsEpisodesList ->

            if (seasonsEpisodesList.isNotEmpty()) {
                // Seasons are sorted in place by their first value when there is more than one.
                if (seasonsEpisodesList.size > 1) {
                    seasonsEpisodesList.sortBy { s ->
                        s.first
                    }
                }

                episodesAdapter.setItems(seasonsEpisodesList)
                if (clientConfigurationProvider.hasEpisodeInfoPage())
                    tvodItem?.setVisible(true)
                else {
                    tvodItem?.setVisible(false)
                }
            }

        })

        // IDLE rebuilds everything from the current intent, which is why onNewIntent resets the
        // state to IDLE after swapping the intent.
        viewModel.state.observe(this, {
            if (it == ViewState.IDLE) {
                viewModel.setStartOverVisibility(false)
                // The cast requires the current intent to carry an IAsset under "asset". Without
                // one it throws.
                val assetFromIntent = intent?.extras?.get("asset") as IAsset
                currentAsset = assetFromIntent
                val type = currentAsset.type
                if (!type.isNullOrEmpty())
                    typeCurrentAsset = type

                DRMToken = intent.getStringExtra("drm-token")
                val id = intent.getStringExtra("id")

                if (!id.isNullOrEmpty())
                    idCurrentAsset = id
                // Live channels load the channel list, events and favourites; start-over and
                // catch-up assets load the same plus their stream or program, and anything else
                // only loads its season and episode data.
                if (typeCurrentAsset == LIVE) {
                    if (!currentAsset.idAsset.isNullOrEmpty())
                        idCurrentAsset = currentAsset.idAsset

                    viewModel.setStartOverVisibility(intent.getBooleanExtra("live", false))

                    viewModel.getChannels(currentAsset as AssetLive, DRMToken)
                    viewModel.getEvents(
                        idCurrentAsset,
                        clientConfigurationProvider.nowAndNextProgramsRequestStartDate,
                        clientConfigurationProvider.nowAndNextProgramsRequestEndDate
                    )
                    showStartOverUI(false)
                    favViewModel.getFavouriteChannelsAndFavourites()
                } else {

                    viewModel.resetEpisodes()
                    if (isSeriesOrEpisode(currentAsset.subType ?: ""))
                        viewModel.getSeasonsAndEpisodes(currentAsset.idSerie.ifEmpty { currentAsset.idAsset })

                    viewModel.setStartOverVisibility(typeCurrentAsset == "LIVE_START_OVER")
                    videoActivityManager.setCurrentAsset(currentAsset)

                    if (typeCurrentAsset == "LIVE_START_OVER") {
                        // A start-over opened from outside begins at position 0 on the first ready
                        // event.
                        peekTo = 0.0
                        viewModel.getChannels(currentAsset as AssetLive, DRMToken)
                        viewModel.getEvents(
                            idCurrentAsset,
                            clientConfigurationProvider.nowAndNextProgramsRequestStartDate,
                            clientConfigurationProvider.nowAndNextProgramsRequestEndDate
                        )
                        showStartOverUI(true)
                        initiateLiveUrl(currentAsset)
                        favViewModel.getFavouriteChannelsAndFavourites()
                    } else if (typeCurrentAsset == "LIVE_CATCHUP") {
                        viewModel.getChannels(currentAsset as AssetLive, DRMToken)
                        viewModel.getCatchupProgram(currentAsset as AssetLive)
                        showStartOverUI(true)
                        favViewModel.getFavouriteChannelsAndFavourites()
                    }
                }

                if (clientProvider.hasNoWifiScreen())
                    checkForConnection()

            } else if (it == ViewState.ERROR) {
                showErrorMessage(R.string.process_error)
            } else if (it == ViewState.LOADING) {
                showLoading()
            }
        })

        // An unrecorded live program offers recording; a recording in any of the listed states
        // shows its status icon and deleting it on tap. The item hides itself on tap until the
        // next emission.
        viewModel.selected.observe(this, { asset ->
            recordingItem?.isVisible = false

            if (viewModel.program?.value?.programType == ProgramType.LIVE && asset == null) {
                recordingItem?.isVisible = true
                recordingItem?.setIcon(resources.getDrawable(R.drawable.ic_record))
                recordingItem?.setOnMenuItemClickListener {
                    recordingItem?.isVisible = false
                    viewModel.programRecording(viewModel.program?.value?.id ?: "")
                    true
                }
            }

            when (asset) {
                is AssetRecording -> {
                    when (asset.status_2) {
                        RecordingType.RECORDING -> {
                            recordingItem?.isVisible = true
                            recordingItem?.setIcon(resources.getDrawable(R.drawable.ic_recording))
                            recordingItem?.setOnMenuItemClickListener {
                                recordingItem?.isVisible = false
                                viewModel.deleteRecording(asset.contentId ?: "")
                                true
                            }
                        }
                        RecordingType.RECORDED -> {
                            recordingItem?.isVisible = true
                            recordingItem?.setIcon(resources.getDrawable(R.drawable.ic_recorded))
                            recordingItem?.setOnMenuItemClickListener {
                                recordingItem?.isVisible = false
                                viewModel.deleteRecording(asset.contentId ?: "")
                                true
                            }
                        }
                        RecordingType.NEW -> {
                            recordingItem?.isVisible = true
                            recordingItem?.setIcon(resources.getDrawable(R.drawable.ic_record_new))
                            recordingItem?.setOnMenuItemClickListener {
                                recordingItem?.isVisible = false
                                viewModel.deleteRecording(asset.contentId ?: "")
                                true
                            }
                        }
                        else -> {}
                    }
                }
            }
        })

        // Each start-over result restarts the left edge of the bar at the current time, switches
        // to start-over mode and publishes the asset, which the currentAsset observer loads and
        // then seeks to the requested time.
        viewModel.startOverAsset.observe(this) {
            val (asset, time) = it
            startOverStartTime = DateUtils.getCurrentDateInMillis()
            typeCurrentAsset = "LIVE_START_OVER"
            showStartOverUI(true)
            peekTo = time ?: 0.0
            asset.setGuardTimeUIPosition(asset.currentEvent?.guardTimeUI ?: 0)
            viewModel.setCurrentAsset(asset)
            if (clientConfigurationProvider.showNowAndNextEventsOnStartOver()) {
                binding.eventsView.visibility = View.VISIBLE
            }
        }

        // Every published asset resets the dismissal flag, picks a start position, loads the
        // player and opens a session; the start is a non-zero bookmark, otherwise the guard time.
        // Example: bookmark "0" with guard time 30000 starts at 30000; bookmark "abc" is not zero,
        // fails to parse and starts at 0.
        viewModel.currentAsset.observe(this, { asset ->
            hasUserInteracted = false
            currentAsset = asset

            try {
                var bookmark = 0L

                if (!asset.bookmarkPosition.isNullOrEmpty() && asset.bookmarkPosition?.toIntOrNull() != 0) {
                    bookmark = asset.bookmarkPosition?.toLongOrNull() ?: 0L
                } else if (asset.guardTime != 0) {
                    bookmark = asset.guardTime.toLong()
                }
                bookmarkPosition = bookmark
                binding.tvTitlePlayer.text = asset.titleAsset

                DRMToken = asset.drmToken

                audioItem?.isVisible = false
                audioSubtitlesListener.resetSelectedAudio()

                if (showQualityOptions()) {
                    qualityItem?.isVisible = false
                    qualityListener.resetSelectedQuality()
                }
                // The audio and quality choices are reset just before so the new stream starts
                // with its own tracks.
                iPlayer.load(getUriToPlay(asset), asset.titleAsset, DRMToken, bookmarkPosition, timeshiftTypes.contains(typeCurrentAsset), asset.idAsset, asset.type, asset.downloadServerUri)

                if (asset.type == "LIVE_START_OVER")
                    currentTimeWhenStartOverAssetLoad = currentTimeMillis()

                // A session error broadcasts SESSION_NOT_ALLOWED and closes the player after 2
                // seconds.
                sessionManagerInterface.openSession(asset.idAsset) { errorCode, errorMessage ->
                    onSessionManagerError(errorCode.toInt(), errorMessage)
                }

            } catch (ex: Exception) {
                Timber.e("VideoActiviy Exception currentAsset observable, Error:" + ex.message + " asset " + asset)
            }

            // VOD assets have no now-and-next events, so the strip is hidden, made unclickable and
            // slid back.
            if (asset is AssetVod) {
                binding.eventsView.visibility = View.INVISIBLE
                binding.nowAndNextTrickplay.isClickable = false
                if (clientConfigurationProvider.nowAndNextProgramsHaveSwipeTop()) onSwipeTop()
            }


            startUiHiderTask()
            binding.loading.visibility = View.VISIBLE
        })

        viewModel.assetLiveSelected.observe(this, {
            if (it != null) {
                currentAsset = it
                // The channel list scrolls to the selected channel only when it is in the adapter.
                val index = viewAdapter.items.indexOfFirst { asset -> asset.idAsset == currentAsset.idAsset }
                if (index >= 0) viewManager.scrollToPosition(index)
            }
        })

        viewModel.dialog.observe(this, {
            if (it != null) {
                showDialogChannelNotAllowed()
            }
        })

        viewModel.channels.observe(this, {
            viewAdapter.setItems(it.toMutableList())
            startUiHiderTask()
        })

        // Each emission only rebinds the start-over click; the emitted value itself is not read.
        viewModel.startOverVisible.observe(this, {
            startOverItem?.setOnMenuItemClickListener {
                val asset = viewModel.currentAsset.value
                if (asset != null) {
                    startOver(asset)
                }
                true
            }
        })

        viewModel.events.observe(this, { events ->
            if (events.isNotEmpty() && currentAsset.idAsset == events[0].channelId) {
                // Scroll to the first event that has not ended yet
                val indexToScroll = events.indexOfFirst { event ->
                    event.end >= DateUtils.getCurrentDateInMillis()
                }

                // Only events for the current channel whose start lies within the configured
                // window reach the strip.
                val eventsFiltered = events.filter { event -> isProgramInTimeRange(event) }.toMutableList()
                eventsAdapter.setItems(eventsFiltered.toMutableList())
                eventsManager.scrollToPositionWithOffset(indexToScroll, 0)
            } else if (events.isEmpty() && !(eventsAdapter.items.isNotEmpty() && eventsAdapter.items[0]?.channelId == currentAsset.idAsset)) {
                val cal = Calendar.getInstance()
                val placeholderPrograms = listOf(
                    Program(
                        "-1",
                        getString(R.string.no_info),
                        getString(R.string.no_info),
                        DateUtils.restartDay(cal).timeInMillis,
                        DateUtils.setLastDateOfDay(cal).timeInMillis,
                        "",
                        ImageResources()
                    )
                )
                eventsAdapter.setItems(placeholderPrograms.toMutableList())
                eventsManager.scrollToPositionWithOffset(0, 0)
                binding.tvTitlePlayer.text = getString(R.string.no_info)
            }
        })

        // An empty title shows no-information and keeps recoveringProgram set, so the next program
        // is retried; titles and recordings only change for the current channel.
        viewModel.program.observe(this, { program ->
            var title = program.title
            if (title.isEmpty()) {
                title = getString(R.string.no_info)
            } else {
                recoveringProgram = false
            }

            if (currentAsset.idAsset == program.channelId) {
                viewModel.loadRecording(program.id)
                binding.tvTitlePlayer.text = title
                iPlayer.onTitleChange(title)
            }
            this.program = program

            //After having the program info, we check the parental rating of it
            checkParentalRating(this.program!!)
            adContainer.visibility = View.GONE
        })

        // A live info event with a URI switches to that channel and reloads its program and
        // events; an empty URI means the channel is not allowed.
        viewModel.stateLiveInfo.observeEvent(this) {
            if (it.uri.isNotEmpty()) {
                hideSystemUI()
                viewModel.setCurrentAsset(it)
                viewModel.getChannelProgram(it)
                viewModel.getEvents(
                    it.idAsset,
                    clientConfigurationProvider.nowAndNextProgramsRequestStartDate,
                    clientConfigurationProvider.nowAndNextProgramsRequestEndDate
                )
            } else {
                showDialogChannelNotAllowed()
            }
        }

        // Reloads the current asset with a position picked like in the currentAsset observer; load
        // errors are swallowed.
        viewModel.devices.observe(this, {
            val uri = currentAsset.uri
            if (!uri.isNullOrEmpty()) {
                bookmarkPosition = 0

                if (currentAsset.bookmarkPosition.isNullOrEmpty() || currentAsset.bookmarkPosition?.toInt() == 0) {
                    val currentAssetGuardTime = currentAsset.guardTime
                    if (currentAssetGuardTime != 0) {
                        bookmarkPosition = currentAsset.guardTime.toLong()
                    }
                } else {
                    val assetBookmarkPosition = currentAsset.bookmarkPosition
                    bookmarkPosition = assetBookmarkPosition!!.toLong()
                }
                try {
                    iPlayer.load(
                        getUriToPlay(currentAsset),
                        currentAsset.titleAsset,
                        DRMToken,
                        bookmarkPosition,
                        timeshiftTypes.contains(
                            typeCurrentAsset
                        ),
                        currentAsset.idAsset, currentAsset.program?.id, currentAsset.downloadServerUri
                    )
                } catch (e: Exception) {
                }
            }
        })

        // With the custom process the title shows season and episode before the VOD title, and the
        // cast fails for a non-VOD asset.
        viewModel.nextAsset.observe(this) {

            if (clientConfigurationProvider.hasCustomNextEpisodeProcess()) {
                val vod = it as AssetVod
                val currentSeasonEpisode = vod.currentSeasonEpisode
                binding.nextEpisodeTitle.text = (
                        addWhiteSpace(currentSeasonEpisode.first) +
                                addVerticalSeparator(currentSeasonEpisode.second) + vod.title
                        )
            } else
                binding.nextEpisodeTitle.text = it.titleAsset

            binding.nextEpisodeImage.bindImageFromUrl(it.images.fullscreenImage)
            setNextEpisodeVisible(true)
            nextAsset = it
        }

        favViewModel.channels.observe(this, {
            favChannels = it.toMutableList()
        })

        // The pause ad image is built from a fixed base address plus the attachment value.
        videoAdsViewModel.attachmentAd.observe(this, {
            adAttachment = it
            adContainer.bindImageFromUrl("https://media.example/RTEFacade/images" + adAttachment.value)
            adContainer.visibility = View.VISIBLE
        })
        videoAdsViewModel.adPlayableItem.observe(this, {

            // A null item loads empty URL and token strings.
            adsPlayerHelper.loadVideoAdUrl(
                it?.url ?: "",
                it?.token ?: ""
            )
        })
    }



    /**
     * Prompts only when no dialog is open and the check has not passed. Passing resumes playback;
     * closing without passing leaves the player.
     */
    private fun checkParentalRating(program: Program) {
        if (!prLevelDialogShowing) {
            val parentalRatingCheck = ParentalRatingCheck({
                if (!iPlayer.isPlaying() && iPlayer.isLoaded()) {
                    iPlayer.play()
                }
                isParentalChecked = it
                prLevelDialogShowing = false
            }, {
                prLevelDialogShowing = false
                if (!isParentalChecked) {
                    onBackPressed()
                }
            })

            if (!isParentalChecked) {
                prLevelDialogShowing = true
                hideSystemUI()
                iPlayer.pause()
                parentalRatingCheck.checkRating(program.prLevel ?: ParentalRatingLevels.NOT_RATED.value, false, binding.root, this, true)
            }

        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    fun hideSystemUI() {
        val decorView = window.decorView
        // Immersive sticky mode: navigation and status bars hide and reappear only briefly on a
        // swipe from the edge.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInstance returns this until onDestroy clears it.
        instance = this
    }

    /**
     * Every item starts hidden; the ready and play listeners and the observers show those that
     * apply to the current asset.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.video_topbar, menu)

        recordingItem = menu.findItem(R.id.recording_item)
        recordingItem?.isVisible = false


        startOverItem = menu.findItem(R.id.startover_item)
        startOverItem?.isVisible = false


        tvodItem = menu.findItem(R.id.tvod)
        tvodItem?.isVisible = false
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
            val asset = viewModel.currentAsset.value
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

            // Toggles the flag on the AssetLive inside favChannels and sends the whole list; an
            // asset not in the list leaves the list unchanged but it is still sent.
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

        // The cast button is added only when casting is enabled globally or for the player.
        if (clientProvider.chromecastEnable() || clientProvider.chromecastEnableOnlyOnPlayer()) {
            menu.findItem(R.id.fake_media_route_menu_item)?.also {
                addCastButton(it)
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    private fun swapFavIcon(isFavourite: Boolean) {
        val resource = if (isFavourite) R.drawable.ic_heart else R.drawable.ic_heart_line

        favItem?.setIcon(resource)
    }

    /**
     * Goes straight to the platform back handling, skipping the intercom, PiP and ad steps of
     * onBackPressed.
     */
    protected fun backButton() {
        super.onBackPressed()
    }

    /**
     * After a stop in picture-in-picture, the next back goes to the main screen unless configured
     * not to, and the stored flag is cleared so this happens once.
     */
    override fun onBackPressed() {
        intercomInterface.showIntercom()
        if (preferenceService.getPreference(PreferenceService.PLAYER_CLOSED_PIP_MODE, false)) {
            isInPipMode = false
            preferenceService.savePreference(PreferenceService.PLAYER_CLOSED_PIP_MODE, false)
            if (!clientConfigurationProvider.hasToAvoidGoToMain()) {
                navigator.gotToMain()
            }
        }
        if (adShowing) {
            adsPlayer.onDestroy()
        }
        super.onBackPressed()
    }

    /**
     * Example: 3725000 gives "01:02:05" and 65000 gives "01:05"; hours wrap at 24, so 90000000
     * gives "01:00:00".
     */
    fun millisecondsToTimeString(milliseconds: Int): String {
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

            // When casting starts, the current channel is handed to the cast device and the local
            // player closes.
            override fun onSessionStarted(castSession: CastSession, error: String) {

                ChromecastUtils.loadChannel(currentAsset, DRMToken ?: "", preferenceService, clientConfigurationProvider)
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



        // A cancelled java.util.Timer cannot schedule again, and onStop cancels it, so a fresh one
        // is made on each resume.
        timer = Timer()
        // Periodically switches back to the hospitality channel when another asset is playing
        val timerTask = object : TimerTask() {
            override fun run() {
                try {
                    // Runs on the Timer thread, so the switch is handed to the UI thread. A
                    // non-live or missing asset has a null id, which counts as different from the
                    // hospitality channel.
                    val asset = viewModel.currentAsset.value as? AssetLive
                    if (asset?.id != hospitalityAssetObject?.id) {
                        hospitalityAssetObject?.also { runOnUiThread { changeProgram(it) } }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The first check runs one interval after resuming, then every interval.
        timer.scheduleAtFixedRate(timerTask, hospitalityCron, hospitalityCron)
    }

    override fun onPause() {
        super.onPause()

        updateLastClosedActivity(javaClass.simpleName)


        setPlayerLayout()
        // The bookmark is stored on pause and again on stop.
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
        // A stop while in picture-in-picture means the window was closed, so the flag for
        // onBackPressed is stored and the whole task finishes.
        exitFromPip()
        resetState()
    }

    private fun exitFromPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInPipMode) {
                preferenceService.savePreference(PreferenceService.PLAYER_CLOSED_PIP_MODE, true)
                finishAffinity()
            }
        }
    }

    /**
     * Live channels are not bookmarked. Past 98 % of the duration Int.MAX_VALUE is stored instead
     * of the position: with 3000000 ms, position 2950000 exceeds 2940000. The language falls back
     * to "eng".
     */
    private fun setBookmark() {
        if (typeCurrentAsset != "LIVE") {
            val bookmark = if (iPlayer.getVODPosition() > iPlayer.getVODDuration() * DEFAULT_END_PERCENTAGE) {
                Int.MAX_VALUE
            } else {
                iPlayer.getVODPosition()
            }
            viewModel.doBookmark(currentAsset, bookmark, provideLocale.getLanguage(this) ?: "eng")
        }
    }

    override fun onDestroy() {
        updateLastClosedActivity(javaClass.simpleName)

        // Cleared so getInstance no longer returns a destroyed activity.
        instance = null
        super.onDestroy()
        stopBookmarkTask()
        iPlayer.onDestroy()
    }

    private fun configureBackground() {
        binding.backgroundView.visibility = if (clientConfigurationProvider.isAppManagerDynamicContent()) View.VISIBLE else View.GONE

    }

    private fun showDialogChannelNotAllowed() {
        // The dialog is built once and shown again on later calls; accept or cancel restores
        // immersive mode.
        if (dialog == null) {
            val onAcceptClick: (() -> Unit)? = { hideSystemUI() }

            dialog = GenericDialog().createDialog(this, resources.getString(R.string.not_available), resources.getString(R.string.not_allowed_content), onAcceptClick, acceptButtonColor = focusColor, cancelButtonVisibility = View.GONE)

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

        // Keeps a program when both diffToNowInMillis and diffFromNowInMillis of its start stay
        // within the configured start and end limits.
        return (program.start.diffToNowInMillis() <= startProgramTime) && (program.start.diffFromNowInMillis() <= endProgramTime)
    }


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
        // The custom dialog hides the controls first; the bottom sheet is shown over them.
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
        // Exact, case-sensitive match on these three values.
        return (assetType == "EPISODE" || assetType == "SERIES" || assetType == "season")
    }

    private fun getUriToPlay(asset: IAsset): String {
        // Start-over plays the asset's start-over URL; every other mode plays its plain URI.
        return if (typeCurrentAsset == "LIVE_START_OVER") {
            asset.startOverUrl()
        } else {
            asset.uri
        }
    }

    private fun showStartOverUI(visibility: Boolean) {
        recordingItem?.setVisible(program?.isnPvr ?: false && !visibility)
        // Start-over shows the live button and hides the event strip and the start-over menu item.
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

    internal fun playNextEpisode() {
        // Publishing the next asset loads it; hiding the panel also cancels its countdown.
        if (isNextEpisodeDisplayed && nextAsset != null) {
            nextAsset?.let { videoActivityManager.setCurrentAsset(it) }
            nextAsset = null
            setNextEpisodeVisible(false)
        }
    }

    /**
     * The code and message are not used; the broadcast is sent and the player closes after 2
     * seconds.
     */
    private fun onSessionManagerError(errorCode: Int, errorMessage: String) {
        LocalBroadcastComponent.sendBroadcastMessage("INTENT_ERROR", "SESSION_NOT_ALLOWED", "")
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, TimeUnit.SECONDS.toMillis(2))
    }

    override fun isInternetAvailable(isAvailable: Boolean) {
        super.isInternetAvailable(isAvailable)
        if (clientProvider.hasNoWifiScreen()) {
            // Losing connection returns to the main screen unless the VOD has a download server.
            if (!isAvailable && (assetVod?.downloadServerUrl.isNullOrEmpty())) {
                navigator.gotToMain()
            }
        }
    }

    private fun showQualityOptions(): Boolean {
        // Live assets never offer quality choices.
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
        // Example with a 1800000 ms duration: position 1791000 leaves 9000 ms and matches, 1789000
        // leaves 11000 ms and does not.
        val timeDiff = totalDuration - currentPosition
        // Check that we are atleast 10 seconds behind but no less than 9 seconds before total duration
        return timeDiff <= 10000 && timeDiff >= (10000 - 1000) && currentPosition > 0
    }

    companion object {
        const val URL_PARAM = "url"
        const val ID_PARAM = "id"
        const val TYPE_PARAM = "type"
        const val TITLE_PARAM = "title"
        const val PARENTAL_PARAM = "parental"
        const val LIVE_PARAM = "live"
        const val DRM_TOKEN = "drm-token"
        const val BUFFER = 4
        /**
         * Milliseconds subtracted from the rewind start so the start-over begins 40 s before the
         * press.
         */
        const val TIME_LAPSE_REWIND = 40000L
        const val SEEKING_OFFSET = 10000.0
        const val TOUCH_EVENT_TIME_IN_MILLIS = 250L
        const val LIVE = "LIVE"
        /**
         * Share of the duration after which setBookmark stores Int.MAX_VALUE.
         */
        const val DEFAULT_END_PERCENTAGE = 0.98
        const val NOW_AND_NEXT_TRANSLATION = 50f
        const val NOW_AND_NEXT_ANIMATION = 200L

        fun getIntent(context: Context): Intent {
            return Intent(context, VideoActivity::class.java)
        }

        /**
         * Null when no VideoActivity has been created or the last one was destroyed.
         */
        fun getInstance(): VideoActivity? = instance

        private var instance : VideoActivity? = null
    }
}


/**
 * Turns flings into swipe calls on the activity: the larger axis decides the direction, and both
 * distance and speed must exceed 100 (pixels and pixels per second).
 */
class ChannelTrickplayTouchListener(val activity: VideoActivity, val context: Context) : View.OnTouchListener {
    private val SWIPE_THRESHOLD = 100
    private val SWIPE_VELOCITY_THRESHOLD = 100

    var gestureDetector: GestureDetector? = null

    val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Returning true on down is what makes GestureDetector keep the gesture and later call
            // onFling.
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Example: a 150 px horizontal move with 40 px vertical at 500 px/s calls
            // onSwipeRight. Result is true for any fling that throws nothing, even one below the
            // thresholds.
            var result = false
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                if (abs(diffX) < abs(diffY)) {
                    if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            activity.onSwipeBottom()
                        } else {
                            activity.onSwipeTop()
                        }
                    }
                } else if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        activity.onSwipeRight()
                    } else {
                        activity.onSwipeLeft()
                    }
                }
                result = true

            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            return result
        }
    }

    init {
        gestureDetector = GestureDetector(context,gestureListener)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Null events are not handled and return false.
        event?:return false
        return gestureDetector!!.onTouchEvent(event)
    }

}
