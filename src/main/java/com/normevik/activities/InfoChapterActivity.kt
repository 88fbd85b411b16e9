/*
 * Shows the detail page for a single VOD, recording or live asset that arrives as JSON inside the
 * launching Intent. getIntent serializes the asset under a key picked by its concrete type, and
 * the iasset getter decodes it back. bindViewModel stores that decoded asset once and calls
 * loadAsset, which fills the header, expiry text, reminder button, synopsis, parental rating and
 * play button, and builds the first action list. subscribe then registers LiveData observers. The
 * recording result rebuilds the actions for each recording state, the IDLE state set in onResume
 * fetches channel and bookmark, and catch-up, start-over and related-content results either start
 * playback or fill the recommendations row. actionList and actionsAdapter are shared mutable
 * state: these paths clear, refill and replace them, and any replaced adapter must be attached to
 * binding.options again.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.normevik.R
import com.normevik.adapters.AssetAdapter
import com.normevik.adapters.SimpleActionAdapter
import com.normevik.databinding.ActivityChapterInfoBinding
import com.normevik.dialogs.BookmarkDialog
import com.normevik.dialogs.DeleteRecordingDialog
import com.normevik.utils.ParentalRatingUtils
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.SimpleAction
import com.galnevex.common.domain.SimpleActionTypes
import com.galnevex.common.domain.TimeUtils
import com.galnevex.common.domain.asset.BookmarkAssetParams
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.common.domain.reminder.ReminderElementProfile
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.core.viewmodels.InfoChapterActivityViewModel
import com.galnevex.core.viewmodels.InfoChapterViewModel
import com.galnevex.core.viewmodels.ViewState
import com.galnevex.core.viewmodels.infopages.InfoPageViewModel
import com.galnevex.core.viewmodels.reminders.RemindersViewModel
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The binding type passed to ActivityBase must match the activity_chapter_info layout returned by
 * getResourceLayout, because every view is reached through binding.
 */
class InfoChapterActivity : ActivityBase<ActivityChapterInfoBinding>() {

    private val viewModel: InfoChapterActivityViewModel by viewModel()
    /**
     * This one comes from inject() rather than viewModel(), so it is not held in this activity's
     * ViewModel store; that is why onDestroy resets its related content explicitly.
     */
    private val infoPageViewModel: InfoPageViewModel by inject()
    private val infoChapterViewModel: InfoChapterViewModel by viewModel()
    private val remindersViewModel: RemindersViewModel by viewModel()
    /**
     * Starts with a no-op click handler. loadAsset and the recording observer swap in adapters
     * whose handlers fit the asset, and each new instance shows nothing until it is assigned to
     * binding.options.
     */
    private var actionsAdapter: SimpleActionAdapter = SimpleActionAdapter {}
    /**
     * One list feeds whichever adapter is current. The recording observer clears it at the start
     * of each emission, and the live branch of loadAsset clears it before deciding on start-over,
     * so actions do not build up across calls.
     */
    private val actionList = mutableListOf<SimpleAction>()
    /**
     * Assigned in bindViewModel. The IDLE state, bookmark and reminder code read it, and reading
     * it before bindViewModel has run throws UninitializedPropertyAccessException.
     */
    lateinit var asset: IAsset
    private lateinit var similarContentAdapter: AssetAdapter
    /**
     * Decodes the Intent extra on every access, so each read returns a new object, and changes
     * made to asset, such as bookmarkPosition, are not seen here. Keys are checked in the order
     * live, VOD, recording. An Intent built by getIntent carries only one of them, so for example
     * an AssetVod launch lands in the second branch.
     */
    private val iasset: IAsset
        get() {
            val result: IAsset
            when {
                intent.extras?.containsKey(ASSET_LIVE) == true -> {
                    val gson = Gson()
                    result = gson.fromJson(intent.extras?.getString(ASSET_LIVE), AssetLive::class.java)
                }
                intent.extras?.containsKey(ASSET_VOD) == true -> {
                    val gson = Gson()
                    result = gson.fromJson(intent.extras?.getString(ASSET_VOD), AssetVod::class.java)
                }
                intent.extras?.containsKey(ASSET_RECORDING) == true -> {
                    val gson = Gson()
                    result = gson.fromJson(
                        intent.extras?.getString(ASSET_RECORDING),
                        AssetRecording::class.java
                    )
                }
                else -> {
                    // Reached only when the Intent holds none of the three keys, for example when
                    // the activity is started without getIntent.
                    throw Resources.NotFoundException()
                }
            }
            return result
        }

    /**
     * Holds the DateUtils.getTimeDiff result for the asset end date. It is read only to decide
     * whether the expire label stays visible.
     */
    var timeToExpire: Long = 0

    /**
     * 60 * 60 * 1000 * 4 = 14,400,000 ms, which is four hours, compared against timeToExpire in
     * loadAsset.
     */
    private val hoursToNotify = 60 * 60 * 1000 * 4

    /**
     * Offsets passed to DateUtils.getCalendarFromCurrent. The returned times are the cut-offs that
     * pick the today and tomorrow wording for the end date.
     */
    private val today = 1
    private val tomorrow = 2
    /**
     * Pattern given to DateUtils.msToString when the end date falls past both cut-offs.
     */
    private val dateFormat = "EEE - d MMM"
    private val PASS_TO_MILLIS_VALUE = 1000L

    /**
     * Applies the shared button style first, then overrides only the tint when an enterprise focus
     * colour is stored. The stored value has no leading '#', so for example FF5722 becomes
     * #FF5722. Color.parseColor throws IllegalArgumentException on a malformed value.
     */
    override fun initializeView() {

        showViewDefaultToolbar("")
        val color: String? =
            preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)

        val buttonInfo = binding.seeButton
        styles.applyButtonStyle(buttonInfo)
        if (!color.isNullOrEmpty()) {
            binding.seeButton.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#$color"))
        }
    }

    /**
     * asset has to be assigned before anything else, because loadAsset and every later observer
     * read it. For types other than VOD and CATCHUP_VOD, loadLiveAsset is requested, and its
     * result comes back through the data observer, which calls loadAsset a second time with the
     * returned asset. Reminders are fetched here so that the reminder observer has data to match
     * against.
     */
    override fun bindViewModel() {
        binding.appResource = appResource
        binding.lifecycleOwner = this
        asset = iasset
        if (!listOf("VOD", "CATCHUP_VOD").contains(asset.type))
            infoChapterViewModel.loadLiveAsset(asset)
        remindersViewModel.getRemindersEPG()
        loadAsset(asset)
    }

    /**
     * Can run twice, once from bindViewModel and once from the data observer, so it sets texts,
     * visibilities and listeners outright. infoExtra is reassigned before setParentalRatingLevel
     * appends to it, so the rating label is not added twice.
     */
    private fun loadAsset(asset: IAsset) {
        // An empty fullscreen image URL is replaced by the literal no_image before it is passed to
        // styles.initAssetImage.
        val imageUrl = if (asset.images.fullscreenImage.isNotEmpty())
            asset.images.fullscreenImage
        else
            "no_image"

        styles.initAssetImage(binding.assetInfoImage, imageUrl)

        timeToExpire = DateUtils.getTimeDiff(asset.endDate)

        // The expire label is hidden when the difference is zero or at least four hours. A
        // difference of three hours (10,800,000 ms) leaves it visible, and so does any negative
        // difference.
        if (timeToExpire == 0L || timeToExpire >= hoursToNotify) {
            binding.expire.visibility = View.GONE
        }

        // A null or zero end date hides the date. Any other value is compared with the today
        // cut-off and then the tomorrow cut-off, and the first one it falls below picks the
        // wording; past both, the formatted date is used.
        if (asset.endDate == null || asset.endDate == 0L) {
            binding.expireDate.visibility = View.GONE
        } else {
            // The non-null assertions here depend on the null check in the if condition above.
            binding.expireDate.text =
                if (asset.endDate!! < DateUtils.getCalendarFromCurrent(today).timeInMillis)
                    getString(R.string.available_until) + ": " + getString(R.string.today)
                else
                    if (asset.endDate!! < DateUtils.getCalendarFromCurrent(tomorrow).timeInMillis) {
                        getString(R.string.available_until) + ": " + getString(R.string.tomorrow)
                    } else {
                        getString(R.string.available_until) + ":  " + DateUtils.msToString(
                            asset.endDate,
                            dateFormat
                        )
                    }
        }

        binding.infoTitle.text = asset.titleAsset
        binding.infoExtra.text = asset.extraInfo
        // Visible by default. The VOD branch hides it for a score of zero or less, and the
        // recording and live branches always hide it.
        binding.rating.visibility = View.VISIBLE

        // Shown only for FUTURE programs when the client has reminders enabled; a null program
        // fails this check. The observer compares programId with the program id to choose between
        // the remove and create icon and text.
        if (asset.program?.programType == ProgramType.FUTURE && clientProvider.hasRemindersEnabled()) {
            remindersViewModel.reminders.observe(this, Observer { reminders ->
                val existingReminder :ReminderElementProfile? = reminders?.let {
                    reminders.find { it.programId == asset.program?.id }
                }
                if (existingReminder!=null){
                    binding.reminderIcon.setImageResource(R.drawable.ic_alert_colored)
                    binding.reminderText.setText(R.string.remove_alert)
                } else{
                    binding.reminderIcon.setImageResource(R.drawable.ic_alert)
                    binding.reminderText.setText(R.string.create_alert)
                }
            })

            binding.reminderButton.visibility = View.VISIBLE
            // Each tap toggles the reminder through setUpReminder. The resulting SUCCESS state
            // refetches reminders, and the observer above then updates the icon.
            binding.reminderButton.setOnClickListener {
                setUpReminder()
            }
        }

        // Starting visibility depends on the uri. The recording branch hides the button again, the
        // live branch shows it, and the IDLE state shows it for every non-recording.
        binding.seeButton.visibility = if (asset.uri.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        when {
            // VOD: the star bar takes the score, and a score of zero or less hides it even though
            // the value was set. The play button then opens the player or the bookmark dialog.
            asset is AssetVod -> {
                binding.text.text = asset.vodInfo.synopsis

                if (asset.vodInfo!!.cast.isNotEmpty()) {
                    binding.cast.text = Html.fromHtml(
                        getString(R.string.cast_placeholder,
                            asset.vodInfo.cast.joinToString(", ")
                        )
                    )
                }
                binding.rating.rating = asset.vodInfo!!.score.toFloat()
                if (!(asset.vodInfo!!.score > 0)) {
                    binding.rating.visibility = View.GONE
                }
                setParentalRatingLevel(asset.vodInfo!!.rating)

                defineClickOnButton(asset)
            }
            // Recordings get no play button here. setRecording sends the asset to
            // infoChapterViewModel, whose recording LiveData drives the observer in subscribe that
            // builds the delete actions.
            asset is AssetRecording -> {
                binding.text.text = asset.synopsisAsset
                binding.rating.visibility = View.GONE
                binding.seeButton.visibility = View.GONE
                infoChapterViewModel.setRecording(asset)
            }
            // For live assets the program, when there is one, overrides the image, title and extra
            // info taken from the asset.
            asset is AssetLive -> {
                val program = asset.program
                if (program != null) {
                    styles.initAssetImage(
                        binding.assetInfoImage,
                        program.imageResources.fullscreenImage
                    )
                    binding.infoTitle.text = program.title
                    // Genre | year | duration, each only when known
                    val extraInfo = mutableListOf<String>()
                    program.categories.firstOrNull()?.capitalize()?.let { extraInfo.add(it) }
                    if (program.year != 0) {
                        extraInfo.add(program.year.toString())
                    }
                    // Reads the duration from iasset, which is decoded again from the launch
                    // Intent, not from the asset passed in. When loadAsset runs with the asset
                    // from the data observer, the duration still comes from the Intent.
                    iasset.program?.duration?.toInt()?.let { duration ->
                        if (duration > 0) {
                            extraInfo.add(TimeUtils.milisToHourMinutesSeconds(duration))
                        }
                    }
                    binding.infoExtra.text =
                        if (extraInfo.isNotEmpty())
                            // At most three items are added above, so limit 4 never truncates.
                            // ["Drama", "2019"] becomes "Drama | 2019 | ", and the trailing
                            // separator comes before the rating label that setParentalRatingLevel
                            // appends.
                            extraInfo.joinToString(separator = " | ", limit = 4, postfix = " | ")
                        else
                            ""

                    // A null prLevel is passed as 0.
                    setParentalRatingLevel(program.prLevel ?: 0)
                    binding.rating.visibility = View.GONE
                    binding.seeButton.visibility =
                        View.VISIBLE
                    binding.text.text = program.shortDescription

                    if (!program.actors.isNullOrEmpty())
                        binding.cast.text = Html.fromHtml(getString(R.string.cast_placeholder,
                            program.actors?.joinToString(", ")
                        ))

                    // The button text starts with two spaces. The ImageSpan covers index 0 to 1,
                    // so the 50x50 pixel icon replaces the first space and the second stays as a
                    // gap before the label.
                    if (asset.typeAsset == "LIVE_CATCHUP"
                        && clientProvider.distinguishCatchupOrStartover()
                    ) {
                        val drawable: Drawable = binding
                            .seeButton.context.resources
                            .getDrawable(R.drawable.ic_catchup)
                        val bitmap = Bitmap.createScaledBitmap(drawable.toBitmap(),
                            50, 50, false)
                        val builder = SpannableStringBuilder()
                        builder.append("  "+binding
                            .seeButton.context.resources.getString(R.string.watch_catchup))
                        builder.setSpan(ImageSpan(this, bitmap),0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.seeButton.text = builder

                    } else {
                        // The same icon-plus-label layout for plain live, used only when the
                        // client distinguishes catch-up from start-over; otherwise the label is
                        // plain text.
                        if (clientProvider.distinguishCatchupOrStartover()) {
                            val drawable: Drawable = binding
                                .seeButton.context.resources
                                .getDrawable(R.drawable.ic_live)
                            val bitmap = Bitmap.createScaledBitmap(drawable.toBitmap(),
                                50, 50, false)
                            val builder = SpannableStringBuilder()
                            builder.append("  "+binding
                                .seeButton.context.resources.getString(R.string.ver_canal))
                            builder.setSpan(ImageSpan(this, bitmap),0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            binding.seeButton.text = builder
                        } else {
                            binding.seeButton.text = getString(R.string.ver_canal)
                        }
                    }

                    infoChapterViewModel.loadProgram(program.id)
                    // options is the same list object as actionList, so clearing it empties the
                    // shared list before start-over is considered.
                    val options = actionList
                    options.clear()

                    // Start-over clears url on the live asset itself, not on a copy, and sends a
                    // copy to loadStartOver; the startOverAsset observer starts playback. Record
                    // sends the current event id, or "" when there is none, and clears the adapter
                    // items so the action disappears.
                    actionsAdapter = SimpleActionAdapter {
                        when (it.id) {
                            SimpleActionTypes.StartOver -> {
                                val assetLive = (asset as AssetLive)
                                if (assetLive.url.isNotEmpty()) {
                                    assetLive.url = ""
                                }
                                infoChapterViewModel.loadStartOver(assetLive.copy())
                            }
                            SimpleActionTypes.Record -> {
                                infoChapterViewModel.recordProgram(
                                    asset.currentEvent?.id ?: ""
                                )
                                actionsAdapter.items.clear()
                            }
                            else -> {}
                        }
                    }

                    // Start-over is offered only for typeAsset LIVE when the program allows it and
                    // is currently airing.
                    if (asset.typeAsset == "LIVE" && program.isStartOverEnabled
                        && program.isCurrentEvent
                    ) {
                        options.add(
                            SimpleAction(
                                SimpleActionTypes.StartOver,
                                resources.getString(R.string.catchup),
                                R.drawable.reload_icon
                            )
                        )
                    }
                }
                // Runs even when program is null, so the play button always gets a listener for
                // live assets.
                defineClickOnButton(asset)
            }
            else -> {
                // Any other IAsset type keeps the star bar visible.
                binding.rating.visibility = View.VISIBLE
            }
        }

        // The cast throws ClassCastException if the layout's progress drawable is not a
        // LayerDrawable.
        styles.applyStarColor(binding.rating.progressDrawable as LayerDrawable)
        // Attaches whichever adapter the branch above left in place, together with the shared
        // list.
        binding.options.adapter = actionsAdapter
        actionsAdapter.setItems(actionList)
        // Live assets always request recommendations. VOD assets request related content only when
        // dynamic content is enabled. Both results arrive through the relatedContent observer.
        if (asset is AssetLive)
            infoPageViewModel.getLiveRecommendationList(asset)
        else if (asset is AssetVod)
            if (clientProvider.isAppManagerDynamicContent())
                infoPageViewModel.getRelatedContent(asset)
    }

    /**
     * Replaces the play button listener, so the last call wins. Not-allowed assets only show a
     * message. LIVE_CATCHUP asks getCatchup, whose result arrives through stateCatchUpInfo. Any
     * other type plays from the start when bookmarkPosition is null, empty or "0"; a value such as
     * "1200" opens BookmarkDialog instead.
     */
    private fun defineClickOnButton(iAsset: IAsset) {
        binding.seeButton.setOnClickListener {
            if (iAsset.status == AssetStatus.LOGGED_NOT_ALLOWED) {
                showMessage(R.string.not_allowed_content)
            } else {
                if (iAsset.type == "LIVE_CATCHUP") {
                    val program = iAsset.program

                    if (program != null) {
                        infoChapterViewModel.getCatchup(program, iAsset)
                    }
                } else {
                    if (iAsset.bookmarkPosition.isNullOrEmpty()
                        || iAsset.bookmarkPosition == "0"
                    ) {
                        navigator.goToVideo(iAsset, false, false)
                    } else {
                        BookmarkDialog.createDialog(
                            iAsset.titleAsset,
                            iAsset.bookmarkPosition.toString(), this
                        ) {
                            // Stores the position chosen in the dialog on the asset before
                            // playback, so the player gets that position.
                            iAsset.bookmarkPosition = it
                            navigator.goToVideo(iAsset, false, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * When ParentalRatingUtils.parentalRatingLogos returns true for this rating and icon view, the
     * label from valToLabel is appended to the extra info. Because this appends, callers set
     * infoExtra first.
     */
    private fun setParentalRatingLevel(rating: Int) {
        if(ParentalRatingUtils.parentalRatingLogos(rating, binding.infoPrLevelIcon)){
            binding.infoExtra.text = binding.infoExtra.text.toString().plus(
                ParentalRatingUtils.valToLabel(rating, this.applicationContext)
            )
        }
    }

    /**
     * Registers every observer for this screen. The order among them does not matter, because each
     * reacts to its own LiveData.
     */
    override fun subscribe() {
        // Each emission rebuilds the actions from scratch. NEW and RECORDING hide the play button
        // and offer delete, RECORDED plays the recording and offers delete, and a non-recording
        // result offers Record. In every case a live launch asset with an nPVR current event can
        // also re-enable live playback and start-over.
        infoChapterViewModel.recording.observe(this, Observer { resultingAsset ->
            actionList.clear()
            if (resultingAsset is AssetRecording) {
                when (resultingAsset.status_2) {

                    RecordingType.NEW -> {
                        binding.seeButton.visibility = View.GONE

                        // Delete opens the confirmation dialog. On confirm, the recording is
                        // deleted by contentId, or "" when it is null, and the shared list is
                        // emptied.
                        actionsAdapter = SimpleActionAdapter {
                            when (it.id) {
                                SimpleActionTypes.DeleteRecording -> {
                                    DeleteRecordingDialog.createDialog(
                                        RecordingType.NEW,
                                        !resultingAsset.serieIDAsset.isNullOrEmpty(), this
                                    ) {
                                        infoChapterViewModel.deleteRecording(
                                            resultingAsset.contentId ?: ""
                                        )
                                        actionList.clear()
                                    }
                                }
                                else -> {}
                            }
                        }

                        (iasset as? AssetLive)?.apply {
                            currentEvent?.let {
                                // A missing NPVR_PROFILE preference counts as enabled through ?:
                                // true, and "TRUE" passes after lowercase. A null event end
                                // becomes 0, which fails the still-airing test.
                                if (it.isnPvr &&
                                    (preferenceService.getPreference(
                                        PreferenceService.NPVR_PROFILE
                                    )?.lowercase()?.contains("true") ?: true) &&
                                    (currentEvent?.end ?: 0L) > currentTimeMillis()
                                ) {
                                    // Points the play button at the live asset, overriding any
                                    // earlier listener, because the event is still airing.
                                    defineClickOnButton(this@apply)
                                    binding.seeButton.visibility = View.VISIBLE

                                    actionsAdapter = SimpleActionAdapter {
                                        when (it.id) {
                                            SimpleActionTypes.StartOver -> {
                                                val assetLive = this@apply
                                                // With a start of 1700000000000, subtracting 300000
                                                // gives 1699999700000, and padEnd adds four zeros to
                                                // give 16999997000000000 in place of <startTime>.
                                                // The copy keeps the launch asset's URL template
                                                // unchanged.
                                                assetLive.program?.let { programAsset ->
                                                    val startOverAsset = assetLive.copy()
                                                    // Start time is five minutes before the program start, padded to 17 digits
                                                    startOverAsset.startOverUrl =
                                                        startOverAsset.startOverUrl.replace(
                                                            "<startTime>",
                                                            (programAsset.start - TimeUnit.MINUTES.toMillis(5))
                                                                .toString().padEnd(17, '0')
                                                        )
                                                    // The copy is marked LIVE_START_OVER and carries the
                                                    // program's UI guard time before it goes to the
                                                    // player.
                                                    startOverAsset.setGuardTimeUIPosition(
                                                        programAsset.guardTimeUI)
                                                    startOverAsset.typeAsset = "LIVE_START_OVER"
                                                    navigator.goToVideo(startOverAsset, true)
                                                }

                                            }
                                            SimpleActionTypes.DeleteRecording -> {
                                                DeleteRecordingDialog.createDialog(
                                                    RecordingType.NEW,
                                                    !resultingAsset.serieIDAsset.isNullOrEmpty(),
                                                    this@InfoChapterActivity
                                                ) {
                                                    infoChapterViewModel.deleteRecording(
                                                        resultingAsset.contentId ?: ""
                                                    )
                                                    actionList.clear()
                                                }
                                            }
                                            else -> {}
                                        }
                                    }
                                    // The adapter was just replaced, so it must be attached again
                                    // for its click handler to apply.
                                    binding.options.adapter = actionsAdapter
                                    // Start-over needs a stored TOKEN and a LIVE asset. It is
                                    // added before the delete action, so the list reads
                                    // [StartOver, DeleteRecording].
                                    if (preferenceService.getPreference(PreferenceService.TOKEN) != null) {
                                        if (typeAsset == "LIVE") {
                                            actionList.add(
                                                SimpleAction(
                                                    SimpleActionTypes.StartOver,
                                                    resources.getString(R.string.catchup),
                                                    R.drawable.reload_icon
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // Attached again after the live block, which may have replaced the
                        // adapter. The delete action carries the record_new label and icon.
                        binding.options.adapter = actionsAdapter
                        actionList.add(
                            SimpleAction(
                                SimpleActionTypes.DeleteRecording,
                                resources.getString(R.string.record_new),
                                R.drawable.ic_record_new
                            )
                        )
                    }
                    // Here the delete action is added before the live block, so a full list reads
                    // [DeleteRecording, StartOver].
                    RecordingType.RECORDING -> {
                        binding.seeButton.visibility = View.GONE

                        actionsAdapter = SimpleActionAdapter {
                            when (it.id) {
                                SimpleActionTypes.DeleteRecording -> {
                                    DeleteRecordingDialog.createDialog(
                                        RecordingType.NEW,
                                        !resultingAsset.serieIDAsset.isNullOrEmpty(), this
                                    ) {
                                        infoChapterViewModel.deleteRecording(
                                            resultingAsset.contentId ?: ""
                                        )
                                        actionList.clear()
                                    }
                                }
                                else -> {}
                            }
                        }

                        actionList.add(
                            SimpleAction(
                                SimpleActionTypes.DeleteRecording,
                                resources.getString(R.string.recording),
                                R.drawable.ic_recording
                            )
                        )

                        (iasset as? AssetLive)?.apply {
                            currentEvent?.let {
                                if (it.isnPvr &&
                                    (preferenceService.getPreference(
                                        PreferenceService.NPVR_PROFILE
                                    )?.lowercase()?.contains("true") ?: true) &&
                                    (currentEvent?.end ?: 0L) > currentTimeMillis()) {
                                    defineClickOnButton(this@apply)
                                    binding.seeButton.visibility = View.VISIBLE

                                    actionsAdapter = SimpleActionAdapter {
                                        when (it.id) {
                                            SimpleActionTypes.StartOver -> {
                                                val assetLive = this@apply
                                                assetLive.program?.let { programAsset ->
                                                    val startOverAsset = assetLive.copy()
                                                    startOverAsset.startOverUrl =
                                                        startOverAsset.startOverUrl.replace(
                                                            "<startTime>",
                                                            (programAsset.start - TimeUnit.MINUTES.toMillis(5))
                                                                .toString().padEnd(17, '0')
                                                        )
                                                    startOverAsset.setGuardTimeUIPosition(
                                                        programAsset.guardTimeUI)
                                                    startOverAsset.typeAsset = "LIVE_START_OVER"
                                                    navigator.goToVideo(startOverAsset, true)
                                                }

                                            }
                                            SimpleActionTypes.DeleteRecording -> {
                                                DeleteRecordingDialog.createDialog(
                                                    RecordingType.NEW,
                                                    !resultingAsset.serieIDAsset.isNullOrEmpty(),
                                                    this@InfoChapterActivity
                                                ) {
                                                    infoChapterViewModel.deleteRecording(
                                                        resultingAsset.contentId ?: ""
                                                    )
                                                    actionList.clear()
                                                }
                                            }
                                            else -> {}
                                        }
                                    }
                                    binding.options.adapter = actionsAdapter
                                    if (preferenceService.getPreference(PreferenceService.TOKEN) != null) {
                                        if (typeAsset == "LIVE") {
                                            actionList.add(
                                                SimpleAction(
                                                    SimpleActionTypes.StartOver,
                                                    resources.getString(R.string.catchup),
                                                    R.drawable.reload_icon
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // Attached again because the live block above may have replaced the
                        // adapter.
                        binding.options.adapter = actionsAdapter
                    }
                    // Playback first targets the recording itself. An nPVR live launch asset that
                    // is still airing overrides the listener to play the live stream.
                    RecordingType.RECORDED -> {
                        binding.seeButton.visibility = View.VISIBLE
                        defineClickOnButton(resultingAsset)
                        // The dialog for this state gets RecordingType.RECORDED; the other two
                        // recording states pass RecordingType.NEW.
                        actionsAdapter = SimpleActionAdapter {
                            when (it.id) {
                                SimpleActionTypes.DeleteRecording -> {
                                    DeleteRecordingDialog.createDialog(
                                        RecordingType.RECORDED,
                                        !resultingAsset.serieIDAsset.isNullOrEmpty(), this
                                    ) {
                                        infoChapterViewModel.deleteRecording(
                                            resultingAsset.contentId ?: ""
                                        )
                                        actionList.clear()
                                    }
                                }
                                else -> {}
                            }
                        }

                        (iasset as? AssetLive)?.apply {
                            currentEvent?.let {
                                if (it.isnPvr &&
                                    (preferenceService.getPreference(
                                        PreferenceService.NPVR_PROFILE
                                    )?.lowercase()?.contains("true") ?: true) &&
                                    (currentEvent?.end ?: 0L) > currentTimeMillis()) {
                                    defineClickOnButton(this@apply)
                                    binding.seeButton.visibility = View.VISIBLE

                                    actionsAdapter = SimpleActionAdapter {
                                        when (it.id) {
                                            SimpleActionTypes.StartOver -> {
                                                val assetLive = this@apply
                                                assetLive.program?.let { programAsset ->
                                                    val startOverAsset = assetLive.copy()
                                                    startOverAsset.startOverUrl =
                                                        startOverAsset.startOverUrl.replace(
                                                            "<startTime>",
                                                            (programAsset.start - TimeUnit.MINUTES.toMillis(5))
                                                                .toString().padEnd(17, '0')
                                                        )
                                                    startOverAsset.setGuardTimeUIPosition(
                                                        programAsset.guardTimeUI)
                                                    startOverAsset.typeAsset = "LIVE_START_OVER"
                                                    navigator.goToVideo(startOverAsset, true)
                                                }

                                            }
                                            SimpleActionTypes.DeleteRecording -> {
                                                DeleteRecordingDialog.createDialog(
                                                    RecordingType.RECORDED,
                                                    !resultingAsset.serieIDAsset.isNullOrEmpty(),
                                                    this@InfoChapterActivity
                                                ) {
                                                    infoChapterViewModel.deleteRecording(
                                                        resultingAsset.contentId ?: ""
                                                    )
                                                    actionList.clear()
                                                }
                                            }
                                            else -> {}
                                        }
                                    }
                                    binding.options.adapter = actionsAdapter
                                    if (preferenceService.getPreference(PreferenceService.TOKEN) != null) {
                                        if (typeAsset == "LIVE") {
                                            actionList.add(
                                                SimpleAction(
                                                    SimpleActionTypes.StartOver,
                                                    resources.getString(R.string.catchup),
                                                    R.drawable.reload_icon
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // The delete action with the recorded label comes after any start-over,
                        // giving [StartOver, DeleteRecording].
                        binding.options.adapter = actionsAdapter
                        actionList.add(
                            SimpleAction(
                                SimpleActionTypes.DeleteRecording,
                                resources.getString(R.string.recorded),
                                R.drawable.ic_recorded
                            )
                        )
                    }
                    else -> {}
                }
            }else{

                (iasset as? AssetLive)?.apply {
                    // Unlike the recording states, this check does not require the event to still
                    // be airing. Only the start-over action below checks the end time.
                    currentEvent?.let {
                        if (it.isnPvr &&
                            (preferenceService.getPreference(
                                PreferenceService.NPVR_PROFILE
                            )?.lowercase()?.contains("true") ?: true)) {
                            defineClickOnButton(this@apply)
                            binding.seeButton.visibility = View.VISIBLE

                            actionsAdapter = SimpleActionAdapter {
                                when (it.id) {
                                    SimpleActionTypes.StartOver -> {
                                        val assetLive = this@apply
                                        assetLive.program?.let { programAsset ->
                                            val startOverAsset = assetLive.copy()
                                            startOverAsset.startOverUrl =
                                                startOverAsset.startOverUrl.replace(
                                                    "<startTime>",
                                                    (programAsset.start - TimeUnit.MINUTES.toMillis(5))
                                                        .toString().padEnd(17, '0')
                                                )
                                            startOverAsset.setGuardTimeUIPosition(
                                                programAsset.guardTimeUI)
                                            startOverAsset.typeAsset = "LIVE_START_OVER"
                                            navigator.goToVideo(startOverAsset, true)
                                        }
                                    }
                                    // Sends the current event id, or "" when there is none, and
                                    // clears the items so Record is not offered again until the
                                    // next emission.
                                    SimpleActionTypes.Record -> {
                                        infoChapterViewModel.recordProgram(
                                            this@apply.currentEvent?.id ?: ""
                                        )
                                        actionsAdapter.items.clear()
                                    }
                                    else -> {}
                                }
                            }
                            binding.options.adapter = actionsAdapter
                            // Without a stored TOKEN no actions are added, and the list stays
                            // empty.
                            if (preferenceService.getPreference(PreferenceService.TOKEN) != null){
                                actionList.add(
                                    SimpleAction(
                                        SimpleActionTypes.Record,
                                        resources.getString(R.string.program_recording),
                                        R.drawable.ic_record
                                    )
                                )

                                if (typeAsset == "LIVE") {
                                    if((currentEvent?.end ?: 0L) > currentTimeMillis()) {
                                        actionList.add(
                                            SimpleAction(
                                                SimpleActionTypes.StartOver,
                                                resources.getString(R.string.catchup),
                                                R.drawable.reload_icon
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

            }
            // The new items are handed to the current adapter. notifyDataSetChanged makes the row
            // redraw even when the adapter was not replaced.
            actionsAdapter.items = actionList
            actionsAdapter.notifyDataSetChanged()
        })

        // After a reminder update reports SUCCESS, reminders are refetched so the reminder
        // observer in loadAsset can switch the icon and text.
        remindersViewModel.state.observe(this, Observer { state ->
            when(state){
                ViewState.SUCCESS -> {
                    remindersViewModel.getRemindersEPG()
                }
                else -> {}
            }
        })

        // onResume sets IDLE. IDLE fetches the channel, shows the play button for non-recordings
        // and requests a bookmark: always for recordings, and otherwise only when bookmarkId is
        // set. The language falls back to "eng". Every state except LOADING hides the loader.
        viewModel.state.observe(this, Observer { state ->
            when (state) {
                ViewState.LOADING -> showLoading()
                ViewState.ERROR -> showErrorMessage(R.string.process_error)
                ViewState.IDLE -> {
                    viewModel.getChannel(asset)
                    if (asset !is AssetRecording)
                        binding.seeButton.visibility = View.VISIBLE
                    if (asset is AssetRecording) {
                        viewModel.getBookmark(
                            BookmarkAssetParams(
                                0, asset, provideLocale.getLanguage(this) ?: "eng"
                            )
                        )
                    } else {
                        if (!asset.bookmarkId.isNullOrEmpty()) {
                            viewModel.getBookmark(
                                BookmarkAssetParams(
                                    0,
                                    asset, provideLocale.getLanguage(this) ?: "eng"
                                )
                            )
                        }
                    }
                }
                else -> {}
            }

            if (state != ViewState.LOADING) {
                hideLoading()
            }
        })

        // The position is written onto asset. defineClickOnButton reads bookmarkPosition at tap
        // time, so the value reaches the dialog when the listener was built on this same object.
        viewModel.bookmark?.observe(this, Observer {
            if (it.position != null) {
                asset.bookmarkPosition = it.position.toString()
            }
        })

        // Result of getCatchup: a non-empty uri starts playback, and anything else shows the
        // not-allowed message.
        infoChapterViewModel.stateCatchUpInfo?.observe(this, Observer { asset ->
            if (!asset.uri.isNullOrEmpty()) {
                navigator.goToVideo(asset, false)
            } else {
                showMessage(R.string.not_allowed_content)
            }
        })

        // Result of loadStartOver: playback starts only when the start-over URL is non-empty.
        infoChapterViewModel.startOverAsset.observe(this, Observer { asset ->
            if (asset.startOverUrl().isNotEmpty()) {
                navigator.goToVideo(asset, false)
            } else {
                showMessage(R.string.not_allowed_content)
            }
        })

        // Redraws the page from the loaded asset. The asset field is not replaced, so bookmark
        // handling and reminders still use the asset from the Intent.
        infoChapterViewModel.data?.observe(this, Observer {
            if (it != null)
                loadAsset(it)
        })

        // An empty or null list leaves the similar-content row hidden.
        infoPageViewModel.relatedContent.observe(this) { content ->
            if (!content.isNullOrEmpty())
                configureSimilarContentRecycler(content)
        }

        // Checks connectivity only when the no-wifi screen is enabled; isInternetAvailable below
        // returns to the main screen when offline.
        if (clientProvider.hasNoWifiScreen())
            checkForConnection()
    }

    /**
     * Builds a new adapter for every result, and a tap opens another info page. The title depends
     * on the first item: VOD gives the all-caps related banner, and anything else gives the
     * similar-events title.
     */
    private fun configureSimilarContentRecycler(similarContent: List<IAsset>) {
        similarContentAdapter = AssetAdapter(
            { navigator.goToInfoPage(it) }, false, isRelatedContent = true, lifecycle = lifecycle)
        similarContentAdapter.items = similarContent.toMutableList()
        binding.similarContentRecycler.adapter = similarContentAdapter
        val title = if (similarContent.firstOrNull() is AssetVod) {
            binding.similarContentTitle.setAllCaps(true)
            resources.getString(R.string.related_content_banner)
        } else {
            resources.getString(R.string.similar_events_title)
        }
        binding.similarContentTitle.text = title

        binding.similarContentTitle.visibility = View.VISIBLE
        binding.similarContentRecycler.visibility = View.VISIBLE
    }

    /**
     * The parent runs first; then, with the no-wifi screen enabled, losing the connection sends
     * the user to the main screen.
     */
    override fun isInternetAvailable(isAvailable: Boolean) {
        super.isInternetAvailable(isAvailable)
        if (clientProvider.hasNoWifiScreen() && !isAvailable) {
            navigator.gotToMain()
        }
    }

    /**
     * IDLE is set on every resume, so coming back to this screen fetches the channel and bookmark
     * again.
     */
    override fun onResume() {
        viewModel.refreshState(ViewState.IDLE)
        super.onResume()
    }

    /**
     * Clears related content on the injected view model, which is not cleared along with this
     * activity.
     */
    override fun onDestroy() {
        infoPageViewModel.resetRelatedContent()
        super.onDestroy()
    }

    companion object {

        /**
         * These keys must match the ones the iasset getter checks, because the asset is passed
         * only as JSON under one of them.
         */
        private const val ASSET_VOD = "asset_vod"
        private const val ASSET_RECORDING = "asset_recording"
        private const val ASSET_LIVE = "asset_live"

        /**
         * The type checks run in the order VOD, recording, live, and exactly one extra is added.
         * Any other IAsset implementation throws Resources.NotFoundException before the Intent is
         * returned.
         */
        fun getIntent(
            context: Context, asset: IAsset
        ): Intent {
            val intent = Intent(context, InfoChapterActivity::class.java)
            when (asset) {
                is AssetVod -> {
                    intent.putExtra(
                        ASSET_VOD,
                        Gson().toJson(asset)
                    )

                }
                is AssetRecording -> {
                    intent.putExtra(
                        ASSET_RECORDING,
                        Gson().toJson(asset)
                    )
                }
                is AssetLive -> {
                    intent.putExtra(
                        ASSET_LIVE,
                        Gson().toJson(asset)
                    )
                }
                else -> {
                    throw Resources.NotFoundException("This asset cant be here")
                }
            }

            return intent
        }

    }

    override fun loadTexts() {

    }

    /**
     * Layout that ActivityBase inflates into the ActivityChapterInfoBinding used throughout this
     * class.
     */
    override fun getResourceLayout() = R.layout.activity_chapter_info

    /**
     * If the current reminders list already has this program, updateReminder is called with false
     * and that reminder's fields. Otherwise a reminder built from the program's id, start and
     * channel is sent with true. A null reminders value counts as no reminder, and a null program
     * does nothing.
     */
    private fun setUpReminder() {
        val oldReminder = remindersViewModel.reminders.value?.find { it.programId == asset.program?.id }
        oldReminder?.let { reminder ->
            remindersViewModel.updateReminder(ReminderElement(reminder.programId,reminder.programStart,reminder.channelId), false)
        } ?: run {
            asset.program?.apply {
                remindersViewModel.updateReminder(ReminderElement(id,start,channelId),true)
            }
        }

    }

}
