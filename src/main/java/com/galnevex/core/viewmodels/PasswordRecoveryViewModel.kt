/*
 * Runs password recovery along two paths: one where a code is sent to an email and then checked,
 * and one where a code is sent by email or SMS and confirmed as an OTP. Each network action posts
 * LOADING to the inherited mutableState, launches its use case in viewModelScope, and posts
 * SUCCESS or ERROR from the use case's callbacks. Results are kept in LiveData fields that later
 * steps read back, so the steps must run in order. For example, validateCode sends the stored
 * email, and changePassword sends the code and transaction id that validateCode stored. Nearly
 * every write uses postValue, so new values reach observers and later reads asynchronously.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.isEmailValid
import com.galnevex.common.domain.isPhoneNumberValid
import com.galnevex.common.domain.register.NewPasswordBody
import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.core.event.Event
import com.galnevex.core.usecases.AskPasswordRecoveryUseCase
import com.galnevex.core.usecases.ChangePasswordRecoveryUseCase
import com.galnevex.core.usecases.GetRememberUseCase
import com.galnevex.core.usecases.SetNewPasswordUseCase
import com.galnevex.core.usecases.SetOtpNewPasswordUseCase
import com.galnevex.core.usecases.ValidateCodePasswordRecoveryUseCase
import kotlinx.coroutines.launch

class PasswordRecoveryViewModel(
  private val askPasswordRecoveryUseCase: AskPasswordRecoveryUseCase,
  private val validateCodePasswordRecoveryUseCase: ValidateCodePasswordRecoveryUseCase,
  private val changePasswordRecoveryUseCase: ChangePasswordRecoveryUseCase,
  private val getRememberUseCase: GetRememberUseCase,
  private val setOtpNewPasswordCodeUseCase: SetOtpNewPasswordUseCase,
  private val setNewPasswordUseCase: SetNewPasswordUseCase
) : ViewModalBase() {

    private val mutableEmail = MutableLiveData<String?>()
    private val mutableSms = MutableLiveData<String?>()
    private val mutableEmailSent = MutableLiveData<Boolean>()
    private val mutableSmsSent = MutableLiveData<Boolean>()
    private val mutableVerificationCode = MutableLiveData<String>()
    /**
     * Holds the OTP code only after the server has accepted it in setCodeOtpRemember.
     */
    private val mutableVerificationCodeOtp = MutableLiveData<Int?>()
    private val mutableTransactionId = MutableLiveData<String?>()
    private val mutablePasswordChanged = MutableLiveData<Boolean?>()
    private val mutablePasswordChangeSuccess = MutableLiveData<Boolean>()
    private val mutableShownMessage = MutableLiveData<Event<Boolean>>()

    val email: LiveData<String?> get() = mutableEmail
    val sms: LiveData<String?> get() = mutableSms
    val emailSent: LiveData<Boolean> get() = mutableEmailSent
    val smsSent: LiveData<Boolean> get() = mutableSmsSent
    /**
     * Private because only changePassword reads it, to send the code that validateCode accepted.
     */
    private val verificationCode: LiveData<String> get() = mutableVerificationCode
    val verificationCodeOtp: LiveData<Int?> get() = mutableVerificationCodeOtp
    val transactionId: LiveData<String?> get() = mutableTransactionId
    val passwordChanged: LiveData<Boolean?> get() = mutablePasswordChanged
    val passwordChangedSuccess: LiveData<Boolean> get() = mutablePasswordChangeSuccess
    val shownMessage: LiveData<Event<Boolean>> get() = mutableShownMessage
    /**
     * Set to true while a remember request is in flight and cleared in both callbacks, except when
     * a successful user matches neither the email nor the phone check.
     */
    var sendingCode = false
    var changingPassword = false

    /**
     * Every request stores the email on success, but emailSent is set to true only when again is
     * true.
     */
    fun askPasswordRecovery(email: String, again: Boolean = false) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            askPasswordRecoveryUseCase(
                email,
                {
                    if (it.success) {
                        if (again) mutableEmailSent.postValue(true)
                        mutableEmail.postValue(email)
                        mutableState.postValue(ViewState.SUCCESS)
                    } else {
                        mutableState.postValue(ViewState.ERROR)
                    }
                },
                { mutableState.postValue(ViewState.ERROR) }
            )
        }
    }

    fun validateCode(code: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // If no email has been stored yet, an empty string is sent in its place.
            validateCodePasswordRecoveryUseCase(
                ValidateCodePasswordRecoveryUseCase.Params(
                    code,
                    email.value ?: ""
                ),
                {
                    // The code and the returned transaction id are kept here because
                    // changePassword needs both later.
                    mutableVerificationCode.postValue(code)
                    mutableTransactionId.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                { mutableState.postValue(ViewState.ERROR) })
        }
    }

    /**
     * Reads .value for the code and transaction id, so it sees only posts that the main thread has
     * already applied; a missing value is sent as an empty string.
     */
    fun changePassword(newPassword: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            changePasswordRecoveryUseCase(
                ChangePasswordRecoveryUseCase.Params(
                    verificationCode.value ?: "",
                    transactionId.value ?: "",
                    newPassword
                ),
                {
                    // passwordChanged carries the server's success flag, while
                    // passwordChangedSuccess is set to true whenever the call itself succeeds,
                    // even if that flag is false.
                    mutablePasswordChanged.postValue(it.success)
                    mutableState.postValue(ViewState.SUCCESS)
                    mutablePasswordChangeSuccess.postValue(true)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                    mutablePasswordChangeSuccess.postValue(false)
                })
        }
    }

    fun resetTransactionId() = mutableTransactionId.postValue(null)
    /**
     * Uses setValue, unlike the other writes, so the value clears at once and the method must be
     * called on the main thread.
     */
    fun resetMail() {
        mutableEmail.value = null
    }

    /**
     * Does not clear verificationCodeOtp, passwordChangedSuccess or shownMessage, so observers of
     * those keep their last values.
     */
    fun resetValues() {
        mutableEmail.postValue(null)
        mutableSms.postValue(null)
        mutableEmailSent.postValue(null)
        mutableSmsSent.postValue(null)
        mutablePasswordChanged.postValue(null)
        mutableVerificationCode.postValue(null)
        mutableTransactionId.postValue(null)
    }

    fun remember(user: String, verificationType: String) {
        mutableState.postValue(ViewState.LOADING)
        sendingCode = true
        viewModelScope.launch {
            getRememberUseCase(
                GetRememberUseCase.Params(
                    user.trim(),
                    verificationType.trim()
                ),
                {
                    // The email check runs first, so a string that passes both checks is treated
                    // as an email; one that passes neither posts only SUCCESS.
                    when {
                        user.isEmailValid() -> {
                            sendingCode = false
                            mutableEmail.postValue(user)
                            mutableEmailSent.postValue(true)
                        }
                        user.isPhoneNumberValid() -> {
                            sendingCode = false
                            mutableSms.postValue(user)
                            mutableSmsSent.postValue(true)
                        }
                    }
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                    sendingCode = false
                })
        }
    }

    fun setCodeOtpRemember(code: Int) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            setOtpNewPasswordCodeUseCase(
                OtpRequestBody(code),
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    // Posted after SUCCESS, so an observer of the state may run before this value
                    // arrives.
                    mutableVerificationCodeOtp.postValue(code)
                },
                {
                    mutableState.postValue(ViewState.ERROR)

                }
            )
        }
    }

    fun changePasswordOtp(pass: String) {
        // Raised before the call and lowered in both callbacks, so it stays true exactly while the
        // request is in flight.
        changingPassword = true
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            setNewPasswordUseCase(
                NewPasswordBody(pass),
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutablePasswordChangeSuccess.postValue(true)
                    changingPassword = false
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                    mutablePasswordChangeSuccess.postValue(false)
                    changingPassword = false
                }
            )
        }
    }

    fun setShownMessage() {
        mutableShownMessage.postValue(Event(true))
    }

    companion object {
      const val EMAIL = "email"
      const val SMS = "SMS"
    }
}
