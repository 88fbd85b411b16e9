/*
 * Loads menu and settings entries from the CMS menu endpoint set in the client configuration and
 * emits them as domain lists through cold flows. Each read fetches every view, picks one by name
 * and maps its items. The menu read also attaches the view's kids to each item and drops names the
 * configuration filters out. The account-specific operations return empty flows that complete
 * without emitting.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.settings.SettingNetwork
import com.galnevex.common.domain.settings.Settings
import com.galnevex.common.domain.settings.SettingsList
import com.galnevex.network.cloud.datasource.SettingElementsRemoteDataSource
import com.galnevex.network.guigo.calls.SettingsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class SettingElementsRemoteDataSourceImpl(
    private val settingsApi: SettingsApi,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : SettingElementsRemoteDataSource {
    override suspend fun getSettingElements(
        type: MenuSectionTypes,
    ): Flow<List<SettingNetwork>> = flow {
        // If no view's name equals the section type's value, first throws NoSuchElementException
        // inside the flow.
        val response = settingsApi.getCMSSettings(clientConfigurationProvider.cmsUrlMenu).first { view -> view.name == type.value }
        // The kids are set on every item before the mapping below converts the items.
        response.items.forEach { item ->
            item.kids = response.kids
        }
        val itemsList = response.items.map { item -> item.toDomain() }.filter { item -> item.name !in clientConfigurationProvider.filterOnSettings() }
        emit(itemsList)
    }

    override suspend fun getSettingsListId(
        accountId: String,
        mediaLiveToken: String
    ): Flow<SettingsList> = flowOf()

    override suspend fun setSetting(
        accountId: String,
        mediaLiveToken: String,
        settingId: String,
        settingValue: String,
        listId: String
    ): Flow<Unit> = flowOf()

    override suspend fun getSettingByName(
        accountId: String,
        mediaLiveToken: String,
        settingId: String,
        listId: String
    ): Flow<SettingsList> = flowOf()

    override suspend fun getSettingItemsBySettingName(settingName: String): Flow<Settings> = flow {
        // Throws inside the flow if the settings view or an item named settingName is missing;
        // each collection refetches the whole view list.
        emit(settingsApi.getCMSSettings(clientConfigurationProvider.cmsUrlMenu).first { view -> view.name == MenuSectionTypes.SETTINGS.value }.items.map { item -> item.toDomain() }.first { item -> item.name == settingName }.toDomain())
    }
}
