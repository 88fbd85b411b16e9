/*
 * Drives a registration screen. Each public method posts LOADING to the inherited mutableState,
 * launches a coroutine in viewModelScope and calls one use case, whose onSuccess and onError
 * callbacks post SUCCESS or ERROR along with a result to a matching private LiveData. The UI
 * observes the read-only getters, which expose those holders as LiveData. Email send and resend
 * share one result stream, and so do OTP send and resend, so an observer cannot tell which call
 * produced a value. Because every update uses postValue, values reach observers later on the main
 * thread, and several posts made before then deliver only the latest one.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.common.domain.register.RegisterOtpParams
import com.galnevex.common.domain.register.RegisterParams
import com.galnevex.common.domain.settings.Settings
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.core.usecases.ActivateAccountOtpUseCase
import com.galnevex.core.usecases.GetTermsOfUseUseCase
import com.galnevex.core.usecases.ResendConfirmationEmailUseCase
import com.galnevex.core.usecases.ResendOtpConfirmationUseCase
import com.galnevex.core.usecases.SendConfirmationEmailUseCase
import com.galnevex.core.usecases.SendOtpConfirmationUseCase
import kotlinx.coroutines.launch

class RegisterViewModel(
    private val getTermsOfUseUseCase: GetTermsOfUseUseCase,
    private val sendConfirmationEmailUseCase: SendConfirmationEmailUseCase,
    private val resendConfirmationEmailUseCase: ResendConfirmationEmailUseCase,
    private val sendOtpConfirmationUseCase: SendOtpConfirmationUseCase,
    private val resendOtpConfirmationUseCase: ResendOtpConfirmationUseCase,
    private val activateAccountOtpUseCase: ActivateAccountOtpUseCase
) : ViewModalBase() {

    /**
     * mutable live data
     */
    private val mutableTermsOfUse = MutableLiveData<Settings>()

    /**
     * Written by both sendOtpConfirmation and resendOtpConfirmation.
     */
    private val mutableSendConfirmationOtp = MutableLiveData<SimpleResponse>()

    /**
     * True only when the activation reply is exactly "SUCCESS". False on any other reply and on
     * error.
     */
    private val mutableActivateAccountOtp = MutableLiveData<Boolean>()

    /**
     * Filled from the error's message, but only by sendConfirmationEmail and sendOtpConfirmation.
     * The resend and terms calls change only the state on error.
     */
    private val mutableErrorString = MutableLiveData<String>()

    /**
     * Written by both sendConfirmationEmail and resendConfirmationEmail.
     */
    private val mutableSendConfirmationEmail = MutableLiveData<SimpleResponse>()

    /**
     *  Live data
     */
    val termsOfUse: LiveData<Settings>
        get() = mutableTermsOfUse

    val sendConfirmationEmail: LiveData<SimpleResponse>
        get() = mutableSendConfirmationEmail

    val sendConfirmationOtp: LiveData<SimpleResponse>
        get() = mutableSendConfirmationOtp

    val activateAccountOtp: LiveData<Boolean>
        get() = mutableActivateAccountOtp

    val errorString: LiveData<String>
        get() = mutableErrorString

    /**
     * get terms of use
     */
    fun getRegisterTermsOfUse() {
        // LOADING is posted before the coroutine starts, so it is queued ahead of any SUCCESS or
        // ERROR from the callbacks.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getTermsOfUseUseCase.invoke(
                Unit,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableTermsOfUse.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * send email registration confirmation
     * @param [username] the username
     * @param [password] the password
     * @param [firstName] account name
     */
    fun sendConfirmationEmail(
        username: String?,
        password: String?,
        firstName: String? = null
    ) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // Each null argument becomes an empty string, so RegisterParams always gets non-null
            // values. For example, calling with only a username and password sends firstName as
            // "".
            sendConfirmationEmailUseCase.invoke(
                RegisterParams(
                    username = username ?: "",
                    password = password ?: "",
                    firstName = firstName ?: ""
                ),
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableSendConfirmationEmail.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                    mutableErrorString.postValue(it.message)
                })
        }
    }

    /**
     *  resend verifying registration email
     *  @param username if it is null an empty username is sent
     */
    fun resendConfirmationEmail(username: String?) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // A null username is sent as "" instead of skipping the call, unlike
            // resendOtpConfirmation. On failure only ERROR is posted, so errorString keeps its
            // previous value.
            resendConfirmationEmailUseCase.invoke(
                username ?: "",
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableSendConfirmationEmail.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * send otp registration confirmation
     * @param [username] the username
     * @param [password] the password
     */

    fun sendOtpConfirmation(
        username: String?,
        password: String?,
    ) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // Unlike the email path, null username or password values go into RegisterOtpParams
            // unchanged.
            sendOtpConfirmationUseCase.invoke(
                RegisterOtpParams(username = username, password = password),
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableSendConfirmationOtp.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                    mutableErrorString.postValue(it.message)
                })
        }
    }

    /**
     * resend verifying otp
     * @param username the username; if it is null nothing is sent
     */
    fun resendOtpConfirmation(username: String?) {
        // Returns before LOADING is posted, so a null username leaves the state and all streams
        // untouched.
        username ?: return
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            username?.let {

                // On failure only ERROR is posted. sendConfirmationOtp keeps its last value, and
                // errorString is not updated.
                resendOtpConfirmationUseCase.invoke(
                    it,
                    onSuccess = {
                        mutableState.postValue(ViewState.SUCCESS)
                        mutableSendConfirmationOtp.postValue(it)
                    },
                    onError = {
                        mutableState.postValue(ViewState.ERROR)
                    })
            }
        }
    }

    /**
     * Verifying Account via OTP
     * @param otpRequestBody the otp request body
     */
    fun activateAccountOtp(otpRequestBody: OtpRequestBody) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // The reply is compared case-sensitively with "SUCCESS". For example, "success" or
            // "FAILED" leads to ERROR with false, the same pair as a thrown error, so observers
            // handle a rejected code and a failed request alike.
            activateAccountOtpUseCase.invoke(
                otpRequestBody,
                onSuccess = {
                    if (it == "SUCCESS") {
                        // State is posted before the Boolean, so an observer of both sees SUCCESS
                        // first.
                        mutableState.postValue(ViewState.SUCCESS)
                        mutableActivateAccountOtp.postValue(true)
                    } else {
                        // The call itself succeeded here, yet ERROR is posted because the reply
                        // was not "SUCCESS".
                        mutableState.postValue(ViewState.ERROR)
                        mutableActivateAccountOtp.postValue(false)
                    }
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                    mutableActivateAccountOtp.postValue(false)
                })
        }
    }
}
