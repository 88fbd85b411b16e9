package com.galnevex.network.db.datasource

import com.galnevex.common.domain.settings.SettingNetwork
import com.galnevex.common.domain.settings.Settings
import kotlinx.coroutines.flow.Flow

/**
 * The settings of the menu with their items, stored for a day.
 */
interface SettingsInterface {
    fun getSettings(profile: Int): Flow<List<Settings>>
    fun updateSettings(settings: List<SettingNetwork>)
    fun getSettingItemsBySettingName(nameSetting: String): Flow<Settings?>
}
