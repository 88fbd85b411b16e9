/*
 * ViewModel for changing the account's phone number or email. The screen feeds two entries (value
 * and repeat) through the setters, and the enableButton checks decide whether submitting is
 * allowed. changePhone and changeEmail pass the value to a use case, publish LOADING and then
 * SUCCESS or ERROR on the inherited mutableState, and set a per-operation success flag.
 * changePhoneConfirm sends an OTP code and, on success, also reports two payment events.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.isEmailValid
import com.galnevex.common.domain.isPhoneNumberValid
import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.core.usecases.GetPaymentEventUseCase
import com.galnevex.core.usecases.UpdateEmailUseCase
import com.galnevex.core.usecases.UpdatePhoneNumberConfirmationUseCase
import com.galnevex.core.usecases.UpdatePhoneNumberUseCase
import kotlinx.coroutines.launch

class ChangeUsernameViewModel(
    private val updatePhoneNumberConfirmationUseCase: UpdatePhoneNumberConfirmationUseCase,
    private val updatePhoneNumberUseCase: UpdatePhoneNumberUseCase,
    private val getPaymentEventUseCase: GetPaymentEventUseCase,
    private val updateEmailUseCase: UpdateEmailUseCase
) : ViewModalBase() {
    /**
     * Holds the entered phone or email, and is overwritten with the submitted value once a change
     * succeeds.
     */
    private val mutableUsername: MutableLiveData<String> = MutableLiveData()
    val username: LiveData<String> = mutableUsername

    private val mutableUsernameRepeat: MutableLiveData<String> = MutableLiveData()
    val usernameRepeat: LiveData<String> = mutableUsernameRepeat

    private val mutableChangePhoneSuccess = MutableLiveData<Boolean>()
    val changePhoneSuccess: LiveData<Boolean> = mutableChangePhoneSuccess

    private val mutableChangePhoneConfirmationSuccess = MutableLiveData<Boolean>()
    val changePhoneConfirmationSuccess: LiveData<Boolean> = mutableChangePhoneConfirmationSuccess

    private val mutableChangeEmailSuccess = MutableLiveData<Boolean>()
    val changeEmailSuccess: LiveData<Boolean> = mutableChangeEmailSuccess

    /**
     * Assigns with value rather than postValue, so the call must come from the main thread and the
     * new text is visible at once to the enableButton checks.
     */
    fun setUsername(username: String) {
        mutableUsername.value = username
    }

    fun setUsernameRepeat(username: String) {
        mutableUsernameRepeat.value = username
    }

    /**
     * The same username parameter is used both for the request and to update mutableUsername on
     * success.
     */
    fun changePhone(username: String) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            // The first lambda is the success callback and the trailing lambda is the failure
            // callback; each posts a final view state and a true or false flag.
            updatePhoneNumberUseCase.invoke(username, {
                mutableState.postValue(ViewState.SUCCESS)
                mutableUsername.postValue(username)
                mutableChangePhoneSuccess.postValue(true)
            }) {
                mutableState.postValue(ViewState.ERROR)
                mutableChangePhoneSuccess.postValue(false)
            }
        }
    }

    fun changeEmail(username: String) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            updateEmailUseCase.invoke(username, {
                mutableState.postValue(ViewState.SUCCESS)
                mutableUsername.postValue(username)
                mutableChangeEmailSuccess.postValue(true)
            }) {
                mutableState.postValue(ViewState.ERROR)
                mutableChangeEmailSuccess.postValue(false)
            }
        }
    }

    fun changePhoneConfirm(otpCode: Int) {
        // Unlike changePhone and changeEmail, LOADING is posted before the coroutine starts.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            updatePhoneNumberConfirmationUseCase.invoke(OtpRequestBody(otpCode), {
                mutableState.postValue(ViewState.SUCCESS)
                mutableChangePhoneConfirmationSuccess.postValue(true)

                // Both event types are reported after every successful confirmation, each in its
                // own coroutine, so their outcome never changes the confirmation state already
                // posted.
                getPaymentEvent(REG_PHONE)
                getPaymentEvent(CHG_PHONE)
            }) {
                mutableState.postValue(ViewState.ERROR)
                mutableChangePhoneConfirmationSuccess.postValue(false)
            }
        }
    }

    fun enableButtonEmail(): Boolean =
        !username.value.isNullOrEmpty() && !usernameRepeat.value.isNullOrEmpty() && username.value == usernameRepeat.value && username.value?.isEmailValid() == true

    fun enableButtonPhone(): Boolean =
        !username.value.isNullOrEmpty() && !usernameRepeat.value.isNullOrEmpty() && username.value == usernameRepeat.value && username.value?.isPhoneNumberValid() == true

    /**
     * Fire-and-forget: it launches the request and returns immediately.
     */
    private fun getPaymentEvent(type: String) {
        viewModelScope.launch {
            // Response and failure are both ignored
            getPaymentEventUseCase.invoke(type, { _: SimpleResponse -> }, {
            })
        }
    }

    companion object {
        /**
         * Event type strings passed to the payment event use case.
         */
        private const val CHG_PHONE = "CHG_PHONE"
        private const val REG_PHONE = "REG_PHONE"
    }
}
