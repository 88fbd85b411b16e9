/*
 * Fetches the settings list as a flow, choosing a view type from whether a session token is stored
 * and a boolean NPVR flag from the stored profile preference.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.settings.Settings
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SettingsRepository

import kotlinx.coroutines.flow.Flow

class GetSettingsUseCase(
    private val settingsRepository: SettingsRepository,
    private val preferenceService: PreferenceService
) : FlowUseCase<List<Settings>, Unit>() {

    private var GUEST = 0
    private val LOGGED_USER = 1
    private val ALL = 2

    override suspend fun execute(params: Unit): Flow<List<Settings>> {
        // A null, empty or blank token selects GUEST (0); any other token selects LOGGED_USER (1).
        val typeView = if (preferenceService.getPreference(PreferenceService.TOKEN).isNullOrBlank()) {
            GUEST
        } else {
            LOGGED_USER
        }
        // With no stored profile the text falls back to "true". The flag is true when the
        // lowercased text contains "true", so "True" gives true and "false" or "no" give false.
        val npvrProfile =
            preferenceService.getPreference(PreferenceService.NPVR_PROFILE)?.lowercase()
                ?: true.toString()
        // The second parameter keeps its default value
        return settingsRepository.getSettings(typeView, npvrProfile = npvrProfile.contains(true.toString()))
    }
}
