/*
 * Runs silent sign-in and configuration loading as coroutines in viewModelScope. Each posts
 * LOADING to the shared mutableState from ViewModalBase, then SUCCESS or ERROR from the use case
 * callbacks. Results go out through stateLogin and stateConfigurations, and failures go through
 * mutableErrorEvent with an empty title and the exception message. Helper methods check language
 * membership, count products and save account identifiers through PreferenceService.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.cms.ConfigurationItem
import com.galnevex.common.domain.error.ErrorEvent
import com.galnevex.common.domain.login.Login
import com.galnevex.common.domain.login.Product
import com.galnevex.common.domain.login.SilentAuthenticationParams
import com.galnevex.common.domain.settings.SectionSettings
import com.galnevex.core.DeviceUtilsInterface
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetConfigurationUseCase
import com.galnevex.core.usecases.SilentAuthenticationUseCase
import kotlinx.coroutines.launch
import timber.log.Timber

class AuthenticationViewModel constructor(
        private val getConfigurationUseCase: GetConfigurationUseCase,
        private val silentAuthenticationUseCase: SilentAuthenticationUseCase,
        private val deviceUtilsInterface: DeviceUtilsInterface,
        private val preferenceService: PreferenceService
) : ViewModalBase() {

    enum class PasswordTransformationState {
        DEFAULT, VISIBLE
    }

    /**
     * Nothing in this class reads or changes this value, so callers toggle the password visibility
     * themselves.
     */
    var passwordTransformationState: PasswordTransformationState = PasswordTransformationState.DEFAULT

    private val mutableStateConfigurations = MutableLiveData<ConfigurationItem>()
    val stateConfigurations: LiveData<ConfigurationItem>
        get() = mutableStateConfigurations

    private val mutableLoginState = MutableLiveData<Login>()
    val stateLogin: LiveData<Login>
        get() = mutableLoginState

    fun doSilentAuth() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // The device serial number and MAC address are the only inputs to silent sign-in; no
            // user input is involved.
            val params = SilentAuthenticationParams(
                    deviceUtilsInterface.serialNumber,
                    deviceUtilsInterface.macAddress)
            silentAuthenticationUseCase.invoke(params, {
                mutableState.postValue(ViewState.SUCCESS)
                mutableLoginState.postValue(it)
            }, {
                mutableErrorEvent.postEvent(ErrorEvent("", it.message))
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    fun getConfiguration(fetchAlways: Boolean = true) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getConfigurationUseCase.invoke(fetchAlways, {
                mutableState.postValue(ViewState.SUCCESS)
                // An empty list still counts as SUCCESS but leaves the guest-mode preference and
                // stateConfigurations unchanged. Otherwise only the first item is used, so with
                // two items only it[0] is stored and posted.
                if (it.isNotEmpty()) {
                    preferenceService.savePreference(PreferenceService.GUEST_MODE, it[0].guestMode.toString())
                    mutableStateConfigurations.postValue(it[0])
                }
            }, {
                mutableErrorEvent.postEvent( ErrorEvent("", it.message))
                mutableState.postValue(ViewState.ERROR)
                Timber.e(it)
            })
        }
    }

    /**
     * Linear scan that returns true on the first entry whose value equals language; an empty list
     * gives false.
     */
    fun cmsContainLanguage(array:List<SectionSettings>, language:String):Boolean{
        for (i in array.indices){
            if(language==array[i].value){
                return true
            }
        }
        return false
    }

    /**
     * Null and empty both give 0, so callers get a count without a null check; for example, three
     * products give 3.
     */
    fun checkProducts(products:List<Product>?):Int{
        if(products.isNullOrEmpty()){
            return 0
        }
        return products.size

    }

    /**
     * Each argument is saved under its own key only when it is non-null, so a null leaves any
     * earlier stored value in place.
     */
    fun savePreferences(idProduct: String?,idAccount: String? ,identifier : String?, settingsToken: String?){
        idProduct?.let { preferenceService.savePreference(PreferenceService.IDPRODUCT, it) }
        idAccount?.let { preferenceService.savePreference(PreferenceService.IDACCOUNT, it) }
        identifier?.let { preferenceService.savePreference(PreferenceService.IDENTIFIER, it) }
        settingsToken?.let { preferenceService.savePreference(PreferenceService.SETTINGS_TOKEN, it)
        }
    }
}
