/*
 * Tells whether the active profile is the admin, but only when a token is stored under
 * TOKEN_COMPASS. Each profiles list from the repository is mapped to a Boolean by finding the
 * saved profile id in it.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ProfileRepository
import com.galnevex.network.db.flowFlatMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CurrentProfileIsAdminUseCase(
    private val profileRepository: ProfileRepository,
    private val preferenceService: PreferenceService
) : FlowUseCase<Boolean, Unit>() {

    override suspend fun execute(params: Unit): Flow<Boolean> {
        if ((preferenceService.getPreference(PreferenceService.TOKEN_COMPASS)).isNullOrEmpty().not()) {
            return profileRepository.getProfilesList().flowFlatMap { profiles ->
                val profileId = preferenceService.getPreference(
                    key = PreferenceService.PROFILE_DOMAIN_ID,
                    defaultValue = 0L
                )
                // The admin profile is the first one in the list
                profiles.indexOfFirst {
                    // indexOfFirst gives -1 when no id matches, so an unknown or missing profile
                    // yields false.
                    it.id == profileId
                } == 0
            }
        }
        // Without a token the flow is empty and emits nothing at all, not false.
        return flowOf()
    }
}
