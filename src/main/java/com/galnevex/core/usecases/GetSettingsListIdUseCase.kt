/*
 * Builds the settings list request from two saved preferences, the account id and a token, and
 * lets the settings repository fetch the list.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.settings.SettingsList
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The account's settings list: its favourites list and saved preferences.
 */
class GetSettingsListIdUseCase(
    private val settingsRepository: SettingsRepository,
    private val preferenceService: PreferenceService
) : FlowUseCase<SettingsList, Unit>() {

    /**
     * Both preferences are read once, when execute is called, not when the flow is collected. A
     * missing one is sent as an empty string.
     */
    override suspend fun execute(params: Unit): Flow<SettingsList> =
        settingsRepository.getSettingsList(
            preferenceService.getPreference(PreferenceService.IDACCOUNT).orEmpty(),
            preferenceService.getPreference(PreferenceService.TOKEN_MEDIALIVE).orEmpty()
        )
}
