/*
 * Deletes a profile by passing DeleteProfileParams unchanged to the profile repository; the
 * returned BaseResponseApi flow carries the outcome, and nothing is checked or mapped here.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.login.DeleteProfileParams
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ProfileRepository
import kotlinx.coroutines.flow.Flow

class DeleteProfileUseCase(
    private val profilesRepository: ProfileRepository
) : FlowUseCase<BaseResponseApi, DeleteProfileParams>() {

    override suspend fun execute(params: DeleteProfileParams): Flow<BaseResponseApi> =
        profilesRepository.deleteProfile(params)
}
