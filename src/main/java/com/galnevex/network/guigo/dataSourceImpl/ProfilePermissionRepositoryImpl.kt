/*
 * Grants every permission check: the result is ALLOWED whatever the permission code, profile or
 * extras, and the class is open so a subclass can override the check.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.profile.PermissionTypes
import com.galnevex.common.domain.profile.ProfilePermissionStatus
import com.galnevex.network.cloud.repository.ProfilePermissionRepository

open class ProfilePermissionRepositoryImpl : ProfilePermissionRepository {

    override suspend fun checkProfileDomain(
        code: PermissionTypes,
        profileDomain: ProfileDomain,
        extras: Any?
    ): ProfilePermissionStatus {
        return ProfilePermissionStatus.ALLOWED
    }

}
