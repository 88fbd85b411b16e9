package com.normevik.activities

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.adapters.AssetAdapter
import com.normevik.adapters.AudioSelectorAdapter
import com.normevik.adapters.EventVideoAdapter
import com.normevik.adapters.PlayerSeasonsAdapter
import com.normevik.adapters.QualitySelectorAdapter
import com.normevik.adapters.SubtitleSelectorAdapter
import com.normevik.databinding.ActivityVideoBinding
import com.normevik.players.IPlayerCallbackInterface
import com.normevik.platform.visible
import com.normevik.utils.DeviceUtils
import com.normevik.utils.ParentalRatingCheck
import com.galnevex.common.domain.asNaturalNumber
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import gb.kevin.libs.swipe_layout.SwipeLayout
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class VideoActivity : ActivityBase<ActivityVideoBinding>(), AudioSelectorAdapter.OnAudioSelected,
    SubtitleSelectorAdapter.OnSubtitleSelected, QualitySelectorAdapter.OnQualitySelected,
    IPlayerCallbackInterface {

    private lateinit var adContainer: ImageView
    private lateinit var currentAsset: IAsset
    private lateinit var episodesAdapter: PlayerSeasonsAdapter
    private lateinit var episodesManager: LinearLayoutManager
    private lateinit var eventsAdapter: EventVideoAdapter
    private lateinit var eventsManager: LinearLayoutManager
    private lateinit var recyclerOnScrollListener: RecyclerView.OnScrollListener
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    private lateinit var viewAdapter: AssetAdapter
    private lateinit var viewManager: LinearLayoutManager
    private var lastUiInteraction: Long = 0
    private val uiHideTime: Int = 0
    private var isParentalChecked = false
    private var prLevelDialogShowing = false
    private var isStartOverPlayerLoaded = false
    private var program: Program? = null
    private var firstBackward = false
    private var live = false
    private var typeCurrentAsset: String? = null
    private var currentTimeWhenClickBackwards: Long = 0
    private var scrollRunnable: Runnable? = null

    private fun seekForward() {
        getIPlayer().apply {
            if (isLive && !isTimeShift) {
                // livePosition is compared against 0 after adding 10 s, so 0 is the live edge. At
                // -5000 the sum is 5000, which is past live, so playback snaps to live (timeShift
                // 0) and the forward button is hidden. At -30000 it shifts to -20000.
                val value = livePosition + 1000 * 10
                if (value > 0) {
                    timeShift(0.0)
                    binding.exoFforward.visibility = View.GONE
                } else {
                    timeShift(value)
                }
            } else if (typeCurrentAsset == "LIVE_START_OVER") {
                // Near the end of start-over, the player returns to live through the live button's
                // handler instead of seeking. With progress 100000 and secondaryProgress 130000,
                // 100000 + 40000 exceeds 130000, so it goes live.
                if (binding.seekbar.progress + (1000 * 40).toDouble() > binding.seekbar.secondaryProgress) {
                    binding.liveButton.performClick()
                } else {
                    seek(getIPlayer().vodPosition + 1000 * 10)
                }
            } else {
                seek(getIPlayer().vodPosition + 1000 * 10)
            }
        }
        setBookmark()
    }

    private fun seekBackward() {
        getIPlayer().apply {
            if (isLive && !isTimeShift && !firstBackward) {
                isStartOverPlayerLoaded = false
                if (!live) {
                    binding.exoFforward.visibility = View.VISIBLE
                }
                // get current time
                firstBackward = true
                // The start point is the time elapsed since the program started, less 40 s. A
                // program that started 600000 ms ago gives 560000. With no program, the start
                // counts as 0.
                currentTimeWhenClickBackwards = currentTimeMillis() - (program?.start ?: 0) - (1000 * 40)
                startOver(currentAsset, program, currentTimeWhenClickBackwards.toDouble())
            } else {
                if (!firstBackward) {
                    seek(asNaturalNumber(getIPlayer().vodPosition - 1000 * 10).toDouble())
                }
            }
        }
        setBookmark()
    }

    private var uiHideTimer: Timer = Timer()
    private var uiHideTask: TimerTask? = null
    /**
     * The old task is cancelled first so only one hider polls. A cancelled TimerTask cannot be
     * rescheduled, so a new one is built each time. The first run is immediate, then every 250 ms.
     */
    private fun startUiHiderTask() {
        stopUiHiderTask()
        val task = object : TimerTask() {
            override fun run() {
                if (currentTimeMillis() - lastUiInteraction > uiHideTime) {
                    // This call stops the task itself, so each start hides the controls at most
                    // once.
                    setControlsVisible(false)
                    setUIDisplayed(false)
                    resetState()
                }
            }
        }
        uiHideTask = task
        uiHideTimer.scheduleAtFixedRate(task, 0, 250)
    }

    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            startUiHiderTask()
        } else {
            stopUiHiderTask()
        }
        // The timer task calls this off the main thread, so view changes are posted to the main
        // looper.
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
        // Only the task is cancelled. uiHideTimer stays alive so later tasks can be scheduled on
        // it.
        uiHideTask?.let {
            it.cancel()
            uiHideTask = null
        }
    }

    private fun configureChannelLayout() {
        // A touch toggles the panel open or closed. Returning false lets SwipeLayout still handle
        // the event.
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
                    // Offset 0 means the channel panel is closed, so the controls are shown.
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

        if (clientConfigurationProvider.nowAndNextProgramsHaveSwipeTop()) {
            binding.nowAndNextTrickplay.setOnTouchListener(ChannelTrickplayTouchListener(this, applicationContext))
        }

    }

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
        // The top padding is what remains of the screen after the bottom padding and one logo with
        // both margins. That leaves room for exactly one centred channel row. With height 1080,
        // fast_channel_bottom 200, logo 100 and margin 10: bottom = 140, top = 820, and the gap is
        // 120 = 100 + 2·10.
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

        // This snaps the list to its first visible item and counts as user interaction, which
        // delays auto-hide.
        scrollRunnable = Runnable {
            val firstVisiblePosition = viewManager.findFirstVisibleItemPosition()
            smoothScroller.targetPosition = firstVisiblePosition
            viewManager.startSmoothScroll(smoothScroller)
            lastUiInteraction = currentTimeMillis()
        }

        viewAdapter = AssetAdapter(onPlayChannel = { asset ->
            //Check PR level parental control
            isParentalChecked = false
            val parentalRatingCheck = ParentalRatingCheck(
                onSuccessCheck = { success ->
                if(!getIPlayer().isPlaying&&getIPlayer().isLoaded)
                getIPlayer().play()
                isParentalChecked = success
                prLevelDialogShowing = false
                changeProgram(asset)
                }, onError = {
                prLevelDialogShowing = false
                if (isParentalChecked) {
                    // After an error, the channel changes only if a check had already passed.
                    changeProgram(asset)
                }
            }
            )
            if (!isParentalChecked) {
                // The player is paused and the dialog flagged while the rating check runs. On
                // success it resumes only if it is loaded and not already playing.
                prLevelDialogShowing = true
                hideSystemUI()
                getIPlayer().pause()
                parentalRatingCheck.checkRating(asset.prlevel, false, binding.root, this, true)
            } else {
                changeProgram(asset)
            }

        }, true, lifecycle = lifecycle)

        viewAdapter.setHospitalityFocusColor(
            preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE).toString()
        )
        eventsAdapter = EventVideoAdapter(
                onPlayEvent = { program ->

                    val live = (currentAsset as AssetLive).copy(
                        programs = listOf(program)
                        )
                    viewModel.getCatchUpLicense(program, live )
                                },
                onGuideEvent ={ program ->
                    val live = (currentAsset as AssetLive).copy(
                        programs = listOf(program)
                    )
                    navigator.goToInfoPage(live)
                },
                callbackStartLoading = EventsLoadedCallback(this),
                callbackStopLoading = EventsDismissedCallback(this),
                isDynamicContent = clientConfigurationProvider.isAppManagerDynamicContent,
                hasSwipeOptionCallback = clientConfigurationProvider.nowAndNextProgramsHaveSwipeTop()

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
            // The episodes panel is half the second getDeviceBounds value plus 28 px. For 1080
            // that is 568.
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

    private fun updateLiveButtonTarget(asset: IAsset) {
        // The listener is replaced on every program change so the live button targets the latest
        // asset. The guard-time UI position is reset to 0.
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

    fun onSwipeTop() {
        lastUiInteraction = currentTimeMillis()
        ObjectAnimator.ofFloat(binding.nowAndNextTrickplay, "translationY", 0F).apply {
            duration = 200
            start()
        }
    }

    fun onSwipeBottom() {
        lastUiInteraction = currentTimeMillis()
        // 50 dp is converted to pixels, e.g. 100 px at density 2. onSwipeTop animates back to 0.
        val dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DP,
            50.0f,
            resources.displayMetrics
        )
        ObjectAnimator.ofFloat(binding.nowAndNextTrickplay, "translationY", dp).apply {
            duration = 200
            start()
        }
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
        // Assets that are not AssetLive are ignored. The ad container is hidden only when
        // start-over is actually requested.
        if (assetLive !is AssetLive) return
        viewModel.getStartOver(assetLive, program, startTime)
        adContainer.visibility = View.GONE
    }

    companion object {

        fun getInstance(): VideoActivity {
            return instance
        }

        /**
         * Returns an intent for this Activity
         */
        fun getIntent(context: Context): Intent =
                Intent(context, VideoActivity::class.java)
    }

}

/**
 * Turns flings on the now-and-next strip into swipe calls on the activity.
 */
class ChannelTrickplayTouchListener(val activity: VideoActivity, val context: Context) : View.OnTouchListener {
    private val SWIPE_THRESHOLD = 100
    private val SWIPE_VELOCITY_THRESHOLD = 100

    var gestureDetector: GestureDetector? = null

    val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down is needed for the detector to receive the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            var result = false
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // The dominant axis decides the direction. Each axis needs over 100 px of travel
                // and over 100 px/s of velocity. The fling is consumed even when neither threshold
                // is met.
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
                // Any exception is logged and the fling is reported as not handled.
                exception.printStackTrace()
            }

            return result
        }
    }

    init {
        gestureDetector = GestureDetector(context,gestureListener)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // A null event is not consumed.
        event?:return false
        return gestureDetector!!.onTouchEvent(event)
    }

}
