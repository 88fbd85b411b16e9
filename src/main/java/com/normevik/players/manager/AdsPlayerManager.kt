/*
 * Shows pre-roll, mid-roll and post-roll ads over the video screen, as either an image banner or a
 * second player, and tells the hosting activity when an ad opens and closes. `setup` must run
 * first, because it binds the views and players and reads the skip settings. `update` then
 * supplies the ad list. Each `check*` call picks at most one matching ad per slot and passes it to
 * `startAdLogic`. Image ads start the countdown timers at once. Video ads ask the activity for
 * stream info, which comes back through `loadVideoAdUrl`, and the timers start when the ad player
 * is ready. Every path ends in `closeAdsLayout`.
 */
package com.normevik.players.manager

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import com.normevik.R
import com.normevik.activities.VideoActivity
import com.normevik.databinding.ActivityVideoBinding
import com.normevik.players.IPlayer
import com.normevik.players.IPlayerCallbackInterface
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.TimeUtils
import com.galnevex.common.domain.channel.Advertisement
import com.galnevex.common.domain.channel.AdvertisementTypes
import java.util.concurrent.TimeUnit

class AdsPlayerManager(private val preferenceService: PreferenceService) {

    lateinit var binding: ActivityVideoBinding
    private lateinit var activity: VideoActivity
    private lateinit var iPlayer: IPlayer
    private lateinit var adsPlayer: IPlayer

    private var ads = listOf<Advertisement>()
    private var skipAds = false
    /**
     * The three skip values are durations in milliseconds: each feeds `CountDownTimer` directly
     * and is shown divided by 1000 as seconds.
     */
    private var skipBannerT = 0
    private var skipBannerF = 0
    private var skipTimer = 0


    private var countDownBannerTimer: CountDownTimer? = null
    var countDownSkipAdsTimer: CountDownTimer? = null

    /**
     * These flags make each slot one-shot for the life of this instance, even when no ad matched,
     * so a second check of the same slot does nothing.
     */
    private var isPreRollAdChecked = false
    private var isMidRollAdChecked = false
    private var isPostRollAdChecked = false

    private lateinit var iPlayerCallbackInterface: IPlayerCallbackInterface
    /**
     * True while a video ad plays. The banner timer then runs for the video's length, and its
     * finish does not close the layout, because the ended listener does.
     */
    var displayUntilEnd = false

    fun setup(
        videoActivity: VideoActivity,
        binding: ActivityVideoBinding,
        iPlayer: IPlayer,
        adsPlayer: IPlayer
    ) {
        this.binding = binding
        this.iPlayer = iPlayer
        this.adsPlayer = adsPlayer
        this.activity = videoActivity
        // `toBooleanStrictOrNull` accepts only exact "true" or "false". Anything else, including
        // the default, leaves skipping off.
        this.skipAds =
            preferenceService.getPreference(PreferenceService.SKIP_ADS, "")?.toBooleanStrictOrNull()
                ?: false
        this.skipBannerT = preferenceService.getPreference(PreferenceService.SKIP_BANNER_T, 0)
        this.skipBannerF = preferenceService.getPreference(PreferenceService.SKIP_BANNER_F, 0)
        this.skipTimer = preferenceService.getPreference(PreferenceService.SKIP_TIMER, 0)
        // The activity must implement `IPlayerCallbackInterface`, or this cast throws.
        iPlayerCallbackInterface = videoActivity as IPlayerCallbackInterface
        binding.playerLayout.ivSkipAd.setOnClickListener {
            closeAdsLayout()
        }
    }

    fun update(ads: List<Advertisement>) {
        this.ads = ads
    }

    /**
     * Stops both countdowns. It is also called at the start of each banner countdown to clear a
     * previous run.
     */
    fun cancel() {
        countDownBannerTimer?.cancel()
        countDownSkipAdsTimer?.cancel()
        if (adsPlayer.isPlaying()) {
            iPlayer.pause()
        }
    }

    fun checkPreRollAd() {
        if (!isPreRollAdChecked) {
            isPreRollAdChecked = true
            // `find` returns the first matching entry, so if several pre-roll ads are listed, only
            // the earliest is shown.
            val advertisement = ads.find {
                it.advertisementTypes == AdvertisementTypes.PRE_ROLL_IMAGE
                        || it.advertisementTypes == AdvertisementTypes.PRE_ROLL_VIDEO
            }
            advertisement?.let {
                startAdLogic(it)
            }
        }
    }

    fun checkMidRollAd() {
        if (!isMidRollAdChecked) {
            isMidRollAdChecked = true
            val advertisement = ads.find {
                it.advertisementTypes == AdvertisementTypes.MID_ROLL_IMAGE
                        || it.advertisementTypes == AdvertisementTypes.MID_ROLL_VIDEO
            }
            advertisement?.let {
                startAdLogic(it)
            }
        }
    }

    fun checkPostRollAd() {
        if (!isPostRollAdChecked) {
            isPostRollAdChecked = true
            val advertisement = ads.find {
                it.advertisementTypes == AdvertisementTypes.POST_ROLL_IMAGE
                        || it.advertisementTypes == AdvertisementTypes.POST_ROLL_VIDEO
            }
            if (advertisement != null) {
                startAdLogic(advertisement)
            } else {
                // With no post-roll ad, playback ends straight away by leaving the screen.
                iPlayerCallbackInterface.onBackPressed()
            }
        }
    }

    /**
     * Receives the resolved stream for a video ad. An empty URL drops the ad and resumes the main
     * content.
     */
    fun loadVideoAdUrl(url: String, token: String) {
        if (url.isNotEmpty()) {
            setupPlayer(url, token)
        } else {
            closeAdsLayout()
        }
    }

    private fun startAdLogic(ad: Advertisement) {
        // The activity is told the ad is open before any view changes. The skip layout stays
        // hidden until a countdown starts.
        iPlayerCallbackInterface.adsControlStates(AdControlState.AD_OPENED)
        val playerLayout = binding.playerLayout
        with(playerLayout) {
            skipAdLayout.visibility = View.GONE
        }
        binding.loading.visibility = View.GONE
        when (ad.advertisementTypes) {
            AdvertisementTypes.PRE_ROLL_IMAGE, AdvertisementTypes.MID_ROLL_IMAGE, AdvertisementTypes.POST_ROLL_IMAGE -> {
                with(playerLayout) {
                    ivPauseAd.apply {
                        bindImageFromUrl(ad.url)
                        visibility = View.VISIBLE
                    }
                    ivSkipAd.setOnClickListener {
                        closeAdsLayout()
                    }
                }
                displayUntilEnd = false
                startCountDownAd()
            }
            AdvertisementTypes.PRE_ROLL_VIDEO, AdvertisementTypes.MID_ROLL_VIDEO, AdvertisementTypes.POST_ROLL_VIDEO -> {
                iPlayerCallbackInterface.getAdVideoInfo(ad.adVideoInfoId, ad.advertisementTypes)
                displayUntilEnd = true
            }
            else -> {
            }
        }
    }

    private fun startCountDownAd() {
        val ctx = binding.root.context
        countDownBannerStart(ctx)
        // The skip countdown runs only if it ends before the banner does. For example, with
        // `skipBannerT` 10000 and `skipTimer` 5000, the button unlocks after 5 s of a 10 s banner.
        // The banner must start first, because its `cancel()` call would stop any skip timer
        // already running.
        if (skipAds && (skipTimer < skipBannerT)) {
            countDownSkipAdsStart(ctx)
        }
    }

    private fun setupPlayer(url: String, token: String) {
        // The countdown starts only once the ad stream is ready, so `getVODDuration` has a value
        // when the banner length is chosen.
        adsPlayer.addReadyStateListener {
            startCountDownAd()
        }
        adsPlayer.addEndedListener {
            closeVideoAdsLayout()
        }
        adsPlayer.load(url, null, token, null, false, null, null)
        with(binding.playerLayout) {
            playerAdsView.visibility = View.VISIBLE
            ivSkipAd.setOnClickListener {
                if (adsPlayer.isPlaying()) {
                    closeVideoAdsLayout()
                }
            }
        }
    }

    private fun countDownBannerStart(ctx: Context) {
        cancel()
        // Picks the banner length. Skippable images use `skipBannerT`, other images use
        // `skipBannerF`, and video ads use the stream duration. For example, with `skipAds` false,
        // no video and `skipBannerF` 15000, the timer runs 15 s and first shows "15".
        val time =
            if (skipAds && !displayUntilEnd) {
                if (skipBannerT > 0) skipBannerT.toLong() else 0L
            } else if (!displayUntilEnd) {
                if (skipBannerF > 0) skipBannerF.toLong() else 0L
            } else adsPlayer.getVODDuration().toLong()
        with(binding.playerLayout) {
            skipAdLayout.apply {
                visibility = View.VISIBLE
                alpha = 0.5f
            }
            ivSkipAd.apply {
                isEnabled = false
                // The button stays disabled during the countdown. Only the skip timer's `onFinish`
                // enables it again.
                text = (time / 1000).toInt().toString()
            }
            val intervalInMs = TimeUnit.SECONDS.toMillis(1)
            countDownBannerTimer = object : CountDownTimer(time, intervalInMs) {
                override fun onTick(millisUntilFinished: Long) {
                    // When skipping is allowed, the skip timer owns the button text, so this timer
                    // leaves it alone. Otherwise it shows a "finish in" label, switching to
                    // minutes:seconds above 60 s.
                    if (!skipAds) {
                        val formattedTime = if (millisUntilFinished > 60 * 1000) {
                            TimeUtils.milisToMinutesSeconds(millisUntilFinished.toInt())
                        } else {
                            TimeUtils.milisToSeconds(millisUntilFinished.toInt())
                        }
                        binding.playerLayout.ivSkipAd.text =
                            "${ctx.getString(R.string.ad_finish_in)}$formattedTime"
                    }
                }

                override fun onFinish() {
                    this@AdsPlayerManager.cancel()
                    // Image ads close when the banner runs out. Video ads are left to the player's
                    // ended listener.
                    if (!displayUntilEnd) {
                        closeAdsLayout()
                    }
                }
            }.start()
        }
    }

    private fun countDownSkipAdsStart(ctx: Context) {
        countDownSkipAdsTimer?.cancel()
        // A non-positive `skipTimer` gives a zero-length timer, so the button unlocks almost at
        // once.
        val time = if (skipTimer > 0) skipTimer.toLong() else 0L
        with(binding.playerLayout) {
            skipAdLayout.apply {
                visibility = View.VISIBLE
                alpha = 0.5f
            }
            ivSkipAd.apply {
                isEnabled = false
                text = (time / 1000).toInt().toString()
            }
            val intervalInMs = TimeUnit.SECONDS.toMillis(1)
            countDownSkipAdsTimer = object : CountDownTimer(time, intervalInMs) {
                override fun onTick(millisUntilFinished: Long) {
                    // Shows whole seconds left, rounded down, so 4500 ms shows "4".
                    binding.playerLayout.ivSkipAd.text = (millisUntilFinished / 1000).toInt().toString()
                }

                override fun onFinish() {
                    // Once the wait is over the ad can be skipped
                    with(binding.playerLayout) {
                        skipAdLayout.alpha = 1f
                        ivSkipAd.isEnabled = true
                    }
                }
            }.start()
        }
    }

    private fun closeVideoAdsLayout() {
        // Pausing the ad player and hiding its view gives the main player's controls back before
        // the shared close steps run.
        adsPlayer.pause()
        binding.playerLayout.playerAdsView.visibility = View.GONE
        binding.controlContainerParent.visibility = View.VISIBLE
        closeAdsLayout()
    }

    internal fun closeAdsLayout() {
        countDownBannerTimer?.cancel()
        countDownSkipAdsTimer?.cancel()
        // The activity is told the ad has closed and then reloads the main asset.
        iPlayerCallbackInterface.adsControlStates(AdControlState.AD_CLOSED)
        iPlayerCallbackInterface.loadAsset()
        with(binding.playerLayout) {
            skipAdLayout.visibility = View.GONE
            ivPauseAd.visibility = View.GONE
        }
        // After a post-roll ad has been handled, closing the ad also leaves the screen.
        if (isPostRollAdChecked) {
            iPlayerCallbackInterface.onBackPressed()
        }
    }
}
