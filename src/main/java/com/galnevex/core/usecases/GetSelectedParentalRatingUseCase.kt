package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService

/**
 * The parental rating level saved on this device, as text; null when none is saved yet.
 */
class GetSelectedParentalRatingUseCase(
    private val preferenceService: PreferenceService
) {

    fun execute(): String? = preferenceService.getPreference(PreferenceService.PARENTAL_RATING)
}
