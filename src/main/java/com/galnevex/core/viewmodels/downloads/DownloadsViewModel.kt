/*
 * Exposes download lists, a removed event's external id and one downloaded asset to the UI as
 * read-only LiveData, each backed by a private MutableLiveData. Every public action posts LOADING
 * to the inherited mutableState and launches a coroutine in viewModelScope. That coroutine calls
 * one use case with an input plus onSuccess and onError callbacks. Success posts the result and
 * then SUCCESS, while failure posts only ERROR, so the data LiveData keeps its last value.
 * Removing an event chains into reloading both events and tasks.
 */
package com.galnevex.core.viewmodels.downloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.core.usecases.downloads.GetDownloadEventUseCase
import com.galnevex.core.usecases.downloads.GetDownloadEventsUseCase
import com.galnevex.core.usecases.downloads.GetDownloadTasksUseCase
import com.galnevex.core.usecases.downloads.GetDownloadsBySeriesIdUseCase
import com.galnevex.core.usecases.downloads.InsertDownloadEventUseCase
import com.galnevex.core.usecases.downloads.RemoveDownloadEventUseCase
import com.galnevex.core.usecases.downloads.RemoveDownloadTaskUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch

class DownloadsViewModel (
    private val getDownloadEventsUseCase: GetDownloadEventsUseCase,
    private val getDownloadsBySeriesIdUseCase: GetDownloadsBySeriesIdUseCase,
    private val getDownloadTasksUseCase: GetDownloadTasksUseCase,
    private val removeDownloadTaskUseCase: RemoveDownloadTaskUseCase,
    private val getDownloadEventUseCase: GetDownloadEventUseCase,
    private val removeDownloadEventUseCase: RemoveDownloadEventUseCase,
    private val insertDownloadEventUseCase: InsertDownloadEventUseCase
) : ViewModalBase() {

    /**
     * Shared by getDownloadEvents and getDownloadsBySeriesId, so a series-filtered list replaces
     * the full list and vice versa; whichever success callback posts last is what observers see.
     */
    private val mutableDownloadEvents = MutableLiveData<List<DownloadEvent>>()
    val downloadEvents: LiveData<List<DownloadEvent>> = mutableDownloadEvents

    private val mutableDownloadTasks = MutableLiveData<List<DownloadTask>>()
    val downloadTasks: LiveData<List<DownloadTask>> = mutableDownloadTasks

    /**
     * Starts as null, so observers get null until an event removal succeeds; it then carries the
     * removed event's eventExternalId, not its id.
     */
    private val mutableDownloadEventId = MutableLiveData<String>(null)
    val downloadEventId: LiveData<String> = mutableDownloadEventId

    private val mutableDownloadAsset = MutableLiveData<AssetVod>()
    val downloadAsset: LiveData<AssetVod> = mutableDownloadAsset

    // The property getter already occupies the JVM name getDownloadEvents()
    @JvmName("getDownloadEvents_2")
    fun getDownloadEvents() {
        // postValue hands the value to the main thread; if LOADING and SUCCESS are both posted
        // before that thread runs, LiveData delivers only the later one, so observers may never
        // see LOADING.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // Unit is passed because this use case takes no input.
            getDownloadEventsUseCase(Unit,
                onSuccess = {
                    mutableDownloadEvents.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun getDownloadsBySeriesId(seriesId: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getDownloadsBySeriesIdUseCase(seriesId,
                onSuccess = {
                    mutableDownloadEvents.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    // The property getter already occupies the JVM name getDownloadTasks()
    @JvmName("getDownloadTasks_2")
    fun getDownloadTasks() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getDownloadTasksUseCase(Unit,
                onSuccess = {
                    mutableDownloadTasks.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Deletes by event.id, then on success publishes eventExternalId and launches reloads of
     * events and tasks. SUCCESS is posted right after those reloads are launched, not when they
     * finish; each reload then posts its own LOADING and later SUCCESS or ERROR.
     */
    fun removeDownloadEvent(event: DownloadEvent) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            removeDownloadEventUseCase(event.id,
                onSuccess = {
                    mutableDownloadEventId.postValue(event.eventExternalId)
                    getDownloadEvents()
                    getDownloadTasks()
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * The whole task is passed to the use case; on success only the state changes, and
     * downloadTasks keeps its old list until getDownloadTasks runs again.
     */
    fun removeDownloadTask(task: DownloadTask) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            removeDownloadTaskUseCase(task,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Looks up by id through getDownloadEventUseCase, whose result is an AssetVod published to
     * downloadAsset.
     */
    fun getDownloadAsset(id: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getDownloadEventUseCase(id,
                onSuccess = {
                    mutableDownloadAsset.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

}
