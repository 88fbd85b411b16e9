/*
 * Backs the video player screen: it fetches playback licenses, channel lists, schedules,
 * recordings, bookmarks and series episodes through injected use cases, and publishes the results
 * as LiveData. Each public method launches one coroutine in viewModelScope and reports progress
 * through the inherited mutableState as LOADING, SUCCESS or ERROR. Assets passed in are often
 * changed in place, with type, uri, token and guard time set from the license response, before
 * being posted. Episodes are loaded in two steps: seasons first, then one episode request per
 * season. Both the in-memory episodes list and the posted season pairs feed getNextAsset, and
 * resetEpisodes is meant to run before a new series is loaded.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.TimeUtils
import com.galnevex.common.domain.asset.BookmarkAssetParams
import com.galnevex.common.domain.asset.ExtendedAssetParams
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.device.DeviceItem
import com.galnevex.core.usecases.DeleteRecordingEvent
import com.galnevex.core.usecases.DoBookmarkUseCase
import com.galnevex.core.usecases.DoProgramRecordingEventUseCase
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import com.galnevex.core.usecases.GetChannelUseCase
import com.galnevex.core.usecases.GetEpgEventsUseCase
import com.galnevex.core.usecases.GetExtendedInfoUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.usecases.GetPlayingLicenseUseCase
import com.galnevex.core.usecases.GetRecordingByIdUseCase
import com.galnevex.core.usecases.GetSeasonsUseCase
import com.galnevex.core.usecases.RefreshTokenUseCase
import kotlinx.coroutines.launch
import timber.log.Timber

class VideoActivityViewModel(
    private val getChannelUseCase: GetChannelUseCase,
    private val getChannelScheduleUseCase: GetChannelScheduleUseCase,
    private val getLiveInfoUseCase: GetLiveInfoUseCase,
    private val doProgramRecordingEventUseCase: DoProgramRecordingEventUseCase,
    private val deleteRecordingEvent: DeleteRecordingEvent,
    private val getRecordingsUseCase: GetRecordingByIdUseCase,
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val doBookmarkUseCase: DoBookmarkUseCase,
    internal val getEpgEventsUseCase: GetEpgEventsUseCase,
    private val getSeasonsUseCase: GetExtendedInfoUseCase,
    private val getEpisodesUseCase: GetSeasonsUseCase,
    private val getPlayingLicenseUseCase: GetPlayingLicenseUseCase

) : NavigableToVideoViewModel(getLiveInfoUseCase) {

    /**
     * This list grows as getExtendedItem results arrive. resetEpisodes clears it along with the
     * LiveData, so getNextAsset only sees episodes loaded after the reset.
     */
    private var episodes: MutableList<IAsset> = ArrayList()

    /**
     * Holds one pair per loaded season: the season label passed to getExtendedItem and that
     * season's episodes. getExtendedItem appends to this same list instance, so nothing is
     * appended until a list exists, for example the one posted by resetEpisodes.
     */
    private val mutableEpisodes = MutableLiveData<MutableList<Pair<String, List<IAsset>>>>()

    val allEpisodes: LiveData<MutableList<Pair<String, List<IAsset>>>>
        get() = mutableEpisodes
    private val mutableCurrentAsset = MutableLiveData<IAsset>()
    val currentAsset: LiveData<IAsset>
        get() = mutableCurrentAsset
    /**
     * Pairs the start-over asset with the start offset used for it: the caller's startTime in
     * getStartOver, or 0.0 from getCatchUpLicense.
     */
    private val mutableStartOverAsset = MutableLiveData<Pair<AssetLive, Double?>>()
    val startOverAsset: LiveData<Pair<AssetLive, Double?>>
        get() = mutableStartOverAsset

    fun setCurrentAsset(iAsset: IAsset) {

        mutableCurrentAsset.postValue(iAsset)
    }

    /**
     * Assets whose type is one of the four listed values are posted as they are, because their url
     * and token are treated as already set. Any other asset needs a license first, and on error it
     * is never posted as current.
     */
    fun setCurrentAssetWithLicense(iAsset: IAsset) {
        if (iAsset.type == "LIVE_CATCHUP" || iAsset.type == "LIVE_START_OVER" ||
            iAsset.type == "PREVIEW" || iAsset.type == "DOWNLOAD"
        ) {
            setCurrentAsset(iAsset)
        } else {
            viewModelScope.launch {


                mutableState.postValue(ViewState.LOADING)
                getPlayingLicenseUseCase.invoke(
                    GetPlayingLicenseUseCase.Params(
                        iAsset,
                        type = when {
                            // The branches are checked in order, so an AssetLive whose type is
                            // TRAILER still gets a LIVE license; only assets that are neither
                            // AssetLive nor AssetRecording are told apart by their type string.
                            iAsset is AssetLive -> GetPlayingLicenseUseCase.Params.PlayingLicenseType.LIVE
                            iAsset is AssetRecording -> GetPlayingLicenseUseCase.Params.PlayingLicenseType.RECORDING
                            iAsset.type == "TRAILER" -> GetPlayingLicenseUseCase.Params.PlayingLicenseType.TRAILER
                            else -> GetPlayingLicenseUseCase.Params.PlayingLicenseType.VOD
                        }
                    ),
                    onSuccess = {
                        mutableState.postValue(ViewState.SUCCESS)
                        iAsset.setGuardTimeUIPosition(it.bookmarkPosition)
                        it.token?.let { iAsset.drmToken = it }
                        it.url?.let { iAsset.uri = it }
                        mutableCurrentAsset.postValue(iAsset)
                    },
                    onError = {
                        mutableState.postValue(ViewState.ERROR)
                    }
                )
            }
        }
    }

    private val mutableNextAsset = MutableLiveData<IAsset>()
    val nextAsset: LiveData<IAsset>
        get() = mutableNextAsset

    // Posts the episode that follows the current one, ordered by season and episode
    fun getNextAsset() {
        if (episodes.size > 1) {
            // Every stored episode and the current asset must be AssetVod, or these casts throw.
            // Example: the episodes are s2e1, s1e2 and s1e1, and the current asset is s1e2.
            // Sorted, they become s1e1, s1e2, s2e1, the index is 1, and s2e1 is posted.
            val list = episodes.sortedWith(compareBy({ (it as AssetVod).vodInfo.season }, { (it as AssetVod).vodInfo.episode }))
            val index = list.indexOfFirst {
                (it as AssetVod).vodInfo.season == (currentAsset.value as AssetVod).vodInfo.season &&
                        it.vodInfo.episode == (currentAsset.value as AssetVod).vodInfo.episode
            }
            if (index > -1) {
                // When the current episode is the last one in sorted order, getOrNull gives null
                // and nextAsset keeps its old value. The same is true when the current episode is
                // not among the loaded ones (index -1) or when fewer than two episodes are loaded.
                list.getOrNull(index + 1)?.let { mutableNextAsset.postValue(it) }
            }
        }
    }

    private val mutableStartOverVisible = MutableLiveData<Boolean>()
    val startOverVisible: LiveData<Boolean>
        get() = mutableStartOverVisible

    private val mutableChannels = MutableLiveData<List<IAsset>>()
    val channels: LiveData<List<IAsset>>
        get() = mutableChannels

    private val mutableEvents = MutableLiveData<List<Program>>()
    val events: LiveData<List<Program>>
        get() = mutableEvents

    internal val mutableProgram = MutableLiveData<Program>()
    val program: LiveData<Program>
        get() = mutableProgram


    private val mutableChannelSelected = MutableLiveData<IAsset>()
    val assetLiveSelected: LiveData<IAsset>
        get() = mutableChannelSelected


    private val mutableDialog = MutableLiveData<String>()
    val dialog: LiveData<String>
        get() = mutableDialog


    private val mutableSelected = MutableLiveData<IAsset>()
    val selected: LiveData<IAsset>
        get() = mutableSelected

    private val mutableDevices = MutableLiveData<List<DeviceItem?>>()
    val devices: LiveData<List<DeviceItem?>>
        get() = mutableDevices

    /**
     * Asks for today's schedule from startOfDay to endOfDay, classifies the first program returned
     * and posts it. An empty schedule posts nothing, and state is touched only on error.
     */
    fun getChannelProgram(assetLive: IAsset) {
        viewModelScope.launch {
            getChannelScheduleUseCase.invoke(
                ProgramFilter(
                    startDate = TimeUtils.startOfDay,
                    endDate = TimeUtils.endOfDay,
                    channelId = assetLive.idAsset
                ),
                onSuccess = {
                    it.firstOrNull()?.apply {
                        programType = checKProgramType(this)
                        mutableProgram.postValue(this)
                    }
                },
                onError = { mutableState.postValue(ViewState.ERROR) }
            )
        }
    }

    /**
     * Runs loadRecording only after a successful delete, so selected then shows the server's state
     * of the recording. A failed delete changes nothing here.
     */
    fun deleteRecording(programId: String) {
        viewModelScope.launch {
            deleteRecordingEvent(
                programId,
                onSuccess = {
                    loadRecording(programId)
                }
            )
        }
    }

    /**
     * Only success posts to selected; a failure leaves selected and the view state unchanged.
     */
    fun loadRecording(programId: String) {
        viewModelScope.launch {
            getRecordingsUseCase(
                programId,
                onSuccess = {
                    mutableSelected.postValue(it)
                }
            )
        }
    }

    /**
     * Reloads the recording on both success and error, so selected shows whatever state the server
     * ended up with in either case.
     */
    fun programRecording(programId: String) {
        viewModelScope.launch {
            doProgramRecordingEventUseCase(
                programId,
                onSuccess = {
                    loadRecording(programId)
                },
                onError = {
                    loadRecording(programId)
                }
            )

        }
    }

    /**
     * LOADING is posted before the coroutine starts, so observers see it at once. The full channel
     * list is always posted on success. The steps below that match the current channel run only
     * when the incoming asset has a non-empty url.
     */
    fun getChannels(currentAsset: AssetLive, DRMToken: String?) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getChannelUseCase.invoke(
                params = ChannelFilter(),
                onSuccess = { list ->
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableChannels.postValue(list)
                    if (!currentAsset?.url.isNullOrEmpty()) {
                        // The match is changed in place, so the list posted above also carries the
                        // new url and token.
                        val liveAssetLive =
                            list.find { it.id == currentAsset.id }
                                ?.apply {
                                    url = currentAsset.url
                                    tokenDRM = DRMToken
                                    // The channel is posted as the current asset only when its
                                    // typeAsset matches the incoming asset's, while it becomes the
                                    // selected channel whenever a channel with the same id is
                                    // found.
                                    if (currentAsset?.typeAsset == this.typeAsset) {

                                        mutableCurrentAsset.postValue(this)
                                    }
                                }
                        liveAssetLive?.let {
                            mutableChannelSelected.postValue(it)
                            // Catch-up playback gets its program from getCatchupProgram, so the
                            // today's-schedule lookup is skipped for it.
                            if (currentAsset.typeAsset != "LIVE_CATCHUP") {
                                getChannelProgram(it)
                            }
                        }
                    }
                },
                onError = { mutableState.postValue(ViewState.ERROR) }
            )

        }
    }

    fun getCatchupProgram(assetLive: AssetLive) {
        viewModelScope.launch {
            Timber.d("PPV_FLOW call GetEpgEventsUseCase VideoActivityViewModel getCatchupProgram: " + assetLive)
            // The time window falls back step by step: the asset's own dates, then the first
            // event's start and the last event's end, then the bounds of today.
            getEpgEventsUseCase.invoke(
                ProgramFilter(
                    startDate = assetLive.startDate
                        ?: assetLive.events.firstOrNull()?.start ?: TimeUtils.startOfDay,
                    endDate = assetLive.endDate
                        ?: assetLive.events.lastOrNull()?.end ?: TimeUtils.endOfDay,
                    channelId = assetLive.idAsset
                ),
                onSuccess = {
                    it.first { program ->
                        program.id == assetLive.program?.id ||
                                program.referenceProgramId == assetLive.program?.id
                    }.apply {
                        programType = checKProgramType(this)
                        mutableProgram.postValue(this)
                    }
                },
                onError = { mutableState.postValue(ViewState.ERROR) }
            )
        }
    }

    fun setStartOverVisibility(value: Boolean) {
        mutableStartOverVisible.postValue(value)
    }

    fun refreshToken() {
        // LOADING is posted synchronously before the launch; on success a null device list is
        // posted as an empty list, so observers never get null from this path.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {

            refreshTokenUseCase.invoke(
                Unit,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableDevices.postValue(it.devices ?: listOf())
                },
                onError = { mutableState.postValue(ViewState.ERROR) }

            )
        }
    }

    /**
     * Success needs no UI change; only a failure changes the view state, to ERROR.
     */
    fun doBookmark(asset: IAsset, position: Int, language: String) {
        viewModelScope.launch {
            doBookmarkUseCase.invoke(
                BookmarkAssetParams(position, asset, language),
                onSuccess = {
                },
                onError = { mutableState.postValue(ViewState.ERROR) }

            )
        }
    }

    fun getEvents(idCurrentChannel: String?, start: Long, end: Long) {
        viewModelScope.launch {
            getEpgEventsUseCase.invoke(
                ProgramFilter(startDate = start, endDate = end, channelId = idCurrentChannel!!),
                onSuccess = {
                    mutableEvents.postValue(it)
                },
                onError = { mutableState.postValue(ViewState.ERROR) }
            )
        }
    }

    internal fun checKProgramType(program: Program): ProgramType {
        // Current time in milliseconds from DateUtils. Program start and end are compared with it
        // directly, so they must use the same unit. Example: start 1000, end 2000 and now 999 give
        // FUTURE.
        val date = DateUtils.getCalendarFromCurrent(0).timeInMillis

        // A time equal to start is LIVE; a time equal to end is neither LIVE nor FUTURE, so it
        // ends up PAST.
        return if (program.start <= date && date < program.end) {
            ProgramType.LIVE
        } else if (date < program.start) {
            ProgramType.FUTURE

        } else ProgramType.PAST

    }

    /**
     * Only seasons that are AssetVod start an episode request. Each request is keyed by the
     * season's originalId, with "" when it is null, and labelled with its title. The requests run
     * in parallel and append as each finishes, so the order of the season pairs can differ from
     * the order of the seasons; getNextAsset sorts the flat list, so its result does not depend on
     * that order.
     */
    fun getSeasonsAndEpisodes(seriesId: String) {
        viewModelScope.launch {
            getSeasonsUseCase.invoke(
                ExtendedAssetParams(type = "series", id = seriesId),
                onSuccess = { seasons ->
                    seasons.forEach { seasonPosted ->
                        if (seasonPosted is AssetVod) {
                            getExtendedItem(
                                "series",
                                seasonPosted.originalId ?: "",
                                seasonPosted.title
                            )
                        }
                    }
                },
                onError = { mutableState.postValue(ViewState.ERROR) }
            )
        }
    }

    /**
     * The episodes are always added to the flat episodes list. They are added to the posted pairs
     * only if mutableEpisodes already holds a list, and then the same instance is posted again to
     * notify observers.
     */
    fun getExtendedItem(type: String, id: String, season: String) {
        viewModelScope.launch {
            getEpisodesUseCase.invoke(
                params = ExtendedAssetParams(type = type, id = id),
                onSuccess = { list ->
                    episodes.addAll(list)
                    mutableEpisodes.value?.apply {
                        add(Pair(season, list))
                    }
                    mutableEpisodes.postValue(mutableEpisodes.value)
                },
                onError = { mutableState.postValue(ViewState.ERROR) }
            )
        }
    }

    fun resetEpisodes() {
        episodes.clear()
        // A new empty list is posted so that later getExtendedItem calls have a list to append to.
        // postValue applies it on the main thread later, so the reset must reach the LiveData
        // before results for the next series arrive.
        mutableEpisodes.postValue(ArrayList())
    }

    fun getStartOver(
        iAsset: AssetLive,
        program: Program? = null,
        startTime: Double? = null
    ) {
        // Both outcomes post SUCCESS, so a failed start-over license never shows the error state.
        // The asset becomes LIVE_START_OVER either way.
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            getPlayingLicenseUseCase.invoke(
                GetPlayingLicenseUseCase.Params(
                    iAsset,
                    type = GetPlayingLicenseUseCase.Params.PlayingLicenseType.START_OVER
                ),
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    iAsset.apply {
                        type = "LIVE_START_OVER"
                        // startTime is in seconds as a Double and is truncated toward zero, so
                        // 95.7 becomes 95. A null startTime gives 0 for both the asset's guard
                        // time position and its current event's guard time.
                        setGuardTimeUIPosition(startTime?.toInt() ?: 0)
                        currentEvent?.guardTimeUI = startTime?.toInt() ?: 0
                        // A missing url or token is stored as an empty string here, unlike
                        // setCurrentAssetWithLicense, which keeps the old value when the response
                        // leaves it out.
                        setNewStartOverUrl(it.url ?: "")
                        drmToken = it.token ?: ""
                        title = it.title

                    }
                    mutableStartOverAsset.postValue(Pair(iAsset, startTime))

                },
                onError = {
                    mutableState.postValue(ViewState.SUCCESS)
                    iAsset.apply {
                        type = "LIVE_START_OVER"
                        // A guard time that is already set is kept. Only a zero guardTime takes
                        // the program's guardTimeUI, which is 0 when no program was passed. The
                        // asset and an empty LiveInfo then go to the inherited
                        // fillAssetWithLiveInfo, and startOverAsset is not posted on this path.
                        if (guardTime == 0) setGuardTimeUIPosition(program?.guardTimeUI ?: 0)
                    }
                    fillAssetWithLiveInfo(
                        LiveInfo(),
                        iAsset
                    )
                }
            )
        }
    }

    fun getCatchUpLicense(
        program: Program,
        asset: AssetLive,
    ) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            getPlayingLicenseUseCase.invoke(
                GetPlayingLicenseUseCase.Params(
                    asset,
                    type = GetPlayingLicenseUseCase.Params.PlayingLicenseType.CATCH_UP
                ),
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    asset.apply {
                        // With a license, a catch-up asset is marked LIVE_START_OVER and its
                        // position comes from the license's bookmark. The url becomes both uri and
                        // the start-over url only when the response has one.
                        type = "LIVE_START_OVER"
                        setGuardTimeUIPosition(it.bookmarkPosition)
                        it.token?.let { drmToken = it }
                        it.url?.let {
                            uri = it
                            setNewStartOverUrl(it)

                        }
                        title = it.title

                    }
                    program.apply {
                        // The program is reclassified against the current time before it is
                        // posted, so program observers see LIVE, PAST or FUTURE as of this moment.
                        programType = checKProgramType(program)
                        mutableProgram.postValue(program)
                    }
                    mutableStartOverAsset.postValue(Pair(asset, 0.0))

                },
                onError = {
                    mutableState.postValue(ViewState.SUCCESS)
                    asset.apply {
                        // Without a license, the asset stays LIVE_CATCHUP and keeps any guard time
                        // it already has.
                        type = "LIVE_CATCHUP"
                        if (guardTime == 0) setGuardTimeUIPosition(program.guardTimeUI)
                    }
                    // Without a license, play the catch-up URL built from the program's time window
                    fillAssetWithLiveInfo(
                        if (asset is AssetLive) {
                            // Each time is turned into a string and right-padded with zeros to 17
                            // characters before it goes into the placeholder. For example,
                            // 1234567890123 becomes 12345678901230000, and strings already 17
                            // characters or longer are left unchanged. isLive comes from the
                            // program's programType as it was on entry.
                            LiveInfo(
                                asset.catchUpUrl
                                    .replace("<startTime>", "${program.start}".padEnd(17, '0'))
                                    .replace("<endTime>", "${program.end}".padEnd(17, '0'))
                            ).apply { this.isLive = program.programType == ProgramType.LIVE }
                        } else LiveInfo(),
                        asset
                    )
                }
            )
        }
    }

    /**
     * The asset's uri is replaced only when the response has a playingUrl. The asset is posted as
     * the selected channel on every success, even when no url came back.
     */
    fun getLiveUrl(assetLive: IAsset) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getLiveInfoUseCase.invoke(
                assetLive,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    it.playingUrl?.let {
                        assetLive.uri = it
                    }
                    mutableChannelSelected.postValue(assetLive)
                },
                onError = { mutableState.postValue(ViewState.ERROR) }

            )
        }
    }


}
