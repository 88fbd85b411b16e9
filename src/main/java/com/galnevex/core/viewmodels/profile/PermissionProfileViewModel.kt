/*
 * Runs a profile permission check and hands back a LiveData that is created for each call. The use
 * case is started in viewModelScope. Only its success callback posts the status, wrapped in an
 * Event, into that LiveData.
 */
package com.galnevex.core.viewmodels.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.profile.PermissionTypes
import com.galnevex.common.domain.profile.ProfilePermissionStatus
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.CheckProfilePermissionUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import kotlinx.coroutines.launch

class PermissionProfileViewModel(
    val checkProfilePermissionUseCase: CheckProfilePermissionUseCase
) : ViewModalBase() {
    fun checkPermissionProfile(profileDomain: ProfileDomain, permissionToCheck: PermissionTypes,
                               extras:Any?=null): LiveData<Event<ProfilePermissionStatus>> {
        // Each call gets its own LiveData, so results from separate checks are never mixed.
        val permissionProfileResult = MutableLiveData<Event<ProfilePermissionStatus>>()

        viewModelScope.launch {
            // Only onSuccess is given here, so nothing in this method posts to the returned
            // LiveData when the check fails.
            checkProfilePermissionUseCase(
                CheckProfilePermissionUseCase.Params(
                    profileDomain,
                    permissionToCheck,
                    extras
                ),
                onSuccess = { status ->
                postEvent(permissionProfileResult, status)
            })
        }

        // This returns before the launched coroutine has finished, so the caller must observe it
        // to get the status.
        return permissionProfileResult
    }
}
