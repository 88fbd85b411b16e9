/*
 * Backs a settings screen. Most public actions post LOADING to the inherited mutableState, run a
 * use case inside viewModelScope, then post SUCCESS or ERROR and, on success, push the result into
 * one of their own LiveData streams. Selecting a profile copies it into the ProfileDomain
 * singleton and saves it through the preferences use case before the set-profile use case runs.
 * Trial status has its own stream and is also passed to the shared TrialSharedViewModel as a
 * simple available or not available flag. Logout always ends in LOG_OUT and clears stored data
 * only when it fails.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.settings.Settings
import com.galnevex.common.domain.trial.TrialStatusResponse
import com.galnevex.core.usecases.DeleteDevicesUseCase
import com.galnevex.core.usecases.DoLogoutUseCase
import com.galnevex.core.usecases.GetProfileListUseCase
import com.galnevex.core.usecases.GetSettingsUseCase
import com.galnevex.core.usecases.GetTrialStatusUseCase
import com.galnevex.core.usecases.SavePreferencesUseCase
import com.galnevex.core.usecases.SetProfileUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsFragmentViewModel(private val getProfileListUseCase : GetProfileListUseCase,
                                private val getSettingsUseCase : GetSettingsUseCase,
                                private val doLogoutUse : DoLogoutUseCase,
                                private val setProfileUseCase: SetProfileUseCase,
                                private val profileUtilProvider: ProfileUtilProvider,
                                private val savePreferencesUseCase: SavePreferencesUseCase,
                                private val deleteDeviceUseCase: DeleteDevicesUseCase,
                                private val getTrialStatusUseCase: GetTrialStatusUseCase,
                                private val trialSharedViewModel: TrialSharedViewModel
) : SelectedSettingsOptionFragmentViewModel() {

    private val mutableSettings = MutableLiveData<List<Settings>>()
    // Settings are loaded the first time they are observed
    val settings: LiveData<List<Settings>> by lazy {
        // Because of the lazy delegate, getSettings runs only on the first read of settings. Later
        // refreshes must call getSettings directly.
        getSettings()
        mutableSettings
    }

    private val mutableProfiles = MutableLiveData<List<ProfileDomain>>()
    val profiles: LiveData<List<ProfileDomain>>
        get() = mutableProfiles

    /**
     * Set only after setProfile succeeds, and it carries the same profile that was passed in.
     */
    private val mutableNavigation = MutableLiveData<ProfileDomain>()
    val navigation: LiveData<ProfileDomain>
        get() = mutableNavigation

    /**
     * The Unit value carries no data. Each post just signals that a device was unregistered.
     */
    private val mutableDeviceUnregister = MutableLiveData<Unit>()
    val deviceUnregister: LiveData<Unit>
        get() = mutableDeviceUnregister

    // Trial ViewModel related fields
    private val mutableTrialStatus = MutableLiveData<TrialStatusResponse>()
    val trialStatus: LiveData<TrialStatusResponse> get() = mutableTrialStatus

    /**
     * This does not touch mutableState. A non-null response is published and marks the trial as
     * available. A null response or an error marks it as unavailable, and trialStatus keeps
     * whatever value it held before.
     */
    fun fetchTrialStatus(householdExternalId: String, company: String) {
        viewModelScope.launch {
            val params = GetTrialStatusUseCase.Params(householdExternalId, company)
            getTrialStatusUseCase.invoke(params, { trialStatusResponse ->
                trialStatusResponse?.let {
                    mutableTrialStatus.postValue(it)
                    trialSharedViewModel.setTrialAvailable(true)
                } ?: run {
                    trialSharedViewModel.setTrialAvailable(false)
                }
            }, {
                trialSharedViewModel.setTrialAvailable(false)
            })
        }
    }

    fun getProfiles(){
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // On success the list goes through getCustomImage before it is published, so observers
            // get the rewritten images.
            getProfileListUseCase(
                Unit,
                onSuccess =  {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableProfiles.postValue(getCustomImage(it))
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun getSettings(){
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getSettingsUseCase(Unit, onSuccess = {
                mutableState.postValue(ViewState.SUCCESS)
                mutableSettings.postValue(it)
            }, onError = {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    fun setProfile(profile: ProfileDomain){
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // This runs before the use case, so the singleton and saved preferences are updated
            // even when setProfile then fails.
            setSingleton(profile)
            setProfileUseCase.invoke(
                profile,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableNavigation.postValue(profile)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun doLogout(){
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // Both outcomes end in LOG_OUT. Only an error triggers clear() here. The callbacks run on
            // the main thread; LOG_OUT is set at once, so the SUCCESS the emptied settings list posts
            // next cannot replace it before it is delivered.
            doLogoutUse.invoke(
                Unit,
                onSuccess = {
                    mutableState.value = ViewState.LOG_OUT
            },
                onError = {
                    clear()
                    mutableState.value = ViewState.LOG_OUT
                    Timber.e("error logging out $it")
                }
            )
        }
    }

    fun delDevice(device : String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            deleteDeviceUseCase.invoke(device,
                onSuccess = {
                    if(it.isSuccess() || it.code == "INVALID_TERMINAL") {
                        mutableState.postValue(ViewState.SUCCESS)
                        mutableDeviceUnregister.postValue(Unit)
                    } else {
                        mutableState.postValue(ViewState.ERROR)
                    }
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
            })
        }
    }


    private fun clear() {
        // This is its own coroutine on Dispatchers.IO, so doLogout sets LOG_OUT without waiting
        // for the clear to finish.
        viewModelScope.launch(Dispatchers.IO) {
            doLogoutUse.clear()
        }
    }

    private fun getCustomImage(list: List<ProfileDomain>): List<ProfileDomain> {
        // The copy is a new list, but it holds the same ProfileDomain objects, so image is changed
        // on the caller's items in place.
        return list.toMutableList().apply {
            forEach {
                val loggedProfile = ProfileDomain.instance
                // The logged profile is matched by id and keeps its image. If
                // ProfileDomain.instance is null, every profile is rewritten, and each rewritten
                // one needs a non-null imageName or the !! throws.
                val isLoggedProfile = (loggedProfile != null && it.id == loggedProfile.id)
                if(!isLoggedProfile){
                    it.image = profileUtilProvider.defineImageLinesSource(it.imageName!!)
                }
            }
        }
    }

    fun setSingleton(profile: ProfileDomain) {
        viewModelScope.launch {
            // The save is launched and not awaited, so the fields below are copied before the save
            // has finished.
            savePreferencesUseCase.invoke(profile)
        }
        // If invoke returns null, nothing is copied. The image here comes from
        // defineImageIdSource, while the profile list uses defineImageLinesSource.
        ProfileDomain.invoke()?.apply {
            id = profile.id
            name = profile.name
            type = profile.type
            pr = profile.pr
            pin = profile.pin
            image = profileUtilProvider.defineImageIdSource(profile.imageName!!)
            imageName = profile.imageName
        }
    }
}
