/*
 * Fetches the subscription settings list from its own repository, separate from the general
 * settings repository, with no parameter.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.settings.Settings
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionSettingsRepository
import kotlinx.coroutines.flow.Flow

class GetSubscriptionsSettingsUseCase(
    private val subscriptionSettingsRepository: SubscriptionSettingsRepository
) : FlowUseCase<List<Settings>, Unit>() {

    override suspend fun execute(params: Unit): Flow<List<Settings>> =
        subscriptionSettingsRepository.getSubscriptionsSettings()
}
