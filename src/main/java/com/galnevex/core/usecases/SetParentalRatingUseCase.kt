/*
 * Stores a chosen parental rating level remotely. It reads the account id and two tokens from
 * saved preferences and passes them with the level to the settings repository.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.rating.ParentalRating
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Saves the rating's level in the account's settings list, as its "selected_rating" preference.
 */
class SetParentalRatingUseCase(
    private val settingsRepository: SettingsRepository,
    private val preferenceService: PreferenceService
) : FlowUseCase<Unit, ParentalRating>() {

    /**
     * Each preference is read when execute runs, and a missing one becomes an empty string. The
     * level's value is turned to text, so a value of 12 is sent as "12".
     */
    override suspend fun execute(params: ParentalRating): Flow<Unit> =
        settingsRepository.setSetting(
            preferenceService.getPreference(PreferenceService.IDACCOUNT).orEmpty(),
            preferenceService.getPreference(PreferenceService.TOKEN_MEDIALIVE).orEmpty(),
            SELECTED_RATING,
            params.level.value.toString(),
            preferenceService.getPreference(PreferenceService.SETTINGS_TOKEN).orEmpty()
        )

    companion object {
        // Public, so the key can be read from outside the class.
        const val SELECTED_RATING = "selected_rating"
    }
}
