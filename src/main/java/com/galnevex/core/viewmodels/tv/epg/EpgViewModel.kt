/*
 * Drives an electronic programme guide screen: it loads the filters for the EPG menu section, then
 * the channel list, and exposes them as LiveData along with a clock that ticks once a second.
 * channelList merges three sources (all channels, the selected filter and the favourites result),
 * and whichever source fires last sets its value. Program lists, recordings and recording create
 * or cancel requests each run as a coroutine in viewModelScope, and most of them report LOADING,
 * SUCCESS or ERROR through the inherited mutableState. Call getFilters first: it selects the first
 * filter and then calls getChannels whether the filter request succeeds or fails.
 */
package com.galnevex.core.viewmodels.tv.epg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.DeleteRecordingEventSimpleResponseUseCase
import com.galnevex.core.usecases.DoProgramRecordingEventSimpleResponseUseCase
import com.galnevex.core.usecases.FindFiltersBySectionTypeUseCase
import com.galnevex.core.usecases.GetChannelUseCase
import com.galnevex.core.usecases.GetChannelsWithFavouritesUseCase
import com.galnevex.core.usecases.GetEpgEventsNoFlowUseCase
import com.galnevex.core.usecases.GetEpgEventsUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.usecases.GetRecordingsUseCase
import com.galnevex.core.viewmodels.NavigableToVideoViewModel
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds no repositories itself: every data request goes through an injected use case that takes
 * onSuccess and onError callbacks, and the callbacks post their results to the LiveData fields
 * below.
 */
class EpgViewModel(
    private val getChannelUseCase: GetChannelUseCase,
    private val findFilterBySectionType: FindFiltersBySectionTypeUseCase,
    internal val getEpgEventsUseCase: GetEpgEventsUseCase,
    internal val getEpgEventsNoFlowUseCase: GetEpgEventsNoFlowUseCase,
    private val getChannelsWithFavouritesUseCase: GetChannelsWithFavouritesUseCase,
    internal val clientConfiguration: ClientConfigurationProvider,
    getLiveInfoUseCase: GetLiveInfoUseCase,
    private val doProgramRecordingEventUseCase: DoProgramRecordingEventSimpleResponseUseCase,
    private val getRecordingsUseCase: GetRecordingsUseCase,
    private val deleteRecordingEventUseCase: DeleteRecordingEventSimpleResponseUseCase
    ): NavigableToVideoViewModel(getLiveInfoUseCase) {

    /**
     * The value is created lazily, so the ticking coroutine starts only when something first reads
     * timer, and it stops when viewModelScope is cancelled. The initial value is the time at
     * creation, so a new observer gets a value before the first one-second tick.
     */
    val timer: LiveData<Long> by lazy {
        MutableLiveData(currentTimeMillis()).apply {
            // Keeps the current time up to date while the view model lives
            viewModelScope.launch {
                while (true) {
                    delay(1_000L)
                    postValue(currentTimeMillis())
                }
            }
        }
    }

    private val mutableSelectedFilter = MutableLiveData<EpgFilter>()
    val selectedFilter: LiveData<EpgFilter> = mutableSelectedFilter

    private val mutableFilters = MutableLiveData<List<EpgFilter>>()
    val filters: LiveData<List<EpgFilter>> = mutableFilters

    private val mutableChannels = MutableLiveData<List<AssetLive>>()
    val channels: LiveData<List<AssetLive>> = mutableChannels

    private val mutableChannelsDials = MutableLiveData<List<Int>>()
    val channelsDials: LiveData<List<Int>> = mutableChannelsDials

    private val mutableFavouritesChannels = MutableLiveData<List<AssetLive>>()
    private val favouriteChannels: LiveData<List<AssetLive>> = mutableFavouritesChannels

    /**
     * Starts at -1 until setSelectedAssetPosition posts a real position.
     */
    private val mutableFocusedItemPosition = MutableLiveData(-1)
    val focusedItemPosition: LiveData<Int> = mutableFocusedItemPosition

    private val mutableSelectedProgram = MutableLiveData<Event<AssetLive>>()
    val selectedProgram: LiveData<Event<AssetLive>> = mutableSelectedProgram

    private val mutableEmptyFavourites = MutableLiveData<Event<Boolean>>()
    val emptyFavourites: LiveData<Event<Boolean>> = mutableEmptyFavourites

    /**
     * Written only by getProgramsOfSelectedChannelNoReturn. It is internal, so other code in the
     * module can also post to it directly.
     */
    internal val mutableSelectedChannelProgramList = MutableLiveData<List<Program>>()

    val selectedChannelProgramList: LiveData<List<Program>> = mutableSelectedChannelProgramList

    private val mutableSelectedRecordingProgram = MutableLiveData<Event<String>>()
    val selectedRecordingProgram: LiveData<Event<String>> = mutableSelectedRecordingProgram

    private val mutableCancelledRecordedProgram = MutableLiveData<Event<String>>()
    val cancelledRecordedProgram: LiveData<Event<String>> = mutableCancelledRecordedProgram

    private val mutableRecordings = MutableLiveData<Event<List<IAsset>>>()
    val recordings: LiveData<Event<List<IAsset>>> = mutableRecordings

    /**
     * Starts as an empty list, so the UI can render it before any request completes. Each source
     * below replaces the whole value, so the list shown always comes from the latest event.
     */
    val channelList = MediatorLiveData<List<AssetLive>>().apply {
        value = emptyList()

        // Keeps a channel when the current filter has no values (null or empty) or lists the
        // channel's id. Before any filter is selected, every channel passes. For example, with
        // filter values [a, b] and channels a and c, only a is kept.
        addSource(channels) {
            value = it.mapNotNull {
                if (selectedFilter.value?.values.isNullOrEmpty() ||
                    selectedFilter.value?.values?.contains(it.id) == true
                ) {
                    it
                } else {
                    null
                }
            }
        }

        // Applies the same id rule when the filter changes. If channels have not loaded yet,
        // channels.value is null and channelList becomes null until the channels source fires.
        addSource(selectedFilter) { filter ->
            value = channels.value?.mapNotNull {
                if (filter?.values.isNullOrEmpty() || filter?.values?.contains(it.id) == true) {
                    it
                } else {
                    null
                }
            }
        }

        // Ignores the filter's values and keeps only channels flagged isFavourite. It also signals
        // emptyFavourites with true when no channel is left, so the UI can show an empty state.
        addSource(favouriteChannels) {
            val list = it.mapNotNull { channel ->
                if (channel.isFavourite) channel else null
            }
            mutableEmptyFavourites.postEvent(list.isEmpty())
            value = list
        }
    }

    fun setSelectedFilter(filter: EpgFilter) {
        // The name is compared ignoring case, so "favourites" also takes the favourites path. The
        // filter is still posted straight away, so channelList first re-filters by id before the
        // favourites result arrives.
        if (filter.name.equals("FAVOURITES", true)) {
            // GET CHANNELS WITH FAVOURITES FILTER
            findFavourites(filter)
        }
        mutableSelectedFilter.postValue(filter)
    }

    fun setSelectedProgram(program: Program, assetLive: AssetLive) {
        // Builds a copy of the channel whose events list holds only the chosen program. Observers
        // of selectedProgram therefore get the channel together with that single program.
        val live = assetLive.copy(
            events = listOf(program)
        )
        mutableSelectedProgram.postEvent(live)
    }

    fun setSelectedAssetPosition(selectedPosition: Int) {
        mutableFocusedItemPosition.postValue(selectedPosition)
    }

    /**
     * Passes the filter's values as the ChannelFilter values. On success it posts the filter a
     * second time and then the channel list, which the favourites source in channelList reduces to
     * favourites only. On error, favourites are left unchanged and only the ERROR state is posted.
     */
    private fun findFavourites(epgFilter: EpgFilter) {
        viewModelScope.launch {
            getChannelsWithFavouritesUseCase(
                ChannelFilter(values = epgFilter.values, assets = emptyList()),
                onSuccess = {
                    mutableSelectedFilter.postValue(epgFilter)
                    mutableFavouritesChannels.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    // This one is used when we want to return the data
    fun getProgramsOfSelectedChannel(channelId: String, channelIsPayPerView:Boolean?): LiveData<Event<List<Program>>> {
        // A fresh LiveData is created for every call and returned before the request finishes, so
        // each caller observes only its own result.
        val liveData = MutableLiveData<Event<List<Program>>>()
        viewModelScope.launch {
            Timber.d("PPV_FLOW call GetEpgEventsUseCase EpgViewModel getProgramsOfSelectedChannel: $channelId")
            // Uses the now-and-next start and end dates from client configuration and passes the
            // pay-per-view flag through. An error posts an empty list, so the caller always gets
            // exactly one result.
            getEpgEventsNoFlowUseCase(
                ProgramFilter(
                    startDate = clientConfiguration.nowAndNextProgramsRequestStartDate,
                    endDate = clientConfiguration.nowAndNextProgramsRequestEndDate,
                    channelId = channelId,
                    channelIsPayPerView = channelIsPayPerView
                ),
                onSuccess = {
                    liveData.postEvent(it)
                },
                onError = {
                    liveData.postEvent(emptyList())
                }
            )
        }
        return liveData
    }

    // This one is used to alter the live data
    fun getProgramsOfSelectedChannelNoReturn(channelId: String) {
        // Unlike the method above, this one writes to the shared selectedChannelProgramList and
        // does not pass the pay-per-view flag. An error replaces any earlier programs with an
        // empty list.
        viewModelScope.launch {
            Timber.d("PPV_FLOW call GetEpgEventsUseCase EpgViewModel getProgramsOfSelectedChannel: $channelId")
            getEpgEventsUseCase(
                ProgramFilter(
                    startDate = clientConfiguration.nowAndNextProgramsRequestStartDate,
                    endDate = clientConfiguration.nowAndNextProgramsRequestEndDate,
                    channelId = channelId
                ),
                onSuccess = {
                    mutableSelectedChannelProgramList.postValue(it)
                },
                onError = {
                    mutableSelectedChannelProgramList.postValue(emptyList())
                }
            )
        }
    }

    /**
     * On success it posts SUCCESS, the filters, and the first filter as the selection (null when
     * the list is empty), then loads channels. On error it still loads channels, so the guide can
     * show them without a filter.
     */
    fun getFilters() {
        viewModelScope.launch {
            findFilterBySectionType(
                MenuSectionTypes.EPG.value,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableFilters.postValue(it)
                    mutableSelectedFilter.postValue(it.firstOrNull())
                    getChannels()
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                    getChannels()
                }
            )
        }
    }

    /**
     * LOADING is posted before the coroutine starts, so the loading state shows even if the
     * request returns quickly.
     */
    fun getChannels() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getChannelUseCase(
                ChannelFilter(),
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableChannels.postValue(it)
                    mutableChannelsDials.postValue(it.map { channel -> channel.dial })
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun findRecordings() {
        viewModelScope.launch {
            // Posts the recordings list wrapped in an Event, together with SUCCESS.
            getRecordingsUseCase.invoke(
                GetRecordingsUseCase.Params(0, RecordingType.NONE),
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableRecordings.postEvent(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun setRecordingProgram(id: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // Treats a response whose success flag is false the same as an error. Only a true flag
            // posts the recorded program's id, for the UI to mark.
            doProgramRecordingEventUseCase(
                id,
                onSuccess = {
                    if (it.success) {
                        mutableState.postValue(ViewState.SUCCESS)
                        mutableSelectedRecordingProgram.postEvent(id)
                    } else {
                        mutableState.postValue(ViewState.ERROR)
                    }
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun cancelRecordedProgram(id: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // Follows the same rules as setRecordingProgram: a false success flag gives ERROR, and
            // only a true flag posts the cancelled id.
            deleteRecordingEventUseCase(
                id,
                onSuccess = {
                    if (it.success) {
                        mutableState.postValue(ViewState.SUCCESS)
                        mutableCancelledRecordedProgram.postEvent(id)
                    } else {
                        mutableState.postValue(ViewState.ERROR)
                    }
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Detaches the given owner from each LiveData this class declares, including the private
     * favouriteChannels, so the view can observe them again without adding duplicate observers.
     */
    fun removeAllObservers(viewLifecycleOwner: LifecycleOwner) {
        timer.removeObservers(viewLifecycleOwner)
        selectedFilter.removeObservers(viewLifecycleOwner)
        filters.removeObservers(viewLifecycleOwner)
        channels.removeObservers(viewLifecycleOwner)
        channelsDials.removeObservers(viewLifecycleOwner)
        favouriteChannels.removeObservers(viewLifecycleOwner)
        focusedItemPosition.removeObservers(viewLifecycleOwner)
        selectedProgram.removeObservers(viewLifecycleOwner)
        emptyFavourites.removeObservers(viewLifecycleOwner)
        selectedChannelProgramList.removeObservers(viewLifecycleOwner)
        selectedRecordingProgram.removeObservers(viewLifecycleOwner)
        cancelledRecordedProgram.removeObservers(viewLifecycleOwner)
        recordings.removeObservers(viewLifecycleOwner)
        channelList.removeObservers(viewLifecycleOwner)
    }
}
