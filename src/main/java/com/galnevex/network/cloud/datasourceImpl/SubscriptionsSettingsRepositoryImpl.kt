/*
 * Reads the SUBSCRIPTIONS section's settings straight from the server, with no local copy, and
 * turns each element into its domain form.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.network.cloud.datasource.SettingElementsRemoteDataSource
import com.galnevex.network.cloud.repository.SubscriptionSettingsRepository
import kotlinx.coroutines.flow.map

/**
 * The settings of the SUBSCRIPTIONS menu section.
 */
class SubscriptionsSettingsRepositoryImpl(
    private val remote: SettingElementsRemoteDataSource
) : SubscriptionSettingsRepository {
    /**
     * Each list the remote flow emits is mapped element by element, so an empty list stays empty
     * and a remote failure passes through unchanged.
     */
    override suspend fun getSubscriptionsSettings() =
        remote.getSettingElements(MenuSectionTypes.SUBSCRIPTIONS).map { settings -> settings.map { it.toDomain() } }
}
