/*
 * Stores and reads settings through two DAOs, one for settings and one for their items.
 * getSettings sends a profile and the current time to the settings DAO and maps each result to a
 * domain Settings. updateSettings writes the network settings first, then each setting's items,
 * re-keyed to that setting's id. Lookup by name returns a single value.
 */
package com.galnevex.network.db.datasource

import android.util.Log
import com.google.gson.Gson
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.settings.SettingNetwork
import com.galnevex.common.domain.settings.Settings
import com.galnevex.network.db.flowFlatMapTransform
import com.galnevex.network.db.dao.SettingDao
import com.galnevex.network.db.dao.SettingItemDao
import com.galnevex.network.db.model.RSetting.Companion.toDBModel
import com.galnevex.network.db.model.RSettingItem.Companion.toDBModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class SettingLocalDataSource(
    private val settingDao: SettingDao,
    private val settingItemDao: SettingItemDao
) : SettingsInterface {

    /**
     * The current time is read once, when getSettings is called, and passed to the DAO query
     * together with the profile.
     */
    override fun getSettings(profile: Int): Flow<List<Settings>> = flowFlatMapTransform(
        settingDao.getSettingsAndItems(profile, DateUtils.getCurrentDateInMillis()),
        { settingsAndItems -> flowOf(settingsAndItems.map { it.toDomain() }) }
    )

    override fun updateSettings(settings: List<SettingNetwork>) {
        Log.i("SETTINGS_PARSER_LIST", Gson().toJson(settings))
        // Parent settings are inserted before any of their items.
        settingDao.insertAll(*settings.map { it.toDBModel() }.toTypedArray())
        Log.i("SETTINGS_PARSER_LIST", Gson().toJson(settings))
        settings.forEach {
            Log.i("SETTINGS_PARSER", Gson().toJson(it))
            // Each item is copied with its parent setting's id before it is stored, so it points
            // at the setting it arrived under whatever settingId it carried.
            settingItemDao.insertAll(
                *it.items
                    .map { item ->
                        item.copy(
                            settingId = it.id
                        )
                    }
                    .map { settingItem -> settingItem.toDBModel() }
                    .toTypedArray()
            )
        }
    }

    /**
     * flowOf takes an already computed value, so the DAO is queried when this method is called,
     * not when the Flow is collected. The Flow emits only that one snapshot, and null when no
     * setting has the name.
     */
    override fun getSettingItemsBySettingName(
        nameSetting: String
    ): Flow<Settings?> = flowOf(
        settingDao.getSettingItemsBySettingName(nameSetting)?.toDomain()
    )
}
