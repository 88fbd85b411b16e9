/*
 * Saves the profile and its parental rating, then sets the parental level. It returns an empty
 * flow because the work finishes during the call.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.network.cloud.FlowUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class SavePreferencesUseCase(private val preferenceService: PreferenceService) : FlowUseCase<Unit, ProfileDomain>() {

    override suspend fun execute(params: ProfileDomain): Flow<Unit> {
        preferenceService.saveProfileDomain(params)
        // pr is saved as raw text, and only when it is present.
        params.pr?.let { preferenceService.savePreference(PreferenceService.PARENTAL_RATING, it) }
        // A missing or non-numeric pr, such as "abc", falls back to LEVEL_18's value; "12" gives
        // 12.
        val parentalLevel = params.pr?.toIntOrNull() ?: ParentalRatingLevels.LEVEL_18.value
        preferenceService.setParentalLevel(parentalLevel)
        return flowOf()
    }
}
