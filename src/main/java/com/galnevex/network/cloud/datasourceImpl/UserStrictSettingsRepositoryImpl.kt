/*
 * Reuses the parent's settings loading, recordings filter and kids filter, then applies one more
 * filter to each emitted list. clientConfigurationProvider is internal, so code in this module can
 * read it.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.network.cloud.datasource.SettingElementsRemoteDataSource
import com.galnevex.network.db.datasource.SettingsInterface
import kotlinx.coroutines.flow.map

/**
 * Like SettingsRepositoryImpl, but a suspended user's settings go through GetSettingsFilter.
 */
internal class UserStrictSettingsRepositoryImpl(
    local: SettingsInterface,
    remote: SettingElementsRemoteDataSource,
    preferenceService: PreferenceService,
    internal val clientConfigurationProvider: ClientConfigurationProvider
) : SettingsRepositoryImpl(local, remote, preferenceService) {

    /**
     * One GetSettingsFilter is built per call, when the bound reference is evaluated, and each
     * list reaches it after the parent's own filtering.
     */
    override suspend fun getSettings(profile: Int, fetchAlways: Boolean, npvrProfile: Boolean) =
        super.getSettings(profile, fetchAlways, npvrProfile).map(GetSettingsFilter(this)::invoke)
}
