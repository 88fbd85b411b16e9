/*
 * Loads the profile list for a selection screen and records a chosen profile, exposing results
 * through LiveData. Each public call posts LOADING to the state inherited from ViewModalBase, then
 * runs a use case in viewModelScope and posts SUCCESS or ERROR from its callbacks. Choosing a
 * profile first copies its fields into ProfileDomain.ProfileLogged before the use case runs.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.core.usecases.GetProfileListUseCase
import com.galnevex.core.usecases.SetProfileUseCase
import kotlinx.coroutines.launch

class ProfileSelectorActivityViewModel(private val getProfileListUseCase: GetProfileListUseCase,
                                       private val setProfileUseCase: SetProfileUseCase,
                                       private val profileUtilProvider: ProfileUtilProvider
) : ViewModalBase() {

    /**
     * Filled only by a successful loadProfiles call and stays unset until then.
     */
    private val mutableProfiles = MutableLiveData<List<ProfileDomain>>()
    private val mutableProfileId = MutableLiveData<Long>()

    val profiles: LiveData<List<ProfileDomain>>
        get() = mutableProfiles

    val profileId: LiveData<Long>
        get() = mutableProfileId


    fun loadProfiles() {

        mutableState.postValue(ViewState.LOADING)

        viewModelScope.launch {

            getProfileListUseCase(Unit,
                onSuccess = {

                    mutableState.postValue(ViewState.SUCCESS)
                    mutableProfiles.postValue(it)

                },onError = {

                    mutableState.postValue(ViewState.ERROR)
                })

        }
    }


    fun setProfileId(profile: ProfileDomain) {

        mutableState.postValue(ViewState.LOADING)

        // The copy into ProfileLogged happens inside the coroutine and before setProfileUseCase
        // runs, so it stands even when the use case reports an error.
        viewModelScope.launch {

            setSingleton(profile)

            setProfileUseCase(profile,
                onSuccess = {

                    mutableState.postValue(ViewState.SUCCESS)

                },onError = {

                    mutableState.postValue(ViewState.ERROR)
                })

        }
    }

    private fun setSingleton(profile: ProfileDomain) {

        val profileLogged = ProfileDomain.ProfileLogged()

        profileLogged?.id = profile.id
        profileLogged?.name = profile.name
        profileLogged?.type = profile.type
        profileLogged?.pr = profile.pr
        profileLogged?.pin = profile.pin
        profileLogged?.imageName = profile.imageName
        // A null imageName is passed to defineImageIdSource as an empty string rather than as
        // null.
        profileLogged?.image = profileUtilProvider.defineImageIdSource(profile.imageName ?: "")

    }

}
