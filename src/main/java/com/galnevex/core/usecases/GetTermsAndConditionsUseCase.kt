package com.galnevex.core.usecases

import com.galnevex.common.domain.settings.Settings
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The terms and conditions: the items of the "INFO" entry of the settings menu.
 */
class GetTermsAndConditionsUseCase(
    private val settingsRepository: SettingsRepository
) : FlowUseCase<Settings, Unit>() {

    override suspend fun execute(params: Unit): Flow<Settings> =
        settingsRepository.getSettingItemsBySettingName("INFO")
}
