/*
 * Exposes download info, a single download task and the task list as read-only LiveData, each
 * backed by a private mutable one and filled by one use case launched in viewModelScope. Every
 * request first posts LOADING to the inherited mutableState, then SUCCESS together with the data,
 * or ERROR. getDownloadTask falls back to getDownloadURL when the lookup fails, so that path ends
 * in downloadInfo instead. postValue is used throughout so callbacks may run on any thread.
 */
package com.galnevex.core.viewmodels.downloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.download.DownloadInfo
import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.core.usecases.downloads.GetDownloadTaskByAssetIdAndQualityUseCase
import com.galnevex.core.usecases.downloads.GetDownloadTasksUseCase
import com.galnevex.core.usecases.downloads.GetVideoDownloadInfoUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch

/**
 * Class responsible to get a download id's necessary for the download, having only as input the asset id
 *
 */

open class DownloadableViewModel(private val getVideoDownloadInfoUseCase: GetVideoDownloadInfoUseCase,
                            private val getDownloadTaskByAssetIdAndQualityUseCase: GetDownloadTaskByAssetIdAndQualityUseCase,
                            private val getDownloadTasksUseCase: GetDownloadTasksUseCase
                            ) : ViewModalBase() {

    /**
     * Only the downloadInfo getter's LiveData view is public, so observers cannot write it.
     */
    private val mutableDownloadInfo = MutableLiveData<DownloadInfo>()
    val downloadInfo: LiveData<DownloadInfo>
        get() = mutableDownloadInfo

    private val mutableDownloadTask = MutableLiveData<DownloadTask>()
    val downloadTask: LiveData<DownloadTask>
        get() = mutableDownloadTask

    private val mutableDownloadTasks = MutableLiveData<List<DownloadTask>>()
    val downloadTasks: LiveData<List<DownloadTask>>
        get() = mutableDownloadTasks

    fun getDownloadURL(assetId: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // The use case takes the asset id plus a success and a failure callback.
            getVideoDownloadInfoUseCase.invoke(assetId, {
                mutableDownloadInfo.postValue(it)
                mutableState.postValue(ViewState.SUCCESS)
            }, {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    fun getDownloadTask(assetId: String, quality: Int = 0) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // The asset id and quality travel as one Pair input, with quality 0 by default.
            getDownloadTaskByAssetIdAndQualityUseCase.invoke(Pair(assetId, quality), {
                mutableDownloadTask.postValue(it)
                mutableState.postValue(ViewState.SUCCESS)
            }, {
                // No ERROR is posted here. getDownloadURL posts LOADING again and ends in SUCCESS
                // with downloadInfo or in ERROR, so downloadTask stays unchanged on this path.
                getDownloadURL(assetId)
            })
        }
    }

    fun getDownloadTasks() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // Unit is passed because listing all tasks takes no input.
            getDownloadTasksUseCase.invoke(Unit, {
                mutableDownloadTasks.postValue(it)
                mutableState.postValue(ViewState.SUCCESS)
            }, {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }
}
