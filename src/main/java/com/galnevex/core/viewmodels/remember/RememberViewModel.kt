/*
 * Holds the username typed on a remember screen and derives whether the button is enabled from an
 * email check on it. remember() sends the trimmed username with an "email" verification type to
 * the use case and reports the result as a success or failure event.
 */
package com.galnevex.core.viewmodels.remember

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galnevex.common.domain.isEmailValid
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetRememberUseCase

import kotlinx.coroutines.launch

class RememberViewModel(private val getRememberUseCase: GetRememberUseCase) : ViewModel() {

    private val _username = MutableLiveData("")
    val username: LiveData<String> = _username

    private val _successEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val successEvent: LiveData<Event<Unit>> = _successEvent
    private val _failureEvent: MutableLiveData<Event<Throwable>> = MutableLiveData()
    val failureEvent: LiveData<Event<Throwable>> = _failureEvent

    /**
     * This is recomputed on every username emission while it is observed, so the button follows
     * the last posted value.
     */
    val enableButton: LiveData<Boolean> = Transformations.map(username){
        isEmailValid(it)
    }

    fun setUsername(string: String) {
        // postValue hands the value to the main thread, so username and enableButton change
        // afterwards rather than at once.
        _username.postValue(string)
    }

    fun remember() {
        viewModelScope.launch {
            // The result comes back through callbacks, not a return value, and each outcome is
            // posted to its own event LiveData.
            getRememberUseCase.invoke(GetRememberUseCase.Params(
                userName = _username.value.toString().trim(), verificationType = "email"
            ), onSuccess = {
                _successEvent.postEvent(Unit)
            }, onError = {
                _failureEvent.postEvent(it)
            })
        }
    }
}
