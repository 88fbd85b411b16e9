package com.normevik.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.R
import com.normevik.adapters.AssetAdapter
import com.normevik.adapters.AudioSelectorAdapter
import com.normevik.adapters.EventVideoAdapter
import com.normevik.adapters.PlayerSeasonsAdapter
import com.normevik.adapters.QualitySelectorAdapter
import com.normevik.adapters.SubtitleSelectorAdapter
import com.normevik.databinding.ActivityVideoBinding
import com.normevik.players.IPlayerCallbackInterface
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.addVerticalSeparator
import com.galnevex.common.domain.addWhiteSpace
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.explayer.AudioSubtitlesListener
import com.galnevex.common.domain.explayer.QualityListener
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.subscription.Attachment
import com.galnevex.core.event.observeEvent
import com.galnevex.core.viewmodels.ViewState
import timber.log.Timber
import java.util.Calendar

/**
 * Hosts playback and receives callbacks from the player and from the audio, subtitle and quality
 * selectors.
 */
class VideoActivity : ActivityBase<ActivityVideoBinding>(),
    IPlayerCallbackInterface,
    AudioSelectorAdapter.OnAudioSelected,
    SubtitleSelectorAdapter.OnSubtitleSelected,
    QualitySelectorAdapter.OnQualitySelected {

    companion object {
        const val LIVE = "LIVE"

        /**
         * Only this class can assign it, so callers elsewhere can read it but must handle null.
         */
        var instance: VideoActivity? = null
            private set

        fun getIntent(context: Context): Intent {
            return Intent(context, VideoActivity::class.java)
        }
    }

    private var bookmarkPosition: Long = 0
    private lateinit var currentAsset: IAsset
    private var nextAsset: IAsset? = null
    private var idCurrentAsset: String? = null
    private var typeCurrentAsset: String? = null
    private var DRMToken: String? = null
    private var peekTo: Double? = null

    private var recoveringProgram: Boolean = false
    private var startOverStartTime: Long = 0
    private lateinit var adContainer: ImageView
    private var currentTimeWhenStartOverAssetLoad = 0L
    private var live: Boolean = false
    private lateinit var adAttachment: Attachment

    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewAdapter: AssetAdapter

    private lateinit var eventsManager: LinearLayoutManager
    private lateinit var eventsAdapter: EventVideoAdapter

    private lateinit var episodesAdapter: PlayerSeasonsAdapter
    private var favChannels: MutableList<AssetLive>? = mutableListOf()
    private var program: Program? = null
    private var dialog: Dialog? = null

    private var startOverItem: MenuItem? = null
    private var qualityItem: MenuItem? = null
    private var recordingItem: MenuItem? = null
    private var tvodItem: MenuItem? = null
    private var audioItem: MenuItem? = null
    /**
     * Loads pass true as the timeshift flag only for these types, so "LIVE" and "LIVE_CATCHUP"
     * load with false.
     */
    private val timeshiftTypes = listOf("TVOD", "SVOD", "EST", "TVOD_SUBSCRIPTION", "LIVE_START_OVER")
    private var hasUserInteracted = false


    private lateinit var audioSubtitlesListener: AudioSubtitlesListener
    private lateinit var qualityListener: QualityListener

    override fun subscribe() {
        viewModel.allEpisodes.observe(this, { seasonsEpisodesList ->

            if (seasonsEpisodesList.isNotEmpty()) {
                if (seasonsEpisodesList.size > 1) {
                    // sortBy sorts in place, so the emitted list must be mutable. An empty
                    // emission leaves both the adapter and the menu item unchanged.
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

        viewModel.state.observe(this, {
            if (it == ViewState.IDLE) {
                viewModel.setStartOverVisibility(false)
                // The cast requires the launching intent to carry an IAsset under "asset". Without
                // one it throws.
                val assetFromIntent = intent?.extras?.get("asset") as IAsset
                currentAsset = assetFromIntent
                val type = currentAsset.type
                // A null or empty type keeps whatever typeCurrentAsset already held.
                if (!type.isNullOrEmpty())
                    typeCurrentAsset = type

                DRMToken = intent.getStringExtra("drm-token")
                val id = intent.getStringExtra("id")

                // The "id" extra applies only when non-empty. For LIVE assets, a non-empty asset
                // id then overrides it.
                if (!id.isNullOrEmpty())
                    idCurrentAsset = id
                if (typeCurrentAsset == LIVE) {
                    if (!currentAsset.idAsset.isNullOrEmpty())
                        idCurrentAsset = currentAsset.idAsset

                    viewModel.setStartOverVisibility(intent.getBooleanExtra("live", false))

                    // The LIVE, LIVE_START_OVER and LIVE_CATCHUP branches all cast, so these types
                    // must arrive as AssetLive.
                    viewModel.getChannels(currentAsset as AssetLive, DRMToken)
                    viewModel.getEvents(
                        idCurrentAsset,
                        clientConfigurationProvider.getNowAndNextProgramsRequestStartDate(),
                        clientConfigurationProvider.getNowAndNextProgramsRequestEndDate()
                    )
                    showStartOverUI(false)
                    favViewModel.getFavouriteChannelsAndFavourites()
                } else {

                    viewModel.resetEpisodes()
                    if (isSeriesOrEpisode(currentAsset.subType ?: ""))
                        // A missing subType counts as not a series, and an empty idSerie falls
                        // back to the asset's own id.
                        viewModel.getSeasonsAndEpisodes(currentAsset.idSerie.ifEmpty { currentAsset.idAsset })

                    viewModel.setStartOverVisibility(typeCurrentAsset == "LIVE_START_OVER")
                    videoActivityManager.setCurrentAsset(currentAsset)

                    if (typeCurrentAsset == "LIVE_START_OVER") {
                        // Start over launched from the intent always begins at offset 0.0.
                        peekTo = 0.0
                        viewModel.getChannels(currentAsset as AssetLive, DRMToken)
                        viewModel.getEvents(
                            idCurrentAsset,
                            clientConfigurationProvider.getNowAndNextProgramsRequestStartDate(),
                            clientConfigurationProvider.getNowAndNextProgramsRequestEndDate()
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

        // The item is hidden first so that an asset which is neither a live program nor a
        // recording never shows a stale button.
        viewModel.selected.observe(this, { asset ->
            recordingItem?.isVisible = false

            if (viewModel.program?.value?.programType == ProgramType.LIVE && asset == null) {
                recordingItem?.isVisible = true
                recordingItem?.setIcon(resources.getDrawable(R.drawable.ic_record))
                recordingItem?.setOnMenuItemClickListener {
                    // Hiding on click blocks a second request before the recording state
                    // refreshes.
                    recordingItem?.isVisible = false
                    viewModel.programRecording(viewModel.program?.value?.id ?: "")
                    true
                }
            }

            // All three recording statuses delete on click. Only the icon tells them apart.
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
                    }
                }
            }
        })

        viewModel.startOverAsset.observe(this) {
            val (asset, time) = it
            startOverStartTime = DateUtils.getCurrentDateInMillis()
            // This must be set before setCurrentAsset. The currentAsset observer reads
            // typeCurrentAsset when building the load call, and LIVE_START_OVER makes the
            // timeshift flag true.
            typeCurrentAsset = "LIVE_START_OVER"
            showStartOverUI(true)
            // A null start time is treated as 0.0.
            peekTo = time ?: 0.0
            // With no current event, the UI guard position is 0.
            asset.guardTimeUIPosition = asset.currentEvent?.guardTimeUI ?: 0
            viewModel.setCurrentAsset(asset)
            if (clientConfigurationProvider.showNowAndNextEventsOnStartOver()) {
                binding.eventsView.visibility = View.VISIBLE
            }
        }

        viewModel.currentAsset.observe(this, { asset ->
            hasUserInteracted = false
            currentAsset = asset

            // A failure anywhere in this block is only logged, and the UI steps after the catch
            // still run.
            try {
                var bookmark = 0L

                // A stored bookmark wins unless it is empty or "0". Then the guard time is used.
                // For example, "120000" gives 120000, and "0" with a guard time of 30000 gives
                // 30000. A non-numeric string gives 0 and skips the guard time.
                if (!asset.bookmarkPosition.isNullOrEmpty() && asset.bookmarkPosition?.toIntOrNull() != 0) {
                    bookmark = asset.bookmarkPosition?.toLongOrNull() ?: 0L
                } else if (asset.guardTime != 0L) {
                    bookmark = asset.guardTime
                }
                bookmarkPosition = bookmark
                binding.tvTitlePlayer.text = asset.titleAsset

                DRMToken = asset.drmToken

                // Audio selection is reset before each load, so options from the previous stream
                // do not carry over. Quality is reset only when quality options are offered.
                audioItem?.isVisible = false
                audioSubtitlesListener.resetSelectedAudio()

                if (showQualityOptions()) {
                    qualityItem?.isVisible = false
                    qualityListener.resetSelectedQuality()
                }
                iPlayer.load(getUriToPlay(asset), asset.titleAsset, DRMToken, bookmarkPosition, timeshiftTypes.contains(typeCurrentAsset), asset.idAsset, asset.type, asset.downloadServerUri)

                if (asset.type == "LIVE_START_OVER")
                    // This records when the start-over asset was loaded.
                    currentTimeWhenStartOverAssetLoad = currentTimeMillis()

                // A session is opened for every asset loaded here. The error code is narrowed to
                // Int for the handler.
                sessionManagerInterface.openSession(asset.idAsset) { errorCode, errorMessage ->
                    onSessionManagerError(errorCode.toInt(), errorMessage)
                }

            } catch (ex: Exception) {
                Timber.e("VideoActiviy Exception currentAsset observable, Error:" + ex.message + " asset " + asset)
            }

            if (asset is AssetVod) {
                // INVISIBLE keeps the events view's layout space while hiding it for VOD.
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
                // A channel missing from the list gives -1, and no scroll happens.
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

        viewModel.startOverVisible.observe(this, {
            // The listener reads the current asset when clicked, not when bound, so it always
            // starts over whatever is playing then.
            startOverItem?.setOnMenuItemClickListener {
                val asset = viewModel.currentAsset.value
                if (asset != null) {
                    startOver(asset)
                }
                true
            }
        })

        // Events are applied only when they belong to the channel now playing. Responses for a
        // channel already left are ignored.
        viewModel.events.observe(this, { events ->
            if (events.isNotEmpty() && currentAsset.idAsset == events[0].channelId) {
                // Scroll to the first event that has not ended yet
                val indexToScroll = events.indexOfFirst { event ->
                    event.end >= DateUtils.getCurrentDateInMillis()
                }

                val eventsFiltered = events.filter { event -> isProgramInTimeRange(event) }.toMutableList()
                eventsAdapter.setItems(eventsFiltered.toMutableList())
                eventsManager.scrollToPositionWithOffset(indexToScroll, 0)
            } else if (events.isEmpty() && !(eventsAdapter.items.isNotEmpty() && eventsAdapter.items[0]?.channelId == currentAsset.idAsset)) {
                val cal = Calendar.getInstance()
                // The single placeholder program, with id "-1", spans from the start to the end of
                // today.
                val pr = listOf(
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
                eventsAdapter.setItems(pr.toMutableList())
                eventsManager.scrollToPositionWithOffset(0, 0)
                binding.tvTitlePlayer.text = getString(R.string.no_info)
            }
        })

        viewModel.program.observe(this, { program ->
            var title = program.title
            // An empty title leaves recoveringProgram as it was. Only a real title clears it.
            if (title.isEmpty()) {
                title = getString(R.string.no_info)
            } else {
                recoveringProgram = false
            }

            // The title and recording lookup apply only to the playing channel. The program is
            // still stored and rating-checked regardless.
            if (currentAsset.idAsset == program.channelId) {
                viewModel.loadRecording(program.id)
                binding.tvTitlePlayer.text = title
                iPlayer.onTitleChange(title)
            }
            this.program = program

            //After having the program info, we check the parental rating of it
            checkParentalRating(this.program!!)
            // Any ad image is hidden whenever the program changes.
            adContainer.visibility = View.GONE
        })

        viewModel.stateLiveInfo.observeEvent(this) {
            // An empty uri means the channel cannot be played.
            if (it.uri.isNotEmpty()) {
                hideSystemUI()
                viewModel.setCurrentAsset(it)
                viewModel.getChannelProgram(it)
                viewModel.getEvents(
                    it.idAsset,
                    clientConfigurationProvider.getNowAndNextProgramsRequestStartDate(),
                    clientConfigurationProvider.getNowAndNextProgramsRequestEndDate()
                )
            } else {
                showDialogChannelNotAllowed()
            }
        }

        viewModel.devices.observe(this, {
            val uri = currentAsset.uri
            if (!uri.isNullOrEmpty()) {
                // This reloads the current asset from a zero base. A non-zero bookmark wins over
                // the guard time, as in the currentAsset observer.
                bookmarkPosition = 0

                if (currentAsset.bookmarkPosition.isNullOrEmpty() || currentAsset.bookmarkPosition?.toInt() == 0) {
                    val currentAssetGuardTime = currentAsset.guardTime
                    if (currentAssetGuardTime != 0L) {
                        bookmarkPosition = currentAsset.guardTime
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

        viewModel.nextAsset.observe(this) {

            if (clientConfigurationProvider.hasCustomNextEpisodeProcess()) {
                // The custom process requires the next asset to be AssetVod. The title is built as
                // a season/episode prefix followed by the VOD title.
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
            // The next asset is stored only after its title and image are shown.
            nextAsset = it
        }

        favViewModel.channels.observe(this, {
            favChannels = it.toMutableList()
        })

        videoAdsViewModel.attachmentAd.observe(this, {
            adAttachment = it
            // The attachment value is appended to the base path as is, with no separator added.
            adContainer.bindImageFromUrl("https://media.example/RTEFacade/images" + adAttachment.value)
            adContainer.visibility = View.VISIBLE
        })
        videoAdsViewModel.adPlayableItem.observe(this, {

            // A null item loads with an empty url and token.
            adsPlayerHelper.loadVideoAdUrl(
                it?.url ?: "",
                it?.token ?: ""
            )
        })
    }


}
