/*
 * Backs an electronic programme guide screen by exposing days, hours, channels, the selected
 * asset, playback info and a ticking seconds-since-midnight value as LiveData. Each action
 * launches a coroutine in viewModelScope that calls a use case with success and error callbacks,
 * and most actions post LOADING and then SUCCESS or ERROR to the inherited mutableState. Recording
 * actions (program, series, delete) end by calling loadProgram, so the selected asset is fetched
 * again after the change. Catch-up and start-over requests fill the asset with license data, or
 * with fallback values on error, and hand it on through fillAssetWithLiveInfo or mutableInfoState.
 * Filter handling comes from LiveFiltersViewModel under the "EPG_FILTER" key.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.DeleteRecordingEvent
import com.galnevex.core.usecases.DoProgramRecordingEventUseCase
import com.galnevex.core.usecases.DoSeriesRecordingEventUseCase
import com.galnevex.core.usecases.GetChannelUseCase
import com.galnevex.core.usecases.GetDaysUseCase
import com.galnevex.core.usecases.GetHoursUseCase
import com.galnevex.core.usecases.GetLiveFiltersUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.usecases.GetPlayingLicenseUseCase
import com.galnevex.core.usecases.GetRecordingByIdUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * EPG - ViewModel
 */
class EpgViewModel(
    private val getDaysUseCase: GetDaysUseCase,
    private val getChannelUseCase: GetChannelUseCase,
    private val getHoursUseCase: GetHoursUseCase,
    private val getPlayingLicenseUseCase: GetPlayingLicenseUseCase,
    private val getLiveInfoUseCase: GetLiveInfoUseCase,
    getLiveFiltersUseCase: GetLiveFiltersUseCase,
    val preferenceService: PreferenceService,
    private val doProgramRecordingEventUseCase: DoProgramRecordingEventUseCase,
    private val doSeriesRecordingEventUseCase: DoSeriesRecordingEventUseCase,
    private val deleteRecordingEvent: DeleteRecordingEvent,
    private val getRecordingsUseCase: GetRecordingByIdUseCase

) : LiveFiltersViewModel(
    getLiveFiltersUseCase, getLiveInfoUseCase, preferenceService, "EPG_FILTER"
) {

    //region private mutable live data
    private val mutableDays = MutableLiveData<List<String>>()
    private val mutableHours = MutableLiveData<List<String>>()
    private val mutableChannels = MutableLiveData<List<AssetLive>>()
    /**
     * Holds the asset returned by getRecordingsUseCase in loadProgram and is cleared by
     * removeSelected.
     */
    private val mutableSelected = MutableLiveData<IAsset?>()
    private val mutableSelectedProgramUrl = MutableLiveData<LiveInfo>()
    /**
     * Seconds since the start of the current day, fed by the loop in init.
     */
    private val mutableCurrentTime = MutableLiveData<Float>()
    /**
     * Public and mutable so the view can set the program, and updateProgram reads it.
     */
    val selectedProgram = MutableLiveData<Program?>()
    //endregion

    //region public live data
    val days: LiveData<List<String>> = mutableDays
    val hours: LiveData<List<String>> = mutableHours
    val channels: LiveData<List<AssetLive>> = mutableChannels
    val selected: LiveData<IAsset?> = mutableSelected
    val currentTime: LiveData<Float> = mutableCurrentTime
    val selectedProgramUrl: LiveData<LiveInfo> = mutableSelectedProgramUrl

    /**
     * Reloads the selected program only when it is nPVR and the NPVR_PROFILE preference contains
     * "true" once lowercased. A missing preference falls back to "true", so "TRUE" or no value
     * reloads, while "false" does nothing.
     */
    fun updateProgram() {
        selectedProgram.value?.let {
            if (it.isnPvr) {
                var nPvrActive =
                    preferenceService.getPreference(PreferenceService.NPVR_PROFILE)?.lowercase()
                        ?: "true"
                if (nPvrActive.contains("true")) {
                    this.loadProgram(it.id)
                }
            }
        }
    }

    /**
     * Created lazily on first access and starts as false, so observers first see the window
     * hidden.
     */
    private val _isShowingInfo by lazy {
        MutableLiveData<Boolean>().apply { value = false }
    }
    val isShowingInfo: LiveData<Boolean> = _isShowingInfo


    /**
     * The callback reloads the same program, so selected then shows its state after the deletion.
     */
    fun deleteRecording(programId: String) {
        viewModelScope.launch {
            deleteRecordingEvent.invoke(programId, {
                loadProgram(programId)
            })
        }

    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun removeSelected() {
        mutableSelected.value = null
    }

    /**
     * Posts with postValue, which LiveData accepts from any thread.
     */
    fun loadProgram(programId: String) {
        viewModelScope.launch {

            getRecordingsUseCase.invoke(programId, { programsDto ->
                mutableSelected.postValue(programsDto)
            })
        }

    }

    /**
     * On success the program is reloaded so selected reflects the new recording, and on failure
     * only ERROR is posted.
     */
    fun programRecording(programId: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            doProgramRecordingEventUseCase.invoke(programId, {
                mutableState.postValue(ViewState.SUCCESS)
                loadProgram(programId)
            }, {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    /**
     * Both ids go into Params, but the reload afterwards uses only programId.
     */
    fun programSeries(seriesId: String, programId: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            doSeriesRecordingEventUseCase.invoke(
                DoSeriesRecordingEventUseCase.Params(
                    seriesId, programId
                ), {
                    mutableState.postValue(ViewState.SUCCESS)
                    loadProgram(programId)
                }, {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    fun loadSeasons(seriesRef: String) {
    }
    //endregion

    init {
        // Publishes the seconds elapsed since midnight, refreshed every second
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled when the ViewModel is cleared, and delay is
            // the point where cancellation takes effect.
            while (true) {
                val d = DateUtils.getCalendarFromCurrent(0)
                val now = d.timeInMillis.toFloat()
                val today = DateUtils.restartDay(DateUtils.getCalendarFromCurrent(0))
                // The millisecond gap between now and the day's start is divided by 1000 to give
                // seconds, so 5,400,000 ms after the start posts 5400.
                mutableCurrentTime.postValue(((now - today.timeInMillis) / 1000))
                delay(1000)
            }
        }
    }

    fun getDays() {
        // Copies the use case result into a list before posting it.
        mutableDays.postValue(getDaysUseCase.execute().toMutableList())
    }

    fun getHours() {
        mutableHours.postValue(getHoursUseCase.execute().toMutableList())
    }

    fun getChannels() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // Requests channels with a default-constructed ChannelFilter and publishes them only
            // on success.
            getChannelUseCase(ChannelFilter(), onSuccess = {
                mutableState.postValue(ViewState.SUCCESS)
                mutableChannels.postValue(it)
            }, onError = {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    /**
     * Requests a CATCH_UP license for the asset. On success it builds LiveInfo from the returned
     * item. On failure it still posts SUCCESS and, for AssetLive, builds the URL from the
     * channel's catch-up template.
     */
    fun getCatchUpLicense(program: Program, asset: IAsset) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            getPlayingLicenseUseCase.invoke(
                GetPlayingLicenseUseCase.Params(
                    asset, type = GetPlayingLicenseUseCase.Params.PlayingLicenseType.CATCH_UP
                ), { playableItem ->
                    mutableState.postValue(ViewState.SUCCESS)
                    // Both the success and the error path mark the asset as LIVE_CATCHUP before
                    // filling it.
                    asset.type = "LIVE_CATCHUP"
                    val liveInfo = LiveInfo()
                    liveInfo.apply {
                        // The bookmark position of the playable item becomes the UI guard time and
                        // is copied onto the asset.
                        guardTimeUI = playableItem.bookmarkPosition
                        isLive = program.programType == ProgramType.LIVE
                        playingUrl = playableItem.url
                        token = playableItem.token
                    }
                    (asset).setGuardTimeUIPosition(liveInfo.guardTimeUI)
                    fillAssetWithLiveInfo(liveInfo, asset)
                }, { error ->
                    mutableState.postValue(ViewState.SUCCESS)
                    asset.type = "LIVE_CATCHUP"
                    var liveInfo: LiveInfo
                    // Takes the program's guard time only when the asset has none, which means
                    // zero.
                    if (asset.guardTime == 0) {
                        asset.setGuardTimeUIPosition(program.guardTimeUI)
                    }

                    if (asset is AssetLive) {
                        // Fills the <startTime> and <endTime> placeholders with the program times
                        // right-padded with '0' to 17 characters. A 14-digit value gains three
                        // zeros, and values of 17 or more characters are left unchanged.
                        liveInfo = LiveInfo(
                            asset.catchUpUrl.replace("<startTime>", program.start.toString().padEnd(17, '0'))
                                .replace("<endTime>", program.end.toString().padEnd(17, '0'))
                        )
                        liveInfo.isLive = program.programType == ProgramType.LIVE
                    } else {
                        // Assets that are not AssetLive have no catch-up template and get an empty
                        // LiveInfo.
                        liveInfo = LiveInfo()
                    }
                    fillAssetWithLiveInfo(liveInfo, asset)
                })
        }
    }

    /**
     * Requests a START_OVER license. On success the URL and DRM token are set on the asset, with
     * null replaced by empty strings, and the asset is posted to mutableInfoState. On failure the
     * asset gets an empty LiveInfo instead.
     */
    fun getStartOver(iAsset: AssetLive, program: Program) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            getPlayingLicenseUseCase.invoke(
                GetPlayingLicenseUseCase.Params(
                    iAsset, type = GetPlayingLicenseUseCase.Params.PlayingLicenseType.START_OVER
                ), { playableItem ->
                    mutableState.postValue(ViewState.SUCCESS)
                    iAsset.typeAsset = "LIVE_START_OVER"
                    iAsset.setGuardTimeUIPosition(program.guardTimeUI)
                    iAsset.setNewStartOverUrl(playableItem.url ?: "")
                    iAsset.drmToken = playableItem.token ?: ""
                    mutableInfoState.postEvent(iAsset)
                }, { error ->
                    mutableState.postValue(ViewState.SUCCESS)
                    iAsset.type = "LIVE_START_OVER"
                    // Keeps an existing guard time and uses the program's only when the asset has
                    // zero.
                    if (iAsset.guardTime == 0) {
                        iAsset.setGuardTimeUIPosition(program.guardTimeUI)
                    }
                    fillAssetWithLiveInfo(LiveInfo(), iAsset)
                })
        }
    }

    /**
     * Fetches live info for the asset and publishes it through selectedProgramUrl, or posts ERROR
     * on failure.
     */
    fun getAssetUrl(assetLive: IAsset) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getLiveInfoUseCase.invoke(assetLive, { response ->
                mutableState.postValue(ViewState.SUCCESS)
                mutableSelectedProgramUrl.postValue(response)
            }, {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    /**
     * Publishes a channel list supplied by the caller without calling getChannelUseCase.
     */
    fun setChannelsFromLive(channels: List<AssetLive>) {
        mutableChannels.postValue(channels)
    }

    /**
     * Uses setValue, so it must run on the main thread, as must hideMiniInfoWindow.
     */
    fun showMiniInfoWindow() {
        _isShowingInfo.value = true
    }

    fun hideMiniInfoWindow() {
        _isShowingInfo.value = false
    }
}
