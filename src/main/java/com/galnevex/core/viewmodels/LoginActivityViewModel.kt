/*
 * Runs the login screen's work. doLogin sends the credentials through the login use case, then
 * posts a view state and the returned Login. On a successful login, it may also start a series of
 * follow-up calls, each in its own coroutine. The other public methods fetch the device status,
 * the household type and the settings into their own LiveData, while the predicate methods sort a
 * Login response by its status and msg strings. All of them post to the same mutableState, so the
 * most recent post decides what observers see.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.error.ErrorEvent
import com.galnevex.common.domain.login.Login
import com.galnevex.common.domain.settings.SettingsList
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.AddDefaultSubscriptionsUseCase
import com.galnevex.core.usecases.GetHouseHoldTypeUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.usecases.GetPaymentEventUseCase
import com.galnevex.core.usecases.GetSettingsListIdUseCase
import com.galnevex.core.usecases.PaymentMethodRegistrationUseCase
import com.galnevex.core.usecases.PostDevicesBranUseCase
import com.galnevex.core.usecases.UpdateIsFirstLoginUseCase
import com.galnevex.network.cloud.DoLoginUseCase
import com.galnevex.network.cloud.domain.LoginFilter
import kotlinx.coroutines.launch

class LoginActivityViewModel(private val doLoginUseCase: DoLoginUseCase,
                             private val postDevicesBranUseCase: PostDevicesBranUseCase,
                             private val getSettingsListIdUseCase: GetSettingsListIdUseCase,
                             private val getHouseHoldTypeUseCase: GetHouseHoldTypeUseCase,
                             private val getPaymentEventUseCase: GetPaymentEventUseCase,
                             private val updateIsFirstLoginUseCase: UpdateIsFirstLoginUseCase,
                             private val paymentMethodRegistrationUseCase: PaymentMethodRegistrationUseCase,
                             private val preferenceService: PreferenceService,
                             private val clientConfigurationProvider: ClientConfigurationProvider,
                             private val addDefaultSubscriptionUseCase: AddDefaultSubscriptionsUseCase,
                             getLiveInfoUseCase: GetLiveInfoUseCase) : NavigableToVideoViewModel(getLiveInfoUseCase) {

    /**
     * Backing holders stay private; the getters below expose them as read-only LiveData.
     */
    private val mutableLoginState: MutableLiveData<Login> = MutableLiveData()
    private val mutableSettings: MutableLiveData<SettingsList> = MutableLiveData()
    private val mutableHouseHoldType: MutableLiveData<String> = MutableLiveData()
    /**
     * Exposed only through getStateDevices(), not through a property like the others.
     */
    private val mutableStateDevices = MutableLiveData<String>()

    val stateLogin: LiveData<Login>
        get() = mutableLoginState

    val settings: LiveData<SettingsList>
        get() = mutableSettings

    val householdType: LiveData<String>
        get() = mutableHouseHoldType


    /**
     * Posts LOADING at once, then reports SUCCESS or ERROR once the use case calls back. postValue
     * is used throughout, so the callbacks may run on any thread.
     */
    fun doLogin(username: String, password: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            val loginFilter = LoginFilter(username, password)
            doLoginUseCase.invoke(loginFilter, {
                // The follow-up calls below run as side effects while this if-expression is being
                // evaluated. Two of them post LOADING, but the expression's SUCCESS is posted
                // after them. The later pending post wins, so observers see SUCCESS until
                // addDefaultSubscriptions reports back.
                mutableState.postValue(if (isLoginResponseWithSuccess(it)) {

                    if (clientConfigurationProvider.hasPaymentRegisterMethod()) {
                        // A missing preference also passes this check. Null != "0" is true, so
                        // only a stored "0" skips the first-login steps.
                        if (preferenceService.getPreference(PreferenceService.IS_FIRST_LOGIN) != "0") {
                            // Post payment event CREATE
                            getPaymentEvent("CREATE")

                            // Post payment event REG_PHONE
                            if (preferenceService.getPreference(PreferenceService.PHONE)?.isNotEmpty() == true) {
                                // Sent only when a phone number is stored and is not empty.
                                getPaymentEvent("REG_PHONE")
                            }

                            // Update is first login
                            updateIsFirstLogin()

                            // Post payment method registration
                            completePaymentRegisterMethod()

                            addDefaultSubscriptions()
                        }
                    }

                    ViewState.SUCCESS
                } else ViewState.ERROR
                )
                // Posted for both outcomes, so the screen can use the predicates below to tell
                // which failure happened.
                mutableLoginState.postValue(it)
            }, {
                // A thrown failure raises an error event with an empty code and the exception
                // message.
                postEvent(mutableErrorEvent, ErrorEvent("", it.message))
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    private fun addDefaultSubscriptions() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // Unlike doLogin, a failure here only changes the state and raises no error event.
            addDefaultSubscriptionUseCase.invoke(Unit,{
                mutableState.postValue(ViewState.SUCCESS)
            },{
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    fun getStateDevices(): LiveData<String> {
        return mutableStateDevices
    }

    fun postDevicesBran() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            postDevicesBranUseCase.invoke(Unit, {
                mutableState.postValue(ViewState.SUCCESS)
                // Publishes the status string from the device response for getStateDevices()
                // observers.
                mutableStateDevices.postValue(it.response.status)
            }, {
                postEvent(mutableErrorEvent, ErrorEvent("", it.message))
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    fun getHouseholdType() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // Failures raise no error event.
            getHouseHoldTypeUseCase.invoke(Unit, {
                mutableState.postValue(ViewState.SUCCESS)
                mutableHouseHoldType.postValue(it.type)
            }, {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }


    fun getSettingsList() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getSettingsListIdUseCase.invoke(Unit, {
                mutableState.postValue(ViewState.SUCCESS)
                mutableSettings.postValue(it)
            }, {
                postEvent(mutableErrorEvent, ErrorEvent("", it.message))
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    private fun getPaymentEvent(stage: String) {
        viewModelScope.launch {
            // Fire-and-forget: both callbacks are empty, so neither the result nor a failure is
            // seen.
            getPaymentEventUseCase(stage, {}, {})
        }
    }

    private fun updateIsFirstLogin() {
        viewModelScope.launch {
            updateIsFirstLoginUseCase(Unit, {}, {})
        }
    }

    private fun completePaymentRegisterMethod() {
        // Neither callback below posts a state, so this LOADING stays until a later post replaces
        // it.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // Sends the fixed TRANSACTION_ID, and the outcome is ignored.
            paymentMethodRegistrationUseCase(TRANSACTION_ID, {}, {})
        }
    }

    fun isLoginResponseWithSuccess(response: Login): Boolean {
        // Accepts exactly two statuses. Any other status, such as "FAILURE", yields false.
        return (response.response.status == "SUCCESS" || response.response.status == "SUCCESS-TOKEN")
    }

    fun isLoginResponseWithErrorBouquet(response: Login): Boolean {
        return response.response.status == "FAILURE-BOUQUET"
    }


    fun isLoginResponseWithErrorHouseholdDisabled(response: Login): Boolean {
        return response.response.status == "FAILURE-HOUSEHOLD-DISABLED"
    }


    fun isLoginResponseWithErrorHouseholdInactive(response: Login): Boolean {
        return response.response.status == "FAILURE-HOUSEHOLD-INACTIVE"
    }

    fun isMaxTerminalsPerHouseHold(response: Login): Boolean {
        // Needs both the generic "FAILURE" status and this exact message.
        return (response.response.status == "FAILURE" && response.response.msg == "Max terminals per household exceeded")
    }


    fun isLoginInvalidCredentials(response: Login): Boolean {
        // Any "FAILURE" other than the two known messages counts as invalid credentials. For
        // example, status "FAILURE" with msg "Max terminals per household exceeded" gives false
        // here and true in isMaxTerminalsPerHouseHold. So these three checks never overlap on a
        // "FAILURE" status.
        return (response.response.status == "FAILURE" && response.response.msg != "Max terminals per household exceeded" && response.response.msg != SAME_TERMINAL_ERROR)
    }

    fun isHouseHoldSuspended(response: Login): Boolean {
        // Matches on msg alone, whatever the status is.
        return (response.response.msg == "AU_210: This household is suspended, you need to activate your account.")
    }

    fun isDeviceRegisteredAsAndroidTv(response: Login): Boolean {
        // Matches on msg alone, so it can be true whatever the status is.
        return (response.response.msg == SAME_TERMINAL_ERROR)
    }

    companion object{
        private const val CREATE = "CREATE"
        private const val REG_PHONE = "REG_PHONE"
        private const val TRANSACTION_ID = "looktv"
        /**
         * Shared by isLoginInvalidCredentials and isDeviceRegisteredAsAndroidTv, so both always
         * compare against the same text.
         */
        private const val SAME_TERMINAL_ERROR = "Redundant call. Same Terminal parameters. either MAC address or serial number or smart card already exists"
    }
}
