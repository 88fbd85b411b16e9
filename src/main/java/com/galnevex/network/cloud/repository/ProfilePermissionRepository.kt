/*
 * Declares the check that answers, for a permission type and profile domain, whether it holds;
 * extras are passed along untyped.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.profile.PermissionTypes
import com.galnevex.common.domain.profile.ProfilePermissionStatus

interface ProfilePermissionRepository {
    suspend fun checkProfileDomain(code: PermissionTypes, profileDomain: ProfileDomain, extras: Any?): ProfilePermissionStatus
}
