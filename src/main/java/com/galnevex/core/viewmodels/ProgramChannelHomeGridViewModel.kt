/*
 * Fetches live-channel data for a home grid: either one event by program and channel id, or a
 * day's schedule for a channel. Both paths post LOADING to the inherited state and call a use case
 * in viewModelScope. On success they post SUCCESS and pass the result through postEvent into
 * program or currentProgram, and on failure they post ERROR. The two paths share one state, so
 * overlapping calls leave it showing whichever result was posted last.
 */
package com.galnevex.core.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.TimeUtils
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetChannelEventUseCase
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import kotlinx.coroutines.launch

class ProgramChannelHomeGridViewModel(private val getChannelEventUseCase: GetChannelEventUseCase,
                                      private val getChannelScheduleUseCase: GetChannelScheduleUseCase) : ViewModalBase() {


    private val mutableCurrentPrograms = MutableLiveData<Event<List<Program>>>()
    val currentProgram: MutableLiveData<Event<List<Program>>>
        get() = mutableCurrentPrograms


    private val mutableProgram = MutableLiveData<Event<AssetLive>>()
    val program: MutableLiveData<Event<AssetLive>>
        get() = mutableProgram


    fun getProgram(programId: String, channelId: String) {

        mutableState.postValue(ViewState.LOADING)

        // Both ids must be non-empty. With programId "" and channelId "7", LOADING is followed at
        // once by ERROR and no use case runs.
        if(programId.isNotEmpty().and(channelId.isNotEmpty())){

            viewModelScope.launch {

                val params = GetChannelEventUseCase.Params(programId, channelId)

                getChannelEventUseCase(params,
                    onSuccess = {

                        mutableState.postValue(ViewState.SUCCESS)
                        mutableProgram.postEvent(it)

                    }, onError = {

                        mutableState.postValue(ViewState.ERROR)

                    })
            }
        }else {mutableState.postValue(ViewState.ERROR)}
    }


    fun getCurrentProgram(channelId: String) {

        mutableState.postValue(ViewState.LOADING)

        viewModelScope.launch {

            Log.d("STEP_ISSUE", "GetChannelScheduleUseCase called by --> ProgramChannelHomeGridViewModel: getCurrentProgram")

            // The window is read from TimeUtils.startOfDay and endOfDay each time the coroutine
            // runs, so the filter covers whatever range those values give at that moment.
            val params: ProgramFilter =
                ProgramFilter(
                    startDate = TimeUtils.startOfDay,
                    endDate = TimeUtils.endOfDay,
                    channelId = channelId
                )

            getChannelScheduleUseCase(params,
                onSuccess = {

                    mutableState.postValue(ViewState.SUCCESS)
                    mutableCurrentPrograms.postEvent(it)

                }, onError = {

                    mutableState.postValue(ViewState.ERROR)

                })
        }
    }

}
