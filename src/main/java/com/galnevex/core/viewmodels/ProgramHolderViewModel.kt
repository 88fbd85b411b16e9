/*
 * Loads one channel's schedule for the current day and publishes it in two ways. getProgram does
 * the first load: it sets the shared view state and posts the list to programs, wrapped in an
 * Event. It also stores channelId, which the reload path depends on. doReloadProgram then
 * schedules a single fetch one minute later on a Handler, and that result goes to reloadPrograms
 * without touching the view state. stopReloadProgram cancels both the pending fetch and any reload
 * coroutine still running.
 */
package com.galnevex.core.viewmodels

import android.os.Handler
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.TimeUtils
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ProgramHolderViewModel(
    private val getChannelScheduleUseCase: GetChannelScheduleUseCase,
) : ViewModalBase() {

    /**
     * This field holds the current reload coroutine. It starts uninitialised, so every cancel
     * first checks isInitialized.
     */
    private lateinit var job: Job
    private val mutablePrograms: MutableLiveData<Event<List<Program>>> = MutableLiveData()
    val programs: MutableLiveData<Event<List<Program>>>
        get() = mutablePrograms

    private val mutableReloadPrograms: MutableLiveData<Event<List<Program>>> = MutableLiveData()
    val reloadPrograms: LiveData<Event<List<Program>>>
        get() = mutableReloadPrograms

    private val getProgramsHandler = Handler()
    private val getProgramsRunnable = Runnable {
        doGetProgramsForReloadViewHolder()
    }

    /**
     * The value is empty until getProgram runs, and doReloadProgram refuses to schedule anything
     * while it stays empty.
     */
    private var channelId = ""

    fun getProgram(channelId: String) {
        this.channelId = channelId
        // LOADING is posted before the launch, so observers see it before the use case returns.
        mutableState.postValue(ViewState.LOADING)

        viewModelScope.launch {
            Log.d(
                "STEP_ISSUE",
                "GetChannelScheduleUseCase called by --> ProgramHolderViewModel: getProgram"
            )
            // On success the code posts SUCCESS and then the list. On error it posts only ERROR,
            // so observers of programs keep the last list they had.
            getChannelScheduleUseCase(
                ProgramFilter(TimeUtils.startOfDay, TimeUtils.endOfDay, channelId),
                onSuccess =
                { result ->
                    mutableState.postValue(ViewState.SUCCESS)
                    mutablePrograms.postEvent(result)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun doReloadProgram() {
        if (channelId.isNotEmpty()) {
            // Any pending runnable is removed first, so only one reload is ever queued and a
            // repeated call restarts the one-minute delay.
            getProgramsHandler.removeCallbacks(getProgramsRunnable)
            getProgramsHandler.postDelayed(
                getProgramsRunnable,
                TimeUnit.MINUTES.toMillis(1)
            )
        } else {
            Timber.d("ReloadLiveObserver doReloadProgram channelId is empty")
        }
    }

    fun stopReloadProgram() {
        getProgramsHandler.removeCallbacks(getProgramsRunnable)
        // Both the delayed runnable and a reload that has already started are stopped.
        if (::job.isInitialized) job.cancel()
    }

    private fun doGetProgramsForReloadViewHolder() {
        // The earlier job is cancelled before the field is replaced, so an older reload is not
        // left running untracked.
        if (::job.isInitialized) job.cancel()
        // This runs in its own IO scope rather than viewModelScope, so it is only ended by the
        // cancels here or in stopReloadProgram.
        job = CoroutineScope(Dispatchers.IO).launch {
            getChannelScheduleUseCase(
                ProgramFilter(
                    TimeUtils.startOfDay,
                    TimeUtils.endOfDay,
                    channelId
                ),
                onSuccess =
                {
                    mutableReloadPrograms.postEvent(it)
                    job.cancel()
                    Timber.d("ReloadLiveObserver doGetProgramsForReloadViewHolder success for channelId = $channelId")
                },
                onError = {
                    job.cancel()
                    Timber.d("ReloadLiveObserver doGetProgramsForReloadViewHolder error for channelId = $channelId errorMessage = ${it.message}")
                }
            )
        }
    }
}
