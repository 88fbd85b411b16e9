/*
 * Declares reading and writing of settings. The first three members take an account id and a
 * media-live token from the caller. The later ones look settings up by name or by profile number
 * without them.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.settings.Settings
import com.galnevex.common.domain.settings.SettingsList
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    suspend fun getSettingsList(accountId: String, mediaLiveToken: String): Flow<SettingsList>
    suspend fun getSettingByName(accountId: String, mediaLiveToken: String, settingId: String, listId: String): Flow<SettingsList>
    suspend fun setSetting(accountId: String, mediaLiveToken: String, settingId: String, settingValue: String, listId: String): Flow<Unit>
    /**
     * Has the same parameters and result type as getSettingItemsBySettingName below; both take a
     * setting name and emit Settings.
     */
    suspend fun getSettingItemsBySettingNameOnlyRemote(settingName: String):Flow<Settings>
    suspend fun getSettingItemsBySettingName(settingName: String): Flow<Settings>
    /**
     * fetchAlways=false and npvrProfile=true hold for every caller through this interface,
     * because Kotlin forbids overrides from redeclaring default values.
     */
    suspend fun getSettings(profile: Int, fetchAlways: Boolean = false, npvrProfile: Boolean = true): Flow<List<Settings>>

}
