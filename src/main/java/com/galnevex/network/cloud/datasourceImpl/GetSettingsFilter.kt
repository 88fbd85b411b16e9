/*
 * Narrows a settings list by the user status read through the repository: a suspended user keeps
 * only settings whose names are in the configured inactivity key collection, and every other
 * status keeps the whole list.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.login.UserStatus
import com.galnevex.common.domain.settings.Settings
import java.util.UUID

internal class GetSettingsFilter(
    private val repository: UserStrictSettingsRepositoryImpl
) {

    operator fun invoke(data: List<Settings>): List<Settings> {
        val userStatus = repository.preferenceService.getUserStatus()
        val inactivityUserSettingsKey = repository.clientConfigurationProvider.inactivityUserSettingsKey
        val finalSettings = data.filter {
            if (userStatus is UserStatus.Suspended)
                inactivityUserSettingsKey.contains(it.name)
            else true
        }.toMutableList()
        // If user is suspended add the reset app data setting
        if (userStatus == UserStatus.Suspended) {
            // Each call appends a new entry with a random UUID id and the fixed name
            // RESET_APP_DATA, so ids differ between calls.
            val resetSettings = Settings().apply {
                id = UUID.randomUUID().toString()
                name = "RESET_APP_DATA"
            }
            finalSettings.add(resetSettings)
        }
        return finalSettings
    }
}
