/*
 * Shows a programme guide: a day strip, an hour ruler, a channel column and one horizontally
 * scrolling programme row per channel, kept in step by a ScrollSynchronizer, with a vertical bar
 * marking the current time on today's page. Data flows from view model LiveData (days, hours,
 * channels, filters, current time) into the adapters through the observers in subscribe. onResume
 * pushes IDLE into a view model state, and the IDLE branch of the state observer requests days,
 * hours, channels and filters. Tapping a programme fills a mini-info panel whose action list is
 * rebuilt per programme and later patched by the selected and reminders observers; playback goes
 * through goToLive or chooseNavigation, which navigate at once for guests or wait for
 * stateLiveInfo. Mutable fields such as program, selectedAsset, clickedOnLive, currentDay and
 * barPosition link these listeners, so program must be set by a tap before the code that reads it
 * runs.
 */
package com.normevik.fragments

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.adapters.ChannelEpgAdapter
import com.normevik.adapters.DaysAdapter
import com.normevik.adapters.EpgChannelProgramAdapter
import com.normevik.adapters.EpgFilterAdapter
import com.normevik.adapters.HoursAdapter
import com.normevik.adapters.SimpleActionAdapter
import com.normevik.common.ui.HorizontalRecyclerView
import com.normevik.common.ui.ScrollSynchronizer
import com.normevik.databinding.FragmentEpgBinding
import com.normevik.dialogs.DeleteRecordingDialog
import com.normevik.dialogs.RecordProgramTypeDialog
import com.normevik.dialogs.TooltipDialog
import com.normevik.layoutManager.CenterLayoutManager
import com.normevik.platform.showContentNotIncludedMessage
import com.normevik.utils.ParentalRatingUtils
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.SimpleAction
import com.galnevex.common.domain.SimpleActionTypes
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.core.event.observeEvent
import com.galnevex.core.viewmodels.EpgViewModel
import com.galnevex.core.viewmodels.LiveFragmentViewModel
import com.galnevex.core.viewmodels.MainActivityViewModel
import com.galnevex.core.viewmodels.ViewState
import com.galnevex.core.viewmodels.reminders.RemindersViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Implements RecordProgramInterface so the record dialog opened from the mini-info Recording
 * action reports back through onRecordProgram and onRecordSeason.
 */
class EpgFragment : FragmentBase<FragmentEpgBinding>(), RecordProgramTypeDialog.RecordProgramInterface {
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val viewModel: EpgViewModel by viewModel()
    private val remindersViewModel : RemindersViewModel by viewModel()
    /**
     * Takes the place of viewModel for filters and state whenever isAppManagerDynamicContent is
     * on.
     */
    private val liveFragmentViewModel: LiveFragmentViewModel by sharedViewModel()
    private val preferenceService: PreferenceService by inject()

    private lateinit var daysAdapter: DaysAdapter
    private lateinit var channelsAdapter: ChannelEpgAdapter
    private lateinit var hoursAdapter: HoursAdapter
    private lateinit var channelProgramsAdapter: EpgChannelProgramAdapter
    private lateinit var filterAdapter: EpgFilterAdapter
    private lateinit var actionManager: RecyclerView.LayoutManager
    /**
     * Last programme tapped or long-pressed; being lateinit, it must be assigned by a tap before
     * updatePRLevel, setReminderAction, the selected observer's else branch or stateLiveInfo read
     * it.
     */
    private lateinit var program: Program
    /**
     * Set when leaving for playback through goToLive or the WATCH_TV filter; it picks the live
     * flag in the stateLiveInfo observer and makes onResume restore allFilter, after which
     * onResume clears it.
     */
    private var clickedOnLive: Boolean = false
    /**
     * Day offset from today: 0 is today, negative values are past days, positive values future
     * days; only 0 lets moveNowBar show the bar.
     */
    var currentDay: Int = 0
    /**
     * Position of today in the day list; changeDay subtracts it from a tapped position to get
     * currentDay, and the days observer overwrites that entry with the today label.
     */
    private val today = clientConfigurationProvider.epgDaysForwardBackward()
    /**
     * Seconds in one hour, used to turn a second count into a number of hour widths.
     */
    private  val hourTimeS = 60.0f * 60.0f
    /**
     * Subtracted from barPosition before scrollSynchronizer.toNow, so the grid is scrolled to 250
     * units before the bar's position.
     */
    private val barOffset = 250
    var tooltipDialog: Dialog? = null
    /**
     * 1,800,000 ms is 30 minutes; showTooltipDialog skips programmes whose end minus start is
     * longer than this.
     */
    private val maxDurationTooltip = 1800000
    /**
     * Lazy so binding is read only on first use, which happens in onViewCreated once the view
     * exists.
     */
    private val scrollSynchronizer by lazy {
        ScrollSynchronizer(
            binding.touchView,
            binding.hoursView,
            binding.channelsView,
            binding.eventsLayout,
        )
    }


    /**
     * Cleared by toggleNowBarVisibility when the channel list or a filter result is empty; while
     * false, moveNowBar shows neither the bar nor the now button.
     */
    private var shouldShowNowBar: Boolean = true

    /**
     * Placeholder with a no-op click handler; setMiniInfoWindow replaces it on every tap, and the
     * selected observer edits its items.
     */
    private var actionsAdapter : SimpleActionAdapter = SimpleActionAdapter {_ : SimpleAction ->}
    /**
     * Channel of the tapped programme; setMiniInfoWindow replaces it with a copy carrying the
     * programme's title, url, channel id and prLevel.
     */
    private var selectedAsset : AssetLive = AssetLive()
    private var lastSelectedAsset : AssetLive = AssetLive()
    private var currentLiveAsset : AssetLive = AssetLive()
    var currentChannelPosition: Int = 0
    /**
     * Horizontal position of the current time in grid coordinates: hour_width times the hours
     * elapsed since midnight.
     */
    var barPosition: Float = 0.0f
    /**
     * Fragment creation time; moveNowBar keeps the now button hidden for the first 2000 ms after
     * it.
     */
    private val loadingTime = System.currentTimeMillis()
    private var showVerticalBar: Boolean = true
    /**
     * Last filter with isAll set, remembered by setActiveFilter and reapplied by onResume after
     * returning from playback.
     */
    private var allFilter: EpgFilter? = null

    /**
     * No-op until the selected observer assigns a lambda that opens DeleteRecordingDialog for the
     * recording shown.
     */
    private var deleteRecording: () -> Unit = {}

    companion object {
        fun newInstance(): EpgFragment {
            return EpgFragment()
        }
    }

    override fun getResourceLayout(): Int = R.layout.fragment_epg

    override fun bindViewModel() {
        binding.appResource = appResource
        binding.lifecycleOwner = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getDays()
        viewModel.getHours()
        remindersViewModel.getRemindersEPG()
        // Runs before the recyclers and observers are set up, so barPosition already holds the
        // current offset when a channel update calls toNow.
        initTopBar()
        configureRecyclers()
        applyStyles()
        configureListeners()
        initFadeDayView()
        focusNowButton()
        binding.nowButton.setOnClickListener(nowClick)
        // Hidden at start; moveNowBar shows it only once the bar is off screen and 2000 ms have
        // passed since creation.
        binding.nowButton.visibility = View.INVISIBLE

        setCheckedNavigation(R.id.epg)
        checkTopBar(R.id.epg)
        // The top bar image is removed from layout entirely when displayTopBarImage is false.
        if (!displayTopBarImage()) binding.imageTopbar.root.visibility = View.GONE
        changeTopBar("menu_epg")

        // Wires the synchronizer's callbacks: a scroll dismisses any tooltip and every horizontal
        // scroll moves the now bar to the new offset.
        scrollSynchronizer.hideTooltipDialog = { hideTooltipDialog() }
        scrollSynchronizer.onScrolledHorizontalAction = { curX -> moveNowBar(curX) }

    }

    private fun applyStyles() {
        styles.applySignUpStyle(binding.emptyFavLayout.btGoToFavourite)
    }

    private fun configureListeners() {
        binding.emptyFavLayout.btGoToFavourite.setOnClickListener {
            val bundle = bundleOf("Settings_Section" to "FAVOURITE_CHANNELS")
            // Opens the favourites settings screen, passing the section through the
            // Settings_Section argument.
            findNavController().navigate(R.id.global_action_to_favourites, bundle)         }
    }


    /**
     * Places the now bar at barPosition minus the horizontal scroll offset curX; e.g. barPosition
     * 2900 and curX 2700 give a start margin of 200, shown only if 200 is inside the events layout
     * width, the page is today and shouldShowNowBar holds.
     */
    private fun moveNowBar(curX: Int){
        val p = binding.verticalBar.layoutParams as ConstraintLayout.LayoutParams
        val move = (barPosition - curX).toInt()
        p.marginStart = move
        binding.verticalBar.layoutParams = p
        if (move>0 && move<binding.eventsLayout.width && currentDay == 0 && shouldShowNowBar) {
            binding.verticalBar.visibility = View.VISIBLE
        } else {
            binding.verticalBar.visibility = View.GONE
        }

       // The now button is the alternative to the bar: hidden while the bar is visible, shown
       // otherwise once the 2000 ms start delay has passed and the now bar is allowed.
       if(binding.verticalBar.isVisible) {
            binding.nowButton.visibility = View.GONE }
       else if (System.currentTimeMillis()-loadingTime > 2000){
            if (shouldShowNowBar){
                binding.nowButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unCheckTopBar(R.id.epg)
    }

    private fun hideTooltipDialog() {
        tooltipDialog?.dismiss()
    }

    /**
     * Applies edge fading to the day strip, sized by the fast_channel_fade dimension, only when
     * the style asks for it.
     */
    private fun initFadeDayView() {
        if(styles.applyFadeEPGDaysView()) {
            binding.fadingDaysView.setFadeEdges(false, true, false, true)
            binding.fadingDaysView.setFadeSizes( 0,resources.getDimensionPixelSize(R.dimen.fast_channel_fade) ,0,resources.getDimensionPixelSize(R.dimen.fast_channel_fade))
        }
    }

    /**
     * Stores the programme and opens a tooltip only for programmes of at most 30 minutes and only
     * when no tooltip is showing; the channel is looked up by channelId with first, which throws
     * if no channel matches.
     */
    private fun showTooltipDialog(clickedProgram: Program) {
        program = clickedProgram
        if ((program.end - program.start) <= maxDurationTooltip) {
            if (tooltipDialog?.isShowing != true) this.context?.let { c ->
                tooltipDialog =
                    TooltipDialog().createDialog(c, program, channelProgramsAdapter.items.first { it.id == program.channelId })
            }
        }
    }


    /**
     * One layoutManager variable is reused, but each RecyclerView gets a new instance because a
     * LayoutManager can be attached to only one RecyclerView.
     */
    private fun configureRecyclers() {
        var layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        channelsAdapter = ChannelEpgAdapter {}
        // Closes the mini-info panel on finger lift and consumes only that event, so other touch
        // events keep their default handling.
        binding.epgMiniInfoClose.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.miniInfoWindow.visibility = View.GONE
                true
            } else false
        }

        if (context != null) {
            styles.applyButtonStyle(binding.epgVerCanal)
        }
        // A stored enterprise focus colour, kept as hex without the leading #, overrides the
        // styled button background; e.g. FF0000 becomes #FF0000.
        val enterpriseColor = preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
        if (!enterpriseColor.isNullOrEmpty()){
            binding.epgVerCanal.setBackgroundColor(Color.parseColor("#$enterpriseColor"))
        }


        // Past programmes with catch-up or start-over start catch-up playback unless the button
        // functions are swapped; every other case, including the swapped one, goes to live through
        // goToLive.
        binding.epgVerCanal.setOnClickListener {
            if (program.programType == ProgramType.PAST && !clientConfigurationProvider.hasMiniInfoButtonFunctionSwapped() && (program.isCatchupEnabled || program.isStartOverEnabled)){
                clickedOnLive = false
                // The catch-up asset is a copy whose events list holds only the chosen programme.
                val assetCatchUP : AssetLive = selectedAsset.copy(events = selectedAsset.events.filter { it.id==program.id }.toMutableList())
                viewModel.getCatchUpLicense(program, assetCatchUP)
            }else{
                goToLive()
            }
        }

        with(binding.channelsView) {
            addOnItemTouchListener(touchInterceptor)
            setLayoutManager(layoutManager)
            adapter = channelsAdapter
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter starts with the day offset current at construction; changeDay later moves it
        // with setDay.
        channelProgramsAdapter = EpgChannelProgramAdapter(currentDay,
            { asset: AssetLive, programClicked: Program ->
                if (asset.status != AssetStatus.LOGGED_NOT_ALLOWED){
                    currentLiveAsset = asset
                    program = programClicked
                    selectedAsset = asset
                    viewModel.showMiniInfoWindow()
                    setMiniInfoWindow(programClicked, channelProgramsAdapter.items.first { it.id == programClicked.channelId })
                }else
                    if (clientConfigurationProvider.overlayOnChannelsNotSubscribed())
                        this@EpgFragment.showContentNotIncludedMessage(clientConfigurationProvider.isAppManagerDynamicContent())

            },
            {
                    Log.e("LONG_CLICK", it.title)
                    // A long press stores the programme so later reads of program see it, then
                    // tries to open the tooltip.
                    program = it
                    showTooltipDialog(it)

            }, touchInterceptor,
            {
                try {
                    // Rows handed to the adapter's fourth callback join the scroll synchronizer,
                    // and the fifth callback removes them again.
                    scrollSynchronizer.addAndScroll(it)
                } catch (e: Exception) {
                }
            },
            { scrollSynchronizer.remove(it) },
            lifecycle = lifecycle
        )

        with(binding.eventsLayout) {
            setHasFixedSize(true)
            addOnItemTouchListener(touchInterceptor)
            setLayoutManager(layoutManager)
            adapter = channelProgramsAdapter
        }

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        hoursAdapter = HoursAdapter()
        with(binding.hoursView) {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            adapter = hoursAdapter
            addOnItemTouchListener(touchInterceptor)

        }

        layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The day adapter receives today so it can start focused on today's position, which the
        // next block scrolls to.
        daysAdapter = DaysAdapter(swapDay, today)

        with(binding.daysView) {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            this.adapter = daysAdapter
            smoothScrollToPosition(daysAdapter.getFocusPosition())
        }

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Filter taps always go to viewModel.setActiveFilter, also in dynamic-content mode where
        // the observers listen to liveFragmentViewModel.
        filterAdapter = EpgFilterAdapter(viewModel::setActiveFilter, clientConfigurationProvider)

        with(binding.epgFilterLayout.epgFilters) {
            setLayoutManager(layoutManager)
            adapter = filterAdapter
        }

        // Dynamic-content mode hides the filter bar; the filters observers also keep it hidden
        // there.
        if (clientConfigurationProvider.isAppManagerDynamicContent()){
            binding.epgFilterLayout.root.visibility = View.GONE
        }else{
            binding.epgFilterLayout.root.visibility = View.VISIBLE
        }

    }

    /**
     * Seconds since midnight, turned into hours and scaled by hour_width; at 14:30 that is 52200
     * s, 14.5 hours, and with an hour_width of 200 a barPosition of 2900.
     */
    private fun initTopBar() {
        val nowTime = DateUtils.getCalendarFromCurrent(0).timeInMillis
        val currentTime: Float =
            (nowTime - DateUtils.restartDay(DateUtils.getCalendarFromCurrent(0)).timeInMillis).toFloat() / 1000f
        barPosition = resources.getDimension(R.dimen.hour_width) * (currentTime / hourTimeS)
    }

    /**
     * Ignores taps on the day already shown (position equal to currentDay + today); otherwise
     * switches day and shows the now button unless the new day is today.
     */
    private val swapDay = View.OnClickListener {
        if (binding.daysView.getChildLayoutPosition(it) != currentDay + today) {
            focusNowButton()
            changeDay(binding.daysView.getChildLayoutPosition(it))
            binding.nowButton.visibility = if (binding.daysView.getChildLayoutPosition(it) == today) View.GONE else View.VISIBLE

        }
    }

    /**
     * Turns a list position into an offset from today; e.g. with today at 7, position 5 gives
     * currentDay -2.
     */
    private fun changeDay(day: Int) {
        currentDay = day - today
        // Program rows are rebuilt from the channel column's items, so the active filter's channel
        // list carries over to the new day.
        channelProgramsAdapter.items = channelsAdapter.items.toMutableList()
        channelProgramsAdapter.setDay(currentDay)
        if (currentDay == 0) {
            binding.verticalBar.alpha = 1f
            binding.verticalBar.visibility = View.VISIBLE
        } else
            binding.verticalBar.alpha = 0f
        daysAdapter.setFocusPosition(day, binding.daysView)
        binding.daysView.smoothScrollToPosition(daysAdapter.getFocusPosition())
        daysAdapter.notifyDataSetChanged()
        // Resets the remembered channel position on every day change.
        currentChannelPosition = 0

    }

    /**
     * Jumps back to today and scrolls the grid to barPosition minus barOffset; exceptions from the
     * synchronizer are caught and ignored.
     */
    private val nowClick = View.OnClickListener {
        changeDay(today)
        binding.verticalBar.visibility = View.VISIBLE
        binding.nowButton.visibility = View.GONE
        focusNowButton()
        try {
            scrollSynchronizer.toNow(barPosition.toInt()-barOffset)
        } catch (e: Exception) {
        }
    }

    private fun focusNowButton() {
        binding.nowButton.alpha = 1f
    }


    /**
     * Fills the mini-info panel for a tapped programme and rebuilds its action list; callers set
     * program first, since updatePRLevel at the end reads that field.
     */
    private fun setMiniInfoWindow(programClicked: Program, assetClicked : AssetLive) {
        viewModel.selectedProgram.postValue(programClicked)
        // A missing nPVR profile preference counts as enabled
        if (programClicked.isnPvr && (preferenceService.getPreference(PreferenceService.NPVR_PROFILE)?.lowercase(Locale.getDefault())
                ?: "true").contains("true")
        ) {
            viewModel.loadProgram(programClicked.id)
        }
        // The watch button gets an icon and label: catch-up icon with watch_now for past catch-up
        // or start-over programmes, live icon with ver_canal otherwise, only when
        // distinguishCatchupOrStartover is on.
        if (programClicked.programType == ProgramType.PAST && clientConfigurationProvider.distinguishCatchupOrStartover() && (programClicked.isCatchupEnabled || programClicked.isStartOverEnabled)){
            val icon: Drawable = binding.epgVerCanal.context.resources.getDrawable(R.drawable.ic_catchup)
            // The icon is scaled to 50 by 50 and an ImageSpan covering the first of the two
            // leading spaces draws it before the label.
            val bitmap = Bitmap.createScaledBitmap(icon.toBitmap(), 50,50, false);
            val ssBuilder = SpannableStringBuilder()
            val iconSpan = ImageSpan(requireContext(),bitmap)
            ssBuilder.append("  ${binding.epgVerCanal.context.resources.getString(R.string.watch_now)}");
            ssBuilder.setSpan(iconSpan,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.epgVerCanal.text = ssBuilder
        }else if (clientConfigurationProvider.distinguishCatchupOrStartover()){
            val icon: Drawable = binding.epgVerCanal.context.resources.getDrawable(R.drawable.ic_live)
            val bitmap = Bitmap.createScaledBitmap(icon.toBitmap(), 50,50, false);
            val ssBuilder = SpannableStringBuilder()
            val iconSpan = ImageSpan(requireContext(),bitmap)
            ssBuilder.append("  ${binding.epgVerCanal.context.resources.getString(R.string.ver_canal)}");
            ssBuilder.setSpan(iconSpan,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.epgVerCanal.text = ssBuilder
        }

        binding.miniInfoWindow.visibility = View.VISIBLE
        binding.epgMiniInfoTitle.text = programClicked.title
        binding.epgMiniInfoDescription.text = programClicked.shortDescription
        // With date and time shown, e.g. start and end on one day give a line like date start -
        // end, and the separate rating image is hidden.
        if (clientConfigurationProvider.hasDateTimeInMiniInfo()) {
            val programDate = DateUtils.currentTimeInMillisToMonthAndDay(programClicked.start)
            val programStart = DateUtils.currentTimeInMillisToHoursMinutes(programClicked.start)
            val programEnd = DateUtils.currentTimeInMillisToHoursMinutes(programClicked.end)
            binding.epgMiniInfoDateTime.text = "$programDate $programStart - $programEnd"
            binding.epgMiniInfoDateTimeContainer.visibility = View.VISIBLE
            binding.epgMiniInfoPrLevel.visibility = View.GONE
        }
        // Both reminder actions are built once per tap; updateReminderAction finds them again by
        // indexOf, so the same instances must be reused.
        val createReminderSimpleAction = SimpleAction(SimpleActionTypes.Reminder, binding.epgMiniInfoActions.resources.getString(R.string.create_alert), R.drawable.ic_alert)
        val removeReminderSimpleAction = SimpleAction(SimpleActionTypes.Reminder, binding.epgMiniInfoActions.resources.getString(
                            R.string.remove_alert), R.drawable.ic_alert_colored)
        // Both fields now point to the same copy of the asset, so the field writes below show up
        // through either one.
        selectedAsset = assetClicked.copy()
        lastSelectedAsset = selectedAsset
        selectedAsset.title = programClicked.title
        selectedAsset.url = programClicked.urlChannel
        selectedAsset.id = programClicked.channelId
        // A missing programme rating becomes 0, so goToLive's fallback to selectedAsset.prLevel
        // has a value.
        selectedAsset.prLevel = programClicked.prLevel?: 0
        actionManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Actions are added in a fixed order: start over, catch-up, info, recording; the reminders
        // observer later swaps or appends a reminder action.
        var list = mutableListOf<SimpleAction>()

        if (programClicked.programType == ProgramType.LIVE && programClicked.isStartOverEnabled){
            list.add(SimpleAction(SimpleActionTypes.StartOver, binding.epgMiniInfoActions.resources.getString(
                R.string.watch_now), R.drawable.reload_icon))
        }

        // Both branches mark the asset as LIVE_CATCHUP and differ only in label and icon; the
        // CatchUp click handler below branches on the same flag.
        if (programClicked.programType == ProgramType.PAST && programClicked.isCatchupEnabled ){
            if (clientConfigurationProvider.hasMiniInfoButtonFunctionSwapped()) {
                selectedAsset.typeAsset = "LIVE_CATCHUP"
                list.add(SimpleAction(SimpleActionTypes.CatchUp, binding.epgMiniInfoActions.resources.getString(
                    R.string.watch_now), R.drawable.reload_icon))
            }
            else {
                selectedAsset.typeAsset = "LIVE_CATCHUP"
                list.add(SimpleAction(SimpleActionTypes.CatchUp, binding.epgMiniInfoActions.resources.getString(
                       R.string.live_button), R.drawable.ic_live))
            }

        }

        if (programClicked.id.isNotEmpty()) {
            list.add(
                SimpleAction(SimpleActionTypes.Info, binding.epgMiniInfoActions.resources.getString(
                    R.string.more_info), R.drawable.ic_info)
            )
        }

        // Drops the observer added for the previous tap, whose callback still points at the
        // previous action list.
        remindersViewModel.reminders.removeObservers(viewLifecycleOwner)
        if (clientConfigurationProvider.hasRemindersEnabled()){
            // Reminders are offered only for programmes that have not started yet.
            if (programClicked.start > System.currentTimeMillis()){
                remindersViewModel.reminders.observe(
                    viewLifecycleOwner
                ) { remindersList ->
                    val reminderFound = remindersList?.find { it.programId == programClicked.id }
                    // No reminder for this programme puts the create action in place of the remove
                    // action; an existing one does the reverse.
                    if (reminderFound == null) updateReminderAction(
                        list,
                        removeReminderSimpleAction,
                        createReminderSimpleAction,
                        binding.epgMiniInfoActions
                    )
                    else updateReminderAction(
                        list, createReminderSimpleAction, removeReminderSimpleAction,
                        binding.epgMiniInfoActions
                    )
                }
            }
        }

        // Recording needs a login token, a programme that has not ended, the isnPvr flag and an
        // nPVR profile preference that is missing or contains true.
        if (preferenceService.getPreference(PreferenceService.TOKEN) != null && programClicked.end > currentTimeMillis()
            && programClicked.isnPvr && (preferenceService.getPreference(PreferenceService.NPVR_PROFILE)?.lowercase(Locale.getDefault())
                ?: "true").contains("true")
        ) {
            list.add(
                SimpleAction(SimpleActionTypes.Recording, binding.epgMiniInfoActions.resources.getString(
                    R.string.program_recording), R.drawable.ic_record)
            )
        }


        actionsAdapter = SimpleActionAdapter {
            when (it.id) {
                SimpleActionTypes.CatchUp -> {
                    // Swapped mode starts catch-up playback on a one-event copy of the asset;
                    // otherwise the catch-up action goes to live.
                    if (clientConfigurationProvider.hasMiniInfoButtonFunctionSwapped()){
                        clickedOnLive = false
                        val assetCatchUP: AssetLive = selectedAsset.copy(events = selectedAsset.events.filter { it.id == programClicked.id }.toMutableList())
                        viewModel.getCatchUpLicense(programClicked, assetCatchUP)
                    } else {
                        goToLive()

                    }
                }
                SimpleActionTypes.StartOver -> {
                    clickedOnLive = false
                    // Start over uses a copy of the asset whose events hold only the tapped
                    // programme.
                    val assetStartOver : AssetLive = selectedAsset.copy(events = selectedAsset.events.filter { it.id==programClicked.id }.toMutableList())
                    viewModel.getStartOver(assetStartOver, programClicked)
                }
                SimpleActionTypes.MyTv -> {
                    navigator.goToMyTv()
                }
                SimpleActionTypes.Recording -> {
                    RecordProgramTypeDialog.createDialog(programClicked, requireContext(), this)
                }
                SimpleActionTypes.DeleteRecording ->{
                    deleteRecording()
                }
                SimpleActionTypes.Info -> {
                    // Without a url the asset url is requested first, and the selectedProgramUrl
                    // observer opens the info page; with one the info page opens directly.
                    if (selectedAsset.url.isEmpty())
                        viewModel.getAssetUrl(selectedAsset)
                     else navigator.goToInfoPage(selectedAsset.copy(events = listOf(programClicked)))
                }
                SimpleActionTypes.Reminder ->{
                    setReminderAction()
                }
                else -> {
                }
            }
        }
        with(binding.epgMiniInfoActions) {
            layoutManager = actionManager
            adapter = actionsAdapter
        }
        // Items are set after the adapter is attached; the reminders and selected observers may
        // edit the list afterwards.
        actionsAdapter.setItems(list)

        // The rating goes to the date row's image when date and time are shown, otherwise to the
        // standalone image; both cases share the same text view.
        if (clientConfigurationProvider.hasDateTimeInMiniInfo()) updatePRLevel(binding.epgMiniInfoDatePrLevel, binding.epgMiniInfoDatePrLevelText )
        else updatePRLevel(binding.epgMiniInfoPrLevel, binding.epgMiniInfoDatePrLevelText )

    }

    /**
     * When parentalRatingLogos returns true the rating is shown as a text label from valToLabel
     * and the image is hidden; otherwise the image stays and the text is hidden.
     */
    private fun updatePRLevel(prLevelImage: ImageView, prLevelText: TextView) {
        if (ParentalRatingUtils.parentalRatingLogos(program.prLevel?:0, prLevelImage)) {
            prLevelImage.visibility = View.GONE
            prLevelText.visibility = View.VISIBLE
            prLevelText.text = context?.let {
                ParentalRatingUtils.valToLabel(program.prLevel, it)
            }
        } else {
            prLevelText.visibility = View.GONE
            prLevelImage.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a fresh live asset for the selected channel, preferring the channel's current LIVE
     * programme from viewModel.channels and falling back to selectedAsset's fields.
     */
    private fun goToLive() {
        var liveProgram : Program? = null
        viewModel.channels.value?.firstOrNull { asset -> asset.id == selectedAsset.id }?.let {  assetSlc ->
            liveProgram = assetSlc.events?.firstOrNull { program -> program.programType == ProgramType.LIVE }
        }
        currentLiveAsset = AssetLive()
        // Uses lastSelectedAsset's url whenever the two urls differ, otherwise selectedAsset's.
        val url = if(selectedAsset.url != lastSelectedAsset.url) lastSelectedAsset.url else selectedAsset.url
        currentLiveAsset.assetStatus = selectedAsset.status
        currentLiveAsset.url = liveProgram?.urlChannel?: url
        // The live programme's rating wins when present; otherwise the channel's rating, which
        // setMiniInfoWindow defaulted to 0, is used.
        currentLiveAsset.prLevel = (if (liveProgram != null && liveProgram!!.prLevel != null) liveProgram!!.prLevel else selectedAsset.prLevel)!!
        currentLiveAsset.title = liveProgram?.title?: selectedAsset.title
        currentLiveAsset.id = liveProgram?.channelId?: selectedAsset.id
        currentLiveAsset.typeAsset = "LIVE"
        currentLiveAsset.catchUpUrl = selectedAsset.catchUpUrl
        currentLiveAsset.startOverUrl = selectedAsset.startOverUrl
            // Guests go straight to the player; others set clickedOnLive and request live info,
            // and the stateLiveInfo observer navigates once it answers.
            if (currentLiveAsset.assetStatus == AssetStatus.GUEST)
                navigator.goToVideo(currentLiveAsset)
            else {
                clickedOnLive = true
                viewModel.getLiveInfo(currentLiveAsset)
            }

    }

    /**
     * Same guest rule as goToLive, for any asset; the caller sets clickedOnLive when needed.
     */
    private fun chooseNavigation(asset : IAsset) {
        if (asset.status == AssetStatus.GUEST)
            navigator.goToVideo(asset)
        else
            viewModel.getLiveInfo(asset)
    }

    override fun subscribe() {
        viewModel.currentTime.observe(viewLifecycleOwner) {
            // The current time arrives in seconds since midnight and is turned into a bar position
            // as in initTopBar, then the bar is placed against the current scroll offset.
            barPosition = resources.getDimension(R.dimen.hour_width) * (it / hourTimeS)
            moveNowBar(scrollSynchronizer.currentCurl)
        }

        // Patches the mini-info action whose id value contains recording, so the entry reflects
        // the recording state loaded for the selected programme.
        viewModel.selected.observe(viewLifecycleOwner) { selectedAsset ->
            val actions = actionsAdapter.items
            var actionToUpdate = -1
            // For recordings the matching action is replaced at the same index; nothing changes
            // when the list has no such action.
            if (selectedAsset is AssetRecording) {
                actionToUpdate = actions.indexOfFirst {
                    it.id.value.lowercase(Locale.getDefault()).contains("recording")
                }
                if(actionToUpdate >= 0) {
                    actions.removeAt(actionToUpdate)
                    // RECORDED, RECORDING and NEW each get a delete action with their own label
                    // and icon, and deleteRecording opens the confirm dialog, which deletes by
                    // contentId or an empty id.
                    when(selectedAsset.status_2){
                        RecordingType.RECORDED -> {
                            deleteRecording = { DeleteRecordingDialog.createDialog(selectedAsset.status_2, false, requireContext()) {
                                viewModel.deleteRecording(selectedAsset.contentId?: "")
                            }}
                            actions.add(  actionToUpdate,
                            SimpleAction(SimpleActionTypes.DeleteRecording, binding.epgMiniInfoActions.resources.getString(R.string.recorded), R.drawable.ic_recorded))

                        }
                        RecordingType.RECORDING -> {
                            deleteRecording = { DeleteRecordingDialog.createDialog(selectedAsset.status_2, false, requireContext()) {
                                viewModel.deleteRecording(selectedAsset.contentId?: "")
                            }}
                            actions.add(  actionToUpdate,
                                SimpleAction(SimpleActionTypes.DeleteRecording, binding.epgMiniInfoActions.resources.getString(R.string.recording), R.drawable.ic_recording))

                        }
                        RecordingType.NEW -> {

                            deleteRecording = { DeleteRecordingDialog.createDialog(selectedAsset.status_2, false, requireContext()) {
                                viewModel.deleteRecording(selectedAsset.contentId?: "")
                            }}
                            actions.add(  actionToUpdate,
                                SimpleAction(SimpleActionTypes.DeleteRecording, binding.epgMiniInfoActions.resources.getString(R.string.record_new), R.drawable.ic_record_new))
                        }
                        else -> {
                            // Any other recording state puts the plain Recording action back, only
                            // for a logged-in user.
                            if(preferenceService.getPreference(PreferenceService.TOKEN) != null)
                                actions.add(actionToUpdate,  SimpleAction(SimpleActionTypes.Recording, binding.epgMiniInfoActions.resources.getString(
                                    R.string.program_recording), R.drawable.ic_record))

                        }
                    }
                    actionsAdapter.setItems(actions)


                }
            }
            else {
                // For non-recording assets the matching action is removed and, under the same
                // token, end time and nPVR rules as setMiniInfoWindow, a Recording action is
                // appended at the end.
                actionToUpdate = actions.indexOfFirst {
                    it.id.value.lowercase(Locale.getDefault()).contains("recording")
                }
                if(actionToUpdate >= 0)
                    actions.removeAt(actionToUpdate)
                if(preferenceService.getPreference(PreferenceService.TOKEN) != null) {
                    if (program.end > currentTimeMillis()) {
                        if (program.isnPvr && (preferenceService.getPreference(PreferenceService.NPVR_PROFILE)?.lowercase(Locale.getDefault())
                                ?: "true").contains("true")
                        ) {
                            actions.add(SimpleAction(SimpleActionTypes.Recording, binding.epgMiniInfoActions.resources.getString(
                                R.string.program_recording), R.drawable.ic_record))
                        }
                    }
                }
                actionsAdapter.setItems(actions)
            }
        }

        // IDLE reloads days, hours, channels and filters; in dynamic-content mode filters come
        // from liveFragmentViewModel and the guide stays hidden until its active filter observer
        // shows it.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.IDLE -> {
                    viewModel.getDays()
                    viewModel.getHours()
                    viewModel.getChannels()
                    if (clientConfigurationProvider.isAppManagerDynamicContent()){
                        liveFragmentViewModel.getFilter()
                        binding.clEpg.visibility = View.GONE
                    }
                    else
                        viewModel.getFilter()


                }
                is ViewState.LOADING -> showLoading()
                is ViewState.ERROR -> {
                    (activity as ActivityBase<*>).showErrorMessage(R.string.process_error)
                    binding.clEpg.visibility = View.VISIBLE
                }
                else -> {}
            }
            // The loading indicator is hidden for every state except LOADING.
            if(it !is ViewState.LOADING) hideLoading()
        }

        // New channel data replaces both adapters' items with separate copies, so later filtering
        // can change one list without the other.
        viewModel.channels.observe(viewLifecycleOwner) {
            focusNowButton()
            channelProgramsAdapter.items = it.toMutableList()
            channelsAdapter.items = it.toMutableList()
            if(clientConfigurationProvider.hasCustomEmptyMessage())
            {
                binding.clEpg.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                binding.emptyContent.root.visibility = if(it.isEmpty()) View.VISIBLE else View.GONE

                // With a custom empty message an empty channel list swaps the guide for the empty
                // view and hides the now bar.
                toggleNowBarVisibility(it.isNotEmpty())

            }

            // Register the already bound program rows with the scroll synchronizer
            (0..channelProgramsAdapter.itemCount).map { i ->
                binding.eventsLayout.findViewHolderForAdapterPosition(i)?.itemView
            }.filterIsInstance<HorizontalRecyclerView>()
                .forEach { scrollSynchronizer.addToHorizontal(it) }
            // Scrolls the grid to barPosition minus barOffset; exceptions from the synchronizer
            // are caught and ignored.
            try {
                scrollSynchronizer.toNow(barPosition.toInt()-barOffset)
            } catch (e: Exception) {
            }
            focusNowButton()
            channelProgramsAdapter.notifyDataSetChanged()
            channelsAdapter.notifyDataSetChanged()
        }

        viewModel.days.observe(viewLifecycleOwner) {
            val listDays = it.toMutableList()
            // The entry at today's index is replaced by the today label; e.g. with today 7 the
            // eighth day name is overwritten.
            listDays[today] = this@EpgFragment.resources.getString(R.string.today)
            daysAdapter.setItems(listDays)
            // Scrolls the day strip so the day before today is at the start of the view.
            binding.daysView.layoutManager?.scrollToPosition(today-1)
        }

        viewModel.hours.observe(viewLifecycleOwner) {
            hoursAdapter.setItems(it.toMutableList())
        }
        viewModel.stateLiveInfo.observeEvent(viewLifecycleOwner) {
            if (it.uri.isNotEmpty() || it.startOverUrl().isNotEmpty())
                // Playback opens when either url is present; the second argument is true after a
                // live click, otherwise true only when the stored programme is LIVE.
                navigator.goToVideo(it, if (!clickedOnLive) program.programType == ProgramType.LIVE else true)
            else
                (context as ActivityBase<*>).showMessage(R.string.not_allowed_content)
        }

        if (clientConfigurationProvider.isAppManagerDynamicContent()){
            // In this branch the dynamic-content check is always true, so the filter bar stays
            // hidden whatever the list holds.
            liveFragmentViewModel.filters.observe(viewLifecycleOwner) { list ->
                binding.epgFilterLayout.root.visibility =
                    if (list.isNullOrEmpty() || clientConfigurationProvider.isAppManagerDynamicContent()) View.GONE else View.VISIBLE
                // With no active filter yet, the one flagged selected becomes active; first throws
                // if a non-empty list has none flagged.
                if (liveFragmentViewModel.activeFilter.value == null && !list.isNullOrEmpty())
                    liveFragmentViewModel.setActiveFilter(list.first { it.selected })

                // The filter adapter always gets a copy of the latest list.
                filterAdapter.items = list.toMutableList()
            }
            liveFragmentViewModel.activeFilter.observe(viewLifecycleOwner) {
                setActiveFilter(it)
                binding.clEpg.visibility = View.VISIBLE
            }

        }else{
            viewModel.filters.observe(viewLifecycleOwner) { list ->
                binding.epgFilterLayout.root.visibility =
                    if (list.isNullOrEmpty() || clientConfigurationProvider.isAppManagerDynamicContent()) View.GONE else View.VISIBLE
                // Same first-use rule as the dynamic-content branch, on viewModel.
                if (viewModel.activeFilter.value == null && !list.isNullOrEmpty())
                    viewModel.setActiveFilter(list.first { it.selected })

                filterAdapter.items = list.toMutableList()
            }
            viewModel.activeFilter.observe(viewLifecycleOwner) {
                setActiveFilter(it)
            }
        }

        // Opens the info page with the fetched playing url and DRM token, falling back to the
        // asset's own values when either is missing.
        viewModel.selectedProgramUrl.observe(viewLifecycleOwner){
            navigator.goToInfoPage(selectedAsset.copy(url = it?.playingUrl?:selectedAsset.url, tokenDRM = it?.token?:selectedAsset.tokenDRM, events = listOf(
                program
            ),))
        }


        mainActivityViewModel.logoEnterpriseUrl.observe(viewLifecycleOwner) {
            changeTopBarLogoEnterprise(it!!)
            context?.let {
                this.binding.epgcontainer.setBackgroundColor(appResource.getColor(getString(R.string.colorPrimary)))
            }
        }

        // The focus colour arrives as hex without the leading #, which is added before parsing for
        // the bar and the now label.
        mainActivityViewModel.hospitalityFocusColor.observe(viewLifecycleOwner) {
            binding.verticalBar.setBackgroundColor(Color.parseColor("#$it"))
            binding.nowTextView.setTextColor(Color.parseColor("#$it"))
        }

    }

    private fun setActiveFilter(it: EpgFilter) {
        // Favourites are recognised case-insensitively by either title or name.
        val isFavouriteList = it.title.lowercase() == "favourites" ||it.name.lowercase() == "favourites"
        // WATCH_TV navigates to the last watched channel, or to the first channel when that one is
        // missing; an empty channel list does nothing.
        if (it.type == "WATCH_TV") {
            viewModel.channels.value?.takeIf { it.isNotEmpty() }?.let { channels ->
                val channelLast = preferenceService.getPreference(PreferenceService.LAST_CHANNEL_ID)
                var lastChannel : AssetLive = if (channelLast == null) channels.first()
                else {
                    channels.firstOrNull { channel ->
                        channelLast == channel.id
                    }?: channels.first()
                }

                clickedOnLive = true
                chooseNavigation(lastChannel)
            }

        } else if (it.type == "FILTER"){
            if (it.isAll) allFilter = it
            // An empty values list keeps every channel; otherwise only channels whose id is listed
            // stay, e.g. values a and b over channels a, b and c keep a and b.
            var assets = viewModel.channels.value?.filter { channel ->
                it.values.isEmpty() || it.values.contains(channel.id)
            }?.toMutableList()

            // A filter that is not the all filter and has no values shows no channels.
            if (!it.isAll && it.values.isEmpty()) assets?.clear()

            assets?.let { chnls ->
                channelProgramsAdapter.items = chnls.toMutableList()
                channelsAdapter.items = chnls.toMutableList()
                // Empty results either show a text message with the days, hours and now bar
                // hidden, or, with a custom empty message, the favourites or generic empty layout.
                if(clientConfigurationProvider.showMessageIfContentFilterEmpty()) {
                    if (chnls.isEmpty()) {
                        if (isFavouriteList) {
                            binding.emptyChannelList.text = getString(R.string.empty_favs_message)
                        } else binding.emptyChannelList.text = getString(R.string.empty_filter)
                        binding.emptyChannelList.visibility = View.VISIBLE
                        binding.fadingDaysView.visibility = View.GONE
                        binding.hoursView.visibility = View.GONE
                        toggleNowBarVisibility(false)
                    } else {
                        binding.emptyChannelList.visibility = View.GONE
                        binding.fadingDaysView.visibility = View.VISIBLE
                        binding.hoursView.visibility = View.VISIBLE
                        toggleNowBarVisibility(true)
                    }
                } else if(clientConfigurationProvider.hasCustomEmptyMessage()) {
                    if(!isFavouriteList) {
                        binding.emptyContent.root.visibility = if (chnls.isEmpty()) View.VISIBLE else View.GONE
                        binding.emptyFavLayout.root.visibility = View.GONE
                        binding.clEpg.visibility = if (chnls.isNotEmpty()) View.VISIBLE else View.GONE
                    } else {
                        binding.emptyContent.root.visibility = View.GONE
                        binding.emptyFavLayout.root.visibility = if (chnls.isEmpty()) View.VISIBLE else View.GONE
                    }
                    toggleNowBarVisibility(chnls.isNotEmpty())
                }

            }


            // Marks only the filter with the active id as selected in the current filter list and
            // hands that list to the adapter, or reuses the adapter's items when no list is
            // loaded.
            if (clientConfigurationProvider.isAppManagerDynamicContent()) {
                var newItems = liveFragmentViewModel.filters.value?.onEach { f ->
                    f.selected = f.id == it.id
                }?.toMutableList() ?: filterAdapter.items
                filterAdapter.items = newItems
            } else {
                var newItems = viewModel.filters.value?.onEach { f ->
                    f.selected = f.id == it.id
                }?.toMutableList() ?: filterAdapter.items
                filterAdapter.items = newItems
            }

        }
    }

    /**
     * Hiding the bar also clears shouldShowNowBar and hides the now button, so moveNowBar cannot
     * bring either back until this is called with true.
     */
    private fun toggleNowBarVisibility(isVisible: Boolean) {
        binding.verticalBar.isVisible = isVisible
        shouldShowNowBar = isVisible
        if(!isVisible)
            binding.nowButton.isVisible = false
    }

    /**
     * Pushing IDLE makes the state observer reload the guide data.
     */
    override fun onResume() {
        super.onResume()
        if (clientConfigurationProvider.isAppManagerDynamicContent())
            liveFragmentViewModel.refreshState(ViewState.IDLE)
        else {
            viewModel.refreshState(ViewState.IDLE)
            viewModel.updateProgram()
        }

        // After returning from playback the remembered all filter is reapplied and any empty-list
        // message is hidden.
        if (clickedOnLive) {
            clickedOnLive = false
            binding.emptyChannelList.visibility = View.GONE
            allFilter?.let {
                if (clientConfigurationProvider.isAppManagerDynamicContent())
                    liveFragmentViewModel.setActiveFilter(it)
                else
                    viewModel.setActiveFilter(it)
            }
        }
    }

    /**
     * Called by the record dialog to record a single programme by id.
     */
    override fun onRecordProgram(program: Program) {
        viewModel.programRecording(program.id)
    }

    /**
     * Called by the record dialog to record a series by season reference and programme id.
     */
    override fun onRecordSeason(seasonRef: String, programmeId: String) {
        viewModel.programSeries(seasonRef, programmeId)
    }

    /**
     * Toggles the reminder for the stored programme: an existing reminder is passed with false,
     * otherwise a new one with true; programmes that already started are ignored.
     */
    private fun setReminderAction(){
        if (program.start > System.currentTimeMillis()){
            remindersViewModel.reminders.value?.find { it.programId == program.id }?.let {
                remindersViewModel.updateReminder(ReminderElement(it.programId, it.programStart, it.channelId), false)
            } ?: kotlin.run {
                remindersViewModel.updateReminder(ReminderElement(program.id, program.start, program.channelId), true)
            }
        }


    }

    /**
     * Swaps originalAction for newAction in place and rebinds the adapter; when originalAction is
     * absent, newAction is appended only if the list lacks it.
     */
    private fun updateReminderAction(actionList : MutableList<SimpleAction>, originalAction: SimpleAction, newAction: SimpleAction, epgMiniInfoActions: RecyclerView){
        actionList.indexOf(originalAction).let {
            if(it != -1) {
                actionList[it] = newAction
                actionsAdapter.setItems(actionList)
                epgMiniInfoActions.adapter = actionsAdapter
            } else if (actionList.indexOf(newAction) == -1) actionList.add(newAction)
        }
    }

    // Touch listener shared by the channel, program and hour lists
    private var touchInterceptor = object : RecyclerView.SimpleOnItemTouchListener() {}

}
