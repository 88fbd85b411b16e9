package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.settings.Settings
import com.galnevex.network.cloud.datasource.SettingElementsRemoteDataSource
import com.galnevex.network.cloud.repository.SettingsRepository
import com.galnevex.network.db.datasource.SettingsInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The settings menu is stored locally; the account settings are read and written on the server.
 */
internal open class SettingsRepositoryImpl(
    private val local: SettingsInterface,
    private val remote: SettingElementsRemoteDataSource,
    internal val preferenceService: PreferenceService
) : SettingsRepository {

    companion object {
        private const val RECORDINGS = "RECORDINGS"
    }

    override suspend fun getSettingsList(accountId: String, mediaLiveToken: String) =
        remote.getSettingsListId(accountId, mediaLiveToken)

    override suspend fun getSettingByName(accountId: String, mediaLiveToken: String, settingId: String, listId: String) =
        remote.getSettingByName(accountId, mediaLiveToken, settingId, listId)

    override suspend fun setSetting(accountId: String, mediaLiveToken: String, settingId: String, settingValue: String, listId: String) =
        remote.setSetting(accountId, mediaLiveToken, settingId, settingValue, listId)

    override suspend fun getSettingItemsBySettingNameOnlyRemote(settingName: String) =
        remote.getSettingItemsBySettingName(settingName)

    /**
     * The stored setting of that name, or else the remote one.
     */
    override suspend fun getSettingItemsBySettingName(settingName: String): Flow<Settings> = flow {
        val stored = local.getSettingItemsBySettingName(settingName).first()
        if (stored != null) emit(stored) else emitAll(remote.getSettingItemsBySettingName(settingName))
    }

    /**
     * The stored settings of the profile, fetched and stored first when fetchAlways is set or none
     * is stored. Without npvrProfile the recordings entry is left out, and a kids profile sees only
     * the entries allowed to kids.
     */
    override suspend fun getSettings(profile: Int, fetchAlways: Boolean, npvrProfile: Boolean): Flow<List<Settings>> {
        if (fetchAlways || local.getSettings(profile).first().isEmpty()) {
            remote.getSettingElements().collect { local.updateSettings(it) }
        }
        val kidsProfile = preferenceService.getIsKidsProfile()
        return local.getSettings(profile).map { settings ->
            settings.filter { (npvrProfile || it.name != RECORDINGS) && (!kidsProfile || it.kids) }
        }
    }
}
