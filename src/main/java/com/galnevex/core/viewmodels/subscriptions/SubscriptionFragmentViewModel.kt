/*
 * Loads the subscription settings menu through GetSubscriptionsSettingsUseCase and exposes the
 * items as read-only LiveData. Progress goes to the inherited mutableState as LOADING, then
 * SUCCESS or ERROR, and each call to getSubscriptionMenu starts a new load.
 */
package com.galnevex.core.viewmodels.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.settings.Settings
import com.galnevex.core.usecases.GetSubscriptionsSettingsUseCase
import com.galnevex.core.viewmodels.SelectedSettingsOptionFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch

class SubscriptionFragmentViewModel(
    private val getSettingsUseCase: GetSubscriptionsSettingsUseCase
) : SelectedSettingsOptionFragmentViewModel() {


    /**
     * Only this class writes the list. It stays unset until the first successful load and keeps
     * its last value after an error.
     */
    private val mutableSubscriptionMenu = MutableLiveData<List<Settings>>()
    val subscriptionMenu: LiveData<List<Settings>>
        get() = mutableSubscriptionMenu


    fun getSubscriptionMenu() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getSettingsUseCase(Unit,
                onSuccess = { items ->
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableSubscriptionMenu.postValue(items)
                }, onError = { throwable ->
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

}
