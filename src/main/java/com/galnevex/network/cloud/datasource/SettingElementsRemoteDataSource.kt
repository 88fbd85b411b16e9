/*
 * Declares settings calls. Menu-level setting elements and items by name are fetched, then
 * individual settings are read and written. The list calls take an account id and a media live
 * token, and reads and writes also need a list id and setting id.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.settings.SettingNetwork
import com.galnevex.common.domain.settings.Settings
import com.galnevex.common.domain.settings.SettingsList
import kotlinx.coroutines.flow.Flow

interface SettingElementsRemoteDataSource {

    /**
     * Defaults to MenuSectionTypes.SETTINGS, so callers can omit the section type.
     */
    suspend fun getSettingElements(type: MenuSectionTypes = MenuSectionTypes.SETTINGS): Flow<List<SettingNetwork>>

    suspend fun getSettingItemsBySettingName(settingName: String): Flow<Settings>

    /**
     * Needs only the account id and token, unlike the per-setting calls below.
     */
    suspend fun getSettingsListId(accountId: String, mediaLiveToken: String): Flow<SettingsList>

    suspend fun getSettingByName(
        accountId: String,
        mediaLiveToken: String,
        settingId: String,
        listId: String
    ): Flow<SettingsList>

    /**
     * Adds settingValue to the same ids used by getSettingByName, and emits Unit only.
     */
    suspend fun setSetting(
        accountId: String,
        mediaLiveToken: String,
        settingId: String,
        settingValue: String,
        listId: String
    ): Flow<Unit>

}
