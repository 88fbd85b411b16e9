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

class VideoActivity  : ActivityBase<ActivityVideoBinding>(), AudioSelectorAdapter.OnAudioSelected,
    SubtitleSelectorAdapter.OnSubtitleSelected, QualitySelectorAdapter.OnQualitySelected,
    IPlayerCallbackInterface {
    var playerView: ViewGroup? = null
    var playerAdView: ViewGroup? = null
    private lateinit var currentAsset: IAsset
    var isUIDisplayed = true
    private var assetVod: AssetVod? = null
    private var recoveringProgram = false
    private var nextAsset: IAsset? = null
    private var maxDuration: Long = 0
    private var minDuration: Long = 0
    private var program: Program? = null
    private var uiHideTask: TimerTask? = null
    /**
     * Starts at construction time, so the hide countdown has a reference point before any touch.
     */
    private var lastUiInteraction: Long = currentTimeMillis()
    val viewModel: VideoActivityViewModel by viewModel()
    private val videoAdsViewModel: VideoAdsViewModel by viewModel()
    private val adsPlayerHelper: AdsPlayerManager by inject()
    private val intercomInterface: IntercomInterface by inject()
    internal val clientConfigurationProvider: ClientConfigurationProvider by inject()
    private val iPlayer: IPlayer by inject()
    private val adsPlayer: IPlayer by inject()
    private val sessionManagerViewModel: SessionManagerViewModel by inject()
    private val sessionManagerInterface: SessionManagerInterface by inject { parametersOf(sessionManagerViewModel) }
    private val videoActivityManager: VideoActivityManager by inject { parametersOf(viewModel) }
    /**
     * Read when the activity object is built, so this forces the lazy Koin lookup of
     * clientConfigurationProvider at construction time.
     */
    private val uiHideTime = clientConfigurationProvider.uiHideTime
    private var favItem: MenuItem? = null
    private var infoItem: MenuItem? = null
    private var startOverItem: MenuItem? = null
    private var recordingItem: MenuItem? = null
    private var tvodItem: MenuItem? = null
    private var audioItem: MenuItem? = null
    private var qualityItem: MenuItem? = null
    private var bookmarkPosition: Long = 0L
    val focusColor: String = preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
    private val hospitalityAsset =
        preferenceService.getPreference(PreferenceService.HOSPITALITY_SWITCH_CHANNEL, "")
    private val hospitalityCron =
        preferenceService.getPreference(PreferenceService.HOSPITALITY_SWITCH_CRON, 90000L)
    val gson = Gson()
    /**
     * Parsed only for a non-empty stored value and null otherwise. Malformed JSON makes Gson throw
     * while the activity is being constructed.
     */
    val hospitalityAssetObject =
        if (!hospitalityAsset.isNullOrEmpty()) gson.fromJson(
            hospitalityAsset,
            AssetLive::class.java
        ) else null
    private var audioSubtitlesListener: AudioSubtitlesListener? = null
    private var qualityListener: QualityListener? = null
    var isNextEpisodeDisplayed: Boolean = false
    private var countDownTimer: CountDownTimer? = null
    private var bookmarkTask: TimerTask? = null
    private var prLevelDialogShowing = false
    private var stackLost = false
    private var typeCurrentAsset: String? = null
    private var idCurrentAsset: String? = null
    private var isInPipMode: Boolean = false
    var live: Boolean = false
    private var isParentalChecked = false
    private var firstBackward = false
    private var dialog: Dialog? = null
    private var currentTimeWhenClickBackwards: Long = 0L
    private var currentTimeWhenStartOverAssetLoad: Long = 0L
    /**
     * Returning false leaves the touch unconsumed, so the views underneath still get it. Any
     * non-up event shows the controls unless an ad is playing. ACTION_UP, or any event during an
     * ad, restarts the hide countdown instead.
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
     * Redraws the thumbnail even when no bitmap is available for this position, and moves it to
     * the seekbar progress.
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
     * The scrub view is shown only once a bitmap exists for the first position. Without one, the
     * status stays unchanged and nothing is scheduled.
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
    private val bitmapHandler =  Handler(Looper.getMainLooper())
    /**
     * Dropping every pending callback on bitmapHandler stops queued redraws from showing the
     * thumbnail again after it is hidden.
     */
    private val hideScrubBitmapRunnable: Runnable = Runnable {
        binding.scrubView.hide()
        bitmapHandler.removeCallbacksAndMessages(null)
        scrubStatus = ScrubStatus.NONE
    }
    /**
     * Declared after the runnables, which is safe because they only read it when run, after
     * construction.
     */
    private var scrubStatus: ScrubStatus = ScrubStatus.NONE

    enum class ScrubStatus { NONE, FIRST, MIDDLE }

    private var viewManager: LinearLayoutManager? = null
    private var viewAdapter: AssetAdapter? = null

    private var eventsAdapter: EventVideoAdapter? = null
    private var eventsManager: LinearLayoutManager? = null

    private var smoothScroller: RecyclerView.SmoothScroller? = null
    private var scrollRunnable: Runnable? = null
    private var sheet: InfoPageBottomSheet? = null
    private var episodesAdapter: PlayerSeasonsAdapter? = null
    private var episodesManager: LinearLayoutManager? = null
    private val timeshiftTypes: List<String> = listOf(
        "LIVE_START_OVER",
        "LIVE_CATCHUP",
        "CATCHUP_VOD",
        "VOD",
        "TRAILER",
        "PREVIEW"
    )
    /**
     * Scrolling a list counts as interaction, which pushes back the automatic hiding of the
     * controls.
     */
    private val recyclerOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            lastUiInteraction = currentTimeMillis()
        }
    }
    private var favChannels: List<AssetLive> = emptyList()
    private val nextEpisodeClick: View.OnClickListener =
        View.OnClickListener {
            // Set before switching, so the next episode is treated as user-started.
            hasUserInteracted = true
            playNextEpisode()
        }
    private val favViewModel: FavouritesChannelsFragmentViewModel by viewModel()
    private var isStartOverPlayerLoaded = true
    private var bookmarkTimer: Timer? = Timer()
    // Seeks past the end of the intro of the current VOD and stores the bookmark
    private val skipIntroOnClick: () -> Unit = {
        val progress = (currentAsset as? AssetVod)?.vodInfo?.introPosition?.second?.toDoubleOrNull()
            ?.plus(SEEKING_OFFSET)
        progress?.let { positionProgress ->
            binding.seekbar.progress = positionProgress.toInt()
            iPlayer.seek(positionProgress)
        }
        setBookmark()
    }
    private var adShowing = false
    private var peekTo: Double? = null
    private var currentProgress: Int = 0
    private var uiHideTimer = Timer()
    private var adContainer: ImageView? = null
    var hasUserInteracted = false
    private var DRMToken: String? = null
    private var adAttachment: Attachment? = null
    private var isAdChecked = mutableListOf(false, false)
    private var timer = Timer()
    /**
     * Captured when the activity object is created, not when playback starts.
     */
    private var startOverStartTime = DateUtils.getCurrentDateInMillis()

    private fun setTopBar() {
        setSupportActionBar(binding.videoTopbar)
        // Clears the title, which the action bar would otherwise show by default.
        supportActionBar?.setTitle(null)
    }

    override fun onUserLeaveHint() {
        // Picture-in-picture is entered only on API 26+ on devices with the feature, because
        // PictureInPictureParams needs API 26. On API 24–25, or without the feature, playback is
        // paused instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                // Marks that the activity went into picture-in-picture, which finish() checks.
                stackLost = true
            } else {
                iPlayer.pause()
            }
        } else {
            iPlayer.pause()
        }
    }

    override fun finish() {
        // After picture-in-picture, the InfoCustomImageActivity flag is set before finishing.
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
        // back button are hidden and the bottom sheet is dismissed. On leaving it they come back
        // and the system UI is hidden again.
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
            }
        }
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
        const val TIME_LAPSE_REWIND = 40000L
        const val SEEKING_OFFSET = 10000.0
        const val TOUCH_EVENT_TIME_IN_MILLIS = 250L
        const val LIVE = "LIVE"
        const val DEFAULT_END_PERCENTAGE = 0.98
        const val NOW_AND_NEXT_TRANSLATION = 50f
        const val NOW_AND_NEXT_ANIMATION = 200L

        fun getIntent(context: Context): Intent {
            return Intent(context, VideoActivity::class.java)
        }

        /**
         * Returns null whenever no instance has been stored in the private field.
         */
        fun getInstance(): VideoActivity? = instance

        private var instance : VideoActivity? = null
    }
}
