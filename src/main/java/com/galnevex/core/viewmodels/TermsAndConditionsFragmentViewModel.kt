/*
 * Loads the terms and conditions through GetTermsAndConditionsUseCase and exposes the resulting
 * Settings together with the ViewState inherited from ViewModalBase. A caller invokes
 * getTermsAndConditions and then observes state and termsAndConditions. The use case reports back
 * through callbacks inside viewModelScope.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.settings.Settings
import com.galnevex.core.usecases.GetTermsAndConditionsUseCase
import kotlinx.coroutines.launch

class TermsAndConditionsFragmentViewModel(private val getTermsAndConditionsUseCase: GetTermsAndConditionsUseCase) :
    ViewModalBase() {
    private val mutableTermsAndConditions = MutableLiveData<Settings>()
    val termsAndConditions: LiveData<Settings> = mutableTermsAndConditions

    private val mutableTermsOfUse = MutableLiveData<Settings>()
    val termsOfUse: LiveData<Settings> = mutableTermsOfUse

    fun getTermsAndConditions() {
        // LOADING is posted before the coroutine starts. postValue keeps only the latest pending
        // value, so a fast result can mean observers see SUCCESS or ERROR without ever seeing
        // LOADING.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getTermsAndConditionsUseCase.invoke(
                Unit,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableTermsAndConditions.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }
}
