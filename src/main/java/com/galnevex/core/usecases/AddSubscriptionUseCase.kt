/*
 * Adds a subscription for a media element with the chosen payment type, then checks the
 * subscription for that element's asset and yields the resulting status as a flow.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.payments.PaymentType
import com.galnevex.common.domain.subscription.SubscriptionStatus
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import com.galnevex.network.db.flowFlatMapTransform
import kotlinx.coroutines.flow.Flow

class AddSubscriptionUseCase(
    private val subscriptionsRepository: SubscriptionsRepository
) : FlowUseCase<SubscriptionStatus, AddSubscriptionUseCase.Params>() {
    /**
     * autoRecurring defaults to false and pinCode to null, so only the element and payment type
     * must be given.
     */
    data class Params(
        val abstractMediaElement: AbstractMediaElement,
        val paymentType: PaymentType,
        val autoRecurring: Boolean = false,
        val pinCode: String? = null
    )

    /**
     * The catch covers only exceptions thrown while the flow is being built, not those raised
     * later when it is collected.
     */
    override suspend fun execute(parameters: Params): Flow<SubscriptionStatus> =
        try {
            subscriptionsRepository.addSubscription(
                abstractMediaElement = parameters.abstractMediaElement,
                paymentType = parameters.paymentType,
                pinCode = parameters.pinCode,
                autoRecurring = parameters.autoRecurring
            ).flowFlatMapTransform {
                // Resolve the resulting status of the newly added subscription
                subscriptionsRepository.checkSubscription(parameters.abstractMediaElement.externalAssetId)
            }
        } catch (e: Exception) {
            // Rethrows as a plain Exception carrying only the message, so the original exception
            // type and its stack trace are not kept.
            throw Exception(e.message)
        }
}
