/*
 * Loads help options through the injected use case and exposes them as read-only LiveData, while
 * reporting LOADING, then SUCCESS or ERROR, on the state inherited from ViewModalBase.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnevex.common.domain.settings.Settings
import com.galnevex.core.usecases.GetHelpOptionsUseCase

import kotlinx.coroutines.launch

class HelpFragmentViewModel(private val getHelpOptionsUseCase: GetHelpOptionsUseCase) :
    ViewModalBase() {

    private val mutableHelpOptions = MutableLiveData<Settings>()
    val helpOptions: LiveData<Settings> = mutableHelpOptions

    /**
     * Each call starts a new coroutine in viewModelScope, so it is cancelled when the view model
     * is cleared; on error the previously posted options stay unchanged.
     */
    fun getHelpElements() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getHelpOptionsUseCase(
                Unit,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableHelpOptions.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }
}
