/*
 * Wraps the repository's user UI subscriptions call as a flow use case whose only input is one
 * flag.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SubscriptionPackage
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The household's subscriptions; params leaves out the service plan ones.
 */
class GetHouseholdSubscriptionsUseCase(
    private val subscriptionsRepository: SubscriptionsRepository
) : FlowUseCase<List<SubscriptionPackage>, Boolean>() {

    /**
     * The flag goes to the repository as is. No filtering happens here, so leaving out the service
     * plans is up to the repository.
     */
    override suspend fun execute(params: Boolean): Flow<List<SubscriptionPackage>> =
        subscriptionsRepository.getUserUISubscriptions(params)
}
