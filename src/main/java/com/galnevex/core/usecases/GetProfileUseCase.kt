package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.ProfileDomain

/**
 * The profile saved as the current one on this device.
 */
class GetProfileUseCase(
    private val preferenceService: PreferenceService
) {

    fun execute(): ProfileDomain = preferenceService.getProfileDomain()
}
