/*
 * Buys a VOD card by handing the card's media element to the subscriptions repository and returns
 * its simple response flow.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.Flow

class PurchaseVodCardUseCase(
    private val subscriptionsRepository: SubscriptionsRepository
) : FlowUseCase<SimpleResponse, AbstractMediaElement>() {

    override suspend fun execute(params: AbstractMediaElement): Flow<SimpleResponse> =
        subscriptionsRepository.purchaseVodCard(params)
}
