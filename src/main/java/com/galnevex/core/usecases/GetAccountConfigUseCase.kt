package com.galnevex.core.usecases

import com.galnevex.common.domain.settings.Settings
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The account settings: the items of the "ACCOUNT_CONFIG" entry of the settings menu.
 */
class GetAccountConfigUseCase(
    private val settingsRepository: SettingsRepository
) : FlowUseCase<Settings, Unit>() {

    override suspend fun execute(params: Unit): Flow<Settings> =
        settingsRepository.getSettingItemsBySettingName("ACCOUNT_CONFIG")
}
