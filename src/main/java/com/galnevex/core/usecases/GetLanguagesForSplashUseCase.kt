/*
 * Clears the category paging repository and then returns a flow of the settings stored under the
 * name LANGUAGES. The clearing happens when execute is called, before anyone collects the returned
 * flow, so each new request starts from empty paging data.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.settings.Settings
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.CategoryPagingRepository
import com.galnevex.network.cloud.repository.SettingsRepository

import kotlinx.coroutines.flow.Flow

class GetLanguagesForSplashUseCase (private val settingsRepository: SettingsRepository, private val categoryPagingRepository: CategoryPagingRepository): FlowUseCase<Settings, Unit>() {

    override suspend fun execute(params: Unit): Flow<Settings> {
        categoryPagingRepository.clearAll()
        return settingsRepository.getSettingItemsBySettingName("LANGUAGES")
    }
}
