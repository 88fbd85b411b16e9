package com.galnevex.core.usecases

import com.galnevex.common.domain.settings.Settings
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The help options: the items of the "HELP" entry of the settings menu.
 */
class GetHelpOptionsUseCase(
    private val settingsRepository: SettingsRepository
) : FlowUseCase<Settings, Unit>() {

    override suspend fun execute(params: Unit): Flow<Settings> =
        settingsRepository.getSettingItemsBySettingName("HELP")
}
