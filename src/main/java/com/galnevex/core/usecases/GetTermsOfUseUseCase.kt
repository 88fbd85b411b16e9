package com.galnevex.core.usecases

import com.galnevex.common.domain.settings.Settings
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The terms of use shown on registering: the items of the "TERMS_OF_USE" entry of the settings menu.
 */
class GetTermsOfUseUseCase(
    private val settingsRepository: SettingsRepository
) : FlowUseCase<Settings, Unit>() {

    override suspend fun execute(params: Unit): Flow<Settings> =
        settingsRepository.getSettingItemsBySettingName("TERMS_OF_USE")
}
