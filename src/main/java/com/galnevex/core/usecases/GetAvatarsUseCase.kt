package com.galnevex.core.usecases

import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.network.cloud.repository.ProfileRepository

/**
 * From the profiles (first) and all the avatars (second), the avatars the profiles don't use.
 */
class GetAvatarsUseCase(
    private val profilesRepository: ProfileRepository
) {

    suspend fun execute(params: Pair<List<ProfileDomain>, List<ProfileDomain>>): List<ProfileDomain> =
        profilesRepository.getAvatars(params)
}
