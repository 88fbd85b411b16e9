/*
 * Removes a subscription to a media element, optionally with a pin, and then looks up that
 * element's subscription status, which is returned as the flow's result.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.subscription.SubscriptionStatus
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import com.galnevex.network.db.flowFlatMapTransform

import kotlinx.coroutines.flow.Flow

/**
 * use to delete an existing subscription to a media element
 */
class RemoveSubscriptionUseCase(private val subscriptionsRepository: SubscriptionsRepository) :
    FlowUseCase<SubscriptionStatus, RemoveSubscriptionUseCase.Params>() {

    /**
     * pin defaults to null and is passed to removeSubscription unchanged.
     */
    data class Params(val abstractMediaElement: AbstractMediaElement, val pin: String? = null)

    override suspend fun execute(params: Params): Flow<SubscriptionStatus> {
        try {
            // The removal flow is chained through flowFlatMapTransform into checkSubscription,
            // keyed by the element's externalAssetId.
            return subscriptionsRepository.removeSubscription(params.abstractMediaElement, params.pin)
                .flowFlatMapTransform { subscriptionsRepository.checkSubscription(params.abstractMediaElement.externalAssetId) }
        } catch (e: Exception) {
            // Only the message of a failure raised while the flow is being built is kept.
            throw Exception(e.message)
        }
    }
}
