/*
 * Forwards writes of download tasks and download events to use cases, each launched in its own
 * coroutine on viewModelScope. Only two calls report back: inserting a task publishes the stored
 * task through downloadTask, and updating an event publishes SUCCESS or ERROR through a state held
 * in the companion object. Adding an event to a task chains two inserts, the event first and then
 * the task linked to it.
 */
package com.galnevex.core.viewmodels.downloads

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.core.usecases.downloads.InsertDownloadEventUseCase
import com.galnevex.core.usecases.downloads.InsertDownloadTaskUseCase
import com.galnevex.core.usecases.downloads.RemoveDownloadEventByAssetIdUseCase
import com.galnevex.core.usecases.downloads.RemoveDownloadEventUseCase
import com.galnevex.core.usecases.downloads.RemoveDownloadTaskUseCase
import com.galnevex.core.usecases.downloads.UpdateDownloadEventUseCase
import com.galnevex.core.usecases.downloads.UpdateDownloadTaskUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch

class DownloadManagerViewModel(
    private val insertDownloadTaskUseCase: InsertDownloadTaskUseCase,
    private val updateDownloadTaskUseCase: UpdateDownloadTaskUseCase,
    private val removeDownloadTaskUseCase: RemoveDownloadTaskUseCase,
    private val removeDownloadEventUseCase: RemoveDownloadEventUseCase,
    private val removeDownloadEventByAssetIdUseCase: RemoveDownloadEventByAssetIdUseCase,
    private val insertDownloadEventUseCase: InsertDownloadEventUseCase,
    private val updateDownloadEventUseCase: UpdateDownloadEventUseCase
) :
    ViewModalBase() {

    companion object {
        /**
         * Held in the companion object, so one LiveData is shared by every instance and outlives
         * any single view model.
         */
        private val mutableUpdateEventState = MutableLiveData<ViewState>()
        fun getUpdateEventState(): LiveData<ViewState> {
            return mutableUpdateEventState
        }
    }

    private val mutableDownloadTask = MutableLiveData<DownloadTask>()

    val downloadTask: LiveData<DownloadTask>
        get() = mutableDownloadTask


    @SuppressLint("NullSafeMutableLiveData")
    fun insertDownloadTask(task: DownloadTask) {

        // postValue hands the task to downloadTask observers on the main thread, whatever thread
        // onSuccess runs on.
        viewModelScope.launch {
            insertDownloadTaskUseCase(
                task,
                onSuccess = {
                    mutableDownloadTask.postValue(it)
                }
            )
        }
    }

    /**
     * Update and the removals below report no result to callers.
     */
    fun updateDownloadTask(task: DownloadTask) {

        viewModelScope.launch {
            updateDownloadTaskUseCase(task)
        }
    }


    fun removeDownloadTask(task: DownloadTask) {

        viewModelScope.launch {
            removeDownloadTaskUseCase(task)
        }
    }

    fun removeDownloadEvent(eventId: Int){
        viewModelScope.launch {
            removeDownloadEventUseCase(eventId)
        }
    }

    fun removeDownloadEventByAssetID(assetId: String){
        viewModelScope.launch {
            removeDownloadEventByAssetIdUseCase(assetId)
        }
    }

    fun addDownloadEventToTask(downloadEvent: DownloadEvent, downloadTask: DownloadTask) {

        viewModelScope.launch {
            // The task insert starts only inside onSuccess, so no task is stored if the event
            // insert fails. For example, an event saved with id 7 yields a task copy with
            // eventDownloadId = 7.
            insertDownloadEventUseCase(downloadEvent,
                onSuccess = {
                    insertDownloadTaskWithoutPost(downloadTask.copy(eventDownloadId = it.id))
                }
            )
        }
    }

    /**
     * Uses the same insert use case with no onSuccess, so downloadTask observers are not told
     * about the linked task.
     */
    private fun insertDownloadTaskWithoutPost(task: DownloadTask) {

        viewModelScope.launch {
            insertDownloadTaskUseCase(task)
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun updateDownloadEvent(downloadEvent: DownloadEvent){
        viewModelScope.launch {
            // Every instance posts to the same shared state, so an observer cannot tell which
            // update produced a result.
            updateDownloadEventUseCase(downloadEvent,
                onSuccess = {
                    mutableUpdateEventState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableUpdateEventState.postValue(ViewState.ERROR)
                    it.printStackTrace()
                }
            )
        }
    }


}
