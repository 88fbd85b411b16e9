/*
 * Fetches the subscription offers as blocks for one offer request, handing the request to the
 * subscription offer repository unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.subscription.SubscriptionOfferRequest
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionOfferRepository
import kotlinx.coroutines.flow.Flow

class GetSubscriptionsOfferUseCase(
    private val subscriptionOfferRepository: SubscriptionOfferRepository
) : FlowUseCase<List<BlockElement>, SubscriptionOfferRequest>() {

    /**
     * Any check on the request's fields is left to the repository.
     */
    override suspend fun execute(params: SubscriptionOfferRequest): Flow<List<BlockElement>> =
        subscriptionOfferRepository.getSubscriptionsOffer(params)
}
