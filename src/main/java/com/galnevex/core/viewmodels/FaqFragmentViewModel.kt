/*
 * Fetches the FAQ on each getFaq call: the state goes to LOADING, and the use case runs in
 * viewModelScope. On success, faq is posted after SUCCESS; on failure, only ERROR is posted.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.settings.Settings
import com.galnevex.core.usecases.GetFaqUseCase
import kotlinx.coroutines.launch

/**
 * The FAQ arrives as a Settings value, held in mutableFaq.
 */
class FaqFragmentViewModel(
    private val getFaqUseCase: GetFaqUseCase
) : ViewModalBase() {

    private val mutableFaq = MutableLiveData<Settings>()
    val faq: LiveData<Settings>
        get() = mutableFaq

    fun getFaq() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // The use case takes no input, so Unit is passed.
            getFaqUseCase(Unit, onSuccess = {
                mutableState.postValue(ViewState.SUCCESS)
                mutableFaq.postValue(it)

            }, onError = {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }
}
