/*
 * Fetches the VOD cards on offer as blocks from the subscriptions repository. The user's own cards
 * come from the payment repository through another use case.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The VOD cards on sale.
 */
class GetVodCardsUseCase(
    private val subscriptionsRepository: SubscriptionsRepository
) : FlowUseCase<List<BlockElement>, Unit>() {

    override suspend fun execute(params: Unit): Flow<List<BlockElement>> =
        subscriptionsRepository.getVodCards()
}
