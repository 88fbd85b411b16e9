/*
 * Backs an account settings screen by loading the account settings, deleting the account, and
 * working out how many trial days remain. Each action reports through LiveData, with the loading,
 * success and error state shared through mutableState. The trial figures come only from stored
 * preferences, not from the use cases.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.settings.Settings
import com.galnevex.core.usecases.DeleteAccountUseCase
import com.galnevex.core.usecases.GetAccountConfigUseCase
import kotlin.math.ceil
import kotlinx.coroutines.launch

class AccountSettingsViewModel(
    private val getAccountConfigUseCase: GetAccountConfigUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val preferences: PreferenceService
) : ViewModalBase() {
    private val mutableConfig = MutableLiveData<Settings>()
    private val mutableIsDeleted = MutableLiveData<Boolean>()
    private val mutableDaysRemaining = MutableLiveData<Int>()
    private val mutableIsTrialVisible = MutableLiveData<Boolean>()

    val config: LiveData<Settings>
        get() = mutableConfig

    val isDeleted: LiveData<Boolean>
        get() = mutableIsDeleted

    val daysRemaining: LiveData<Int>
        get() = mutableDaysRemaining

    val isTrialVisible: LiveData<Boolean>
        get() = mutableIsTrialVisible

    fun getSettings() {
        mutableState.postValue(ViewState.LOADING)
        // The use case runs in viewModelScope, so it is cancelled with the ViewModel. On failure
        // only ERROR is posted, and config keeps its last value.
        viewModelScope.launch {
            getAccountConfigUseCase(Unit, {
                mutableState.postValue(ViewState.SUCCESS)
                mutableConfig.postValue(it)
            }, {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    fun deleteAccount() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            deleteAccountUseCase(Unit, {
                mutableState.postValue(ViewState.SUCCESS)
                mutableIsDeleted.postValue(it)
            }, {
                // A failed deletion still posts false, so observers of isDeleted get an answer and
                // not just the ERROR state.
                mutableIsDeleted.postValue(false)
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    fun calculateTrialDays() {
        // toBoolean is true only for "true" in any letter case, so any other stored value,
        // including the default, means inactive.
        val isTrialActive = preferences.getPreference(PreferenceService.TRIAL_ACTIVE, "false").toBoolean()
        val expirationDateStr = preferences.getPreference(PreferenceService.TRIAL_EXPIRATION_DATE, "")
        
        if (isTrialActive && !expirationDateStr.isNullOrEmpty()) {
            try {
                val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
                val expirationDate = sdf.parse(expirationDateStr)
                val today = java.util.Date()
                
                // Parsing gives local midnight of the expiry date. With expiry tomorrow and the
                // time now 18:00, the gap is 6 hours, so ceil gives 1 day. On the expiry day
                // itself, ceil(-0.75) gives 0, so the trial is hidden.
                val diff = expirationDate.time - today.time
                // Partial days count as a full remaining day
                val daysRemaining = ceil(diff / (1000.0 * 60 * 60 * 24)).toInt()
                
                mutableDaysRemaining.postValue(daysRemaining)
                mutableIsTrialVisible.postValue(daysRemaining > 0)
            } catch (e: Exception) {
                mutableDaysRemaining.postValue(0)
                mutableIsTrialVisible.postValue(false)
            }
        } else {
            mutableDaysRemaining.postValue(0)
            mutableIsTrialVisible.postValue(false)
        }
    }
}
