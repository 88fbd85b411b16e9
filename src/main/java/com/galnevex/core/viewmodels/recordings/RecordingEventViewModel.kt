/*
 * Runs single-recording actions, protecting a recording or deleting it, through injected use cases
 * launched in viewModelScope. Each result is reported through its own LiveData: assetRecording for
 * protection changes and deletedRecording for deletions.
 */
package com.galnevex.core.viewmodels.recordings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.core.usecases.DeleteRecordingEvent
import com.galnevex.core.usecases.DeleteRecordingSerie
import com.galnevex.core.usecases.DoLockRecordingEvent
import com.galnevex.core.viewmodels.LifecycleViewModel

import kotlinx.coroutines.launch

import org.koin.core.component.inject

class RecordingEventViewModel : LifecycleViewModel() {
    private val mutableAssetRecording = MutableLiveData<AssetRecording>()
    val assetRecording: LiveData<AssetRecording> = mutableAssetRecording
    private val deleteRecordingEvent: DeleteRecordingEvent by inject()
    private val deleteRecordingSerie: DeleteRecordingSerie by inject()
    private val doLockRecordingEvent: DoLockRecordingEvent by inject()

    /**
     * Sends the inverse of the current protected flag: an item with protected=false asks for true,
     * and on success a copy with protected=true is posted. An error callback or a thrown exception
     * leaves assetRecording unchanged.
     */
    fun protect(item: AssetRecording) {
        viewModelScope.launch {
            try {
                doLockRecordingEvent.invoke(
                    params= DoLockRecordingEvent.Params(item.id ?: "", !item.protected),
                    onSuccess = {
                        mutableAssetRecording.postValue(item.copy(protected = !item.protected))
                    },
                    onError ={}
                )
            } catch (ex: Exception) {
                // failures are ignored
            }
        }
    }


    private val mutableDeletedRecording = MutableLiveData<AssetRecording>()
    val deletedRecording: LiveData<AssetRecording> = mutableDeletedRecording

    /**
     * Items that are not AssetRecording are ignored. When serieIDAsset is empty, only this event
     * is deleted, by contentId; otherwise the whole series is deleted, by serieID.
     */
    fun deleteRecordingEvent(item: IAsset) {
        if (item is AssetRecording) {
            viewModelScope.launch {
                if (item.serieIDAsset.isNullOrEmpty()) {
                    deleteRecordingEvent.invoke(item.contentId ?: "",
                        { mutableDeletedRecording.postValue(item) }, {
                            mutableDeletedRecording.postValue(item)
                        })
                } else {
                    deleteRecordingSerie.invoke(item.serieID ?: "",
                        { mutableDeletedRecording.postValue(item) }, {
                            mutableDeletedRecording.postValue(item)
                        })
                }
            }
        }
    }
}
