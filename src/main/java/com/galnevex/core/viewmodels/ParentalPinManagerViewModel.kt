/*
 * Manages the parental PIN. It reports whether the current profile is an admin and sends PIN
 * updates to the backend. The admin flag starts as false and falls back to false on failure, so
 * the view treats the profile as non-admin until a check succeeds. A PIN update drives the shared
 * load state, and on success it also delivers the API response once as an Event.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.CurrentProfileIsAdminUseCase
import com.galnevex.core.usecases.UpdateParentalPinUseCase
import kotlinx.coroutines.launch

class ParentalPinManagerViewModel(
    private val updateParentalPinUseCase: UpdateParentalPinUseCase,
    private val currentProfileIsAdminUseCase: CurrentProfileIsAdminUseCase
) : ViewModalBase() {
    private val mutableIsAdminProfile = MutableLiveData<Boolean>(false)
    val isAdminProfile: LiveData<Boolean> = mutableIsAdminProfile

    private val mutableUpdateState = MutableLiveData<Event<BaseResponseApi>>()

    val stateUpdate: LiveData<Event<BaseResponseApi>>
        get() = mutableUpdateState

    fun checkIsAdminProfile() {
        viewModelScope.launch {
            currentProfileIsAdminUseCase.invoke(
                Unit,
                {
                    // The result of the use case is passed through unchanged; only the failure
                    // path forces false.
                    mutableIsAdminProfile.postValue(it)
                },
                {
                    mutableIsAdminProfile.postValue(false)
                }
            )
        }
    }

    /**
     * The PIN string is passed to the use case unchecked, so any format or length rule lives
     * outside this method.
     */
    fun doUpdateParentalPin(parentalPin: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            updateParentalPinUseCase.invoke(
                parentalPin,
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    // Success is posted before the response event, and on failure no event is sent
                    // at all, so stateUpdate only ever carries successful responses.
                    postEvent(mutableUpdateState, it)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }
}
