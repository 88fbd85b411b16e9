/*
 * Asks the permission repository whether a profile holds a permission of the given type, and wraps
 * its single answer in a flow.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.profile.PermissionTypes
import com.galnevex.common.domain.profile.ProfilePermissionStatus
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ProfilePermissionRepository

import kotlinx.coroutines.flow.flowOf

class CheckProfilePermissionUseCase(
    private val profilePermissionRepository: ProfilePermissionRepository
) : FlowUseCase<ProfilePermissionStatus, CheckProfilePermissionUseCase.Params>() {

    /**
     * The repository call runs when execute is called, before any collection, so the flow only
     * carries that one result.
     */
    override suspend fun execute(params: Params) = flowOf(
        profilePermissionRepository.checkProfileDomain(params.code, params.profile, params.extras)
    )

    data class Params(
        val profile: ProfileDomain,
        val code: PermissionTypes,
        val extras: Any? = null
    )
}
