/*
 * Creates a profile: the CreateProfileParams go unchanged to the profile repository and its
 * BaseResponseApi flow is handed back, with no checking or mapping done here.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.login.CreateProfileParams
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ProfileRepository
import kotlinx.coroutines.flow.Flow

class CreateProfileUseCase(
    private val profilesRepository: ProfileRepository
) : FlowUseCase<BaseResponseApi, CreateProfileParams>() {

    override suspend fun execute(params: CreateProfileParams): Flow<BaseResponseApi> =
        profilesRepository.createProfile(params)
}
