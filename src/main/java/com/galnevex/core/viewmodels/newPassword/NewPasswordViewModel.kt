/*
 * Keeps the three fields of a change-password form as LiveData, derives from them whether the
 * submit button is enabled, and sends the old and new password to the change-password use case.
 * The setters post new values, and the posted values feed enableButton. changePassword reads
 * whatever values the fields hold when its coroutine runs. The outcome comes back as a success or
 * failure event.
 */
package com.galnevex.core.viewmodels.newPassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetChangePasswordUseCase

import kotlinx.coroutines.launch

class NewPasswordViewModel(
    private val changePasswordUseCase: GetChangePasswordUseCase
): ViewModel() {

    private val _oldPassword = MutableLiveData("")
    val oldPassword: LiveData<String> = _oldPassword

    private val _newPassword = MutableLiveData("")
    val newPassword: LiveData<String> = _newPassword

    private val _newPasswordRepeat = MutableLiveData("")
    val newPasswordRepeat: LiveData<String> = _newPasswordRepeat

    private val _successEvent = MutableLiveData<Event<Unit>>()
    val successEvent: LiveData<Event<Unit>> = _successEvent

    private val _failureEvent = MutableLiveData<Event<Throwable>>()
    val failureEvent: LiveData<Event<Throwable>> = _failureEvent

    // Enabled only when all fields are filled in and both new passwords match
    val enableButton: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // One observer is shared by all three sources. It ignores the string it receives and
        // rereads every field, so the result always reflects the full current form. For example,
        // "a","b","b" gives true, while "a","b","c" or "","b","b" gives false.
        val observer = Observer<String> {
            value = !_oldPassword.value.isNullOrEmpty() &&
                !_newPassword.value.isNullOrEmpty() &&
                !_newPasswordRepeat.value.isNullOrEmpty() &&
                _newPassword.value == _newPasswordRepeat.value
        }

        addSource(oldPassword, observer)
        addSource(newPassword, observer)
        addSource(newPasswordRepeat, observer)
    }

    /**
     * postValue delivers the value on the main thread later, so reading the field right after
     * calling a setter may still return the previous text.
     */
    fun setOldPassword(string: String) = _oldPassword.postValue(string)
    fun setNewPassword(string: String) = _newPassword.postValue(string)
    fun setNewPasswordRepeat(string: String) = _newPasswordRepeat.postValue(string)

    fun changePassword(){
        viewModelScope.launch {
            // Both passwords are taken from the fields at the moment the coroutine runs, not from
            // the arguments of earlier setter calls.
            changePasswordUseCase.invoke(
                GetChangePasswordUseCase.Params(
                    _oldPassword.value.orEmpty(),
                    _newPassword.value.toString()
                ),
                {
                    // The success callback posts Unit and the failure callback posts the
                    // Throwable, each through postEvent, to the matching event LiveData.
                    _successEvent postEvent Unit
                },
                {
                    _failureEvent postEvent it
                }
            )
        }
    }

}
