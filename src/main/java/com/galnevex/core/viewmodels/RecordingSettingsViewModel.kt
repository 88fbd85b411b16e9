/*
 * Deletes all recordings and tells the view to refresh through a Unit event that is posted only on
 * success. A failure, whether reported through onError or thrown, produces no event and no state
 * change.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.core.event.Event
import com.galnevex.core.usecases.DeleteAllRecordingUseCase
import kotlinx.coroutines.launch

class RecordingSettingsViewModel(
    private val deleteAllRecordingUseCase: DeleteAllRecordingUseCase
) : ViewModalBase() {

    private val _refreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent: LiveData<Event<Unit>> = _refreshEvent

    fun deleteAll() {
        viewModelScope.launch {
            try {
                // The try block also catches exceptions thrown by the call itself, not only the
                // failures passed to onError.
                deleteAllRecordingUseCase(
                    Unit,
                    onSuccess = {
                        _refreshEvent.postValue(Event(Unit))
                    },
                    onError = {
                        // Errors are ignored
                    }
                )
            } catch (e: Exception) {
                // Errors are ignored
            }
        }
    }
}
