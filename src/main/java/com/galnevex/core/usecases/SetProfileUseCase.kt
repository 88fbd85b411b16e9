/*
 * Sends the chosen profile to the profile repository, which logs the household in with it, and
 * returns the base API response flow.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ProfileRepository
import kotlinx.coroutines.flow.Flow

/**
 * Logs the household in with the chosen profile.
 */
class SetProfileUseCase(
    private val profilesRepository: ProfileRepository
) : FlowUseCase<BaseResponseApi, ProfileDomain>() {

    override suspend fun execute(params: ProfileDomain): Flow<BaseResponseApi> = profilesRepository.setProfile(params)
}
