package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.network.cloud.datasource.SettingElementsRemoteDataSource
import com.galnevex.network.cloud.repository.NotificationsSettingsRepository
import kotlinx.coroutines.flow.map

/**
 * The settings of the NOTIFICATIONS menu section.
 */
class NotificationsSettingsRepositoryImpl(
    private val remote: SettingElementsRemoteDataSource
) : NotificationsSettingsRepository {
    /**
     * The outer map transforms the flow and the inner map transforms each list, so an empty list
     * stays empty.
     */
    override suspend fun getNotificationsSettings() =
        remote.getSettingElements(MenuSectionTypes.NOTIFICATIONS).map { settings -> settings.map { it.toDomain() } }
}
