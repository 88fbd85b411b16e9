/*
 * Grants or denies profile permissions, handling the admin and current-profile checks itself and
 * passing every other code to ProfilePermissionRepositoryImpl. The admin check treats the first
 * profile of a list as the admin, taking that list from extras when extras is a List and otherwise
 * from the first value of the remote profiles flow. The current-profile check compares against a
 * ProfileDomain given in extras.
 */
package com.galnevex.network.guigo.dataSourceImpl.univision

import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.profile.PermissionTypes
import com.galnevex.common.domain.profile.ProfilePermissionStatus
import com.galnevex.network.cloud.datasource.ProfileRemoteDataSource
import com.galnevex.network.guigo.dataSourceImpl.ProfilePermissionRepositoryImpl
import kotlinx.coroutines.flow.first

class UnivisionProfilePermissionRepositoryImpl(
    private val remote: ProfileRemoteDataSource
) : ProfilePermissionRepositoryImpl() {

    override suspend fun checkProfileDomain(
        code: PermissionTypes,
        profileDomain: ProfileDomain,
        extras: Any?
    ): ProfilePermissionStatus {
        // The list is resolved before the code is examined, so the remote flow is collected for
        // any code whenever extras is not a List.
        val list = if (extras is List<*>) extras else remote.getProfilesList().first()
        return when (code) {
            PermissionTypes.PROFILE_IS_ADMIN -> {
                // With no profiles at all, the admin check passes.
                if (list.isEmpty()) {
                    ProfilePermissionStatus.ALLOWED
                } else if (profileDomain.id == 0L && profileDomain.addMore) {
                    ProfilePermissionStatus.ALLOWED
                } else {
                    // Throws ClassCastException if the first element is not a ProfileDomain; with
                    // ids [7, 9], only profile 7 is allowed.
                    if (profileDomain.id == (list.first() as ProfileDomain).id) {
                        ProfilePermissionStatus.ALLOWED
                    } else {
                        ProfilePermissionStatus.DENIED
                    }
                }
            }
            PermissionTypes.PROFILE_IS_CURRENT -> {
                if (extras == null) {
                    ProfilePermissionStatus.DENIED
                } else if (extras is ProfileDomain) {
                    if (extras.id.toInt() == 0 && extras.edit) {
                        // Profile being edited has no id yet: match by name
                        if (extras.name == profileDomain.name) {
                            ProfilePermissionStatus.ALLOWED
                        } else {
                            ProfilePermissionStatus.DENIED
                        }
                    } else {
                        if (profileDomain.id == extras.id) {
                            ProfilePermissionStatus.ALLOWED
                        } else {
                            ProfilePermissionStatus.DENIED
                        }
                    }
                } else {
                    // Any other extras, such as a List, is denied.
                    ProfilePermissionStatus.DENIED
                }
            }
            else -> {
                super.checkProfileDomain(code, profileDomain, extras)
            }
        }
    }
}
