/*
 * Empties the category paging repository and then hands back a flow of the LANGUAGES settings.
 * Because the clearing runs inside execute, it happens on every call, even if the caller never
 * collects the flow.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.settings.Settings
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.CategoryPagingRepository
import com.galnevex.network.cloud.repository.SettingsRepository

import kotlinx.coroutines.flow.Flow

class GetLanguagesUseCase(private val settingsRepository: SettingsRepository, private val categoryPagingRepository: CategoryPagingRepository): FlowUseCase<Settings, Unit>() {


    override suspend fun execute(params: Unit): Flow<Settings> {
        categoryPagingRepository.clearAll()
        return settingsRepository.getSettingItemsBySettingName("LANGUAGES")
    }
}
