/*
 * Builds UserStrictSettingsRepositoryImpl from fakes that answer only getUserStatus and
 * getInactivityUserSettingsKey, runs GetSettingsFilter over settings given by name, and compares
 * the names that come out.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.UserStatus
import com.galnevex.common.domain.settings.Settings
import com.galnevex.network.guigo.fake
import org.junit.Assert.assertEquals
import org.junit.Test

class GetSettingsFilterTest {

    private fun filter(status: UserStatus, settings: List<String>): List<String> {
        val preferences = fake<PreferenceService> { method, _ -> if (method == "getUserStatus") status else null }
        val client = fake<ClientConfigurationProvider> { method, _ ->
            if (method == "getInactivityUserSettingsKey") listOf("LANGUAGES", "LOGOUT") else null
        }
        // The first two dependencies answer null to every call.
        val repository = UserStrictSettingsRepositoryImpl(fake { _, _ -> null }, fake { _, _ -> null }, preferences, client)
        return GetSettingsFilter(repository)(settings.map { Settings().apply { name = it } }).map { it.name }
    }

    @Test
    fun aSuspendedUserKeepsOnlyTheInactivitySettingsAndGetsResetAppData() {
        val all = listOf("PROFILES", "LANGUAGES", "DEVICES", "LOGOUT")
        // A Suspended user keeps only the inactivity keys present in the input, in input order,
        // with RESET_APP_DATA appended. A Limited user gets the input unchanged.
        assertEquals(listOf("LANGUAGES", "LOGOUT", "RESET_APP_DATA"), filter(UserStatus.Suspended, all))
        assertEquals(all, filter(UserStatus.Limited, all))
    }
}
