/*
 * Hands the content element to the subscriptions repository, which buys it and returns a playable
 * item, so buying and getting the item to play come from one call.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.player.PlayableItem
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Buys the content and gives the item to play it.
 */
class PurchaseVodInfoPageUseCase(
    private val subscriptionsRepository: SubscriptionsRepository
) : FlowUseCase<PlayableItem, AbstractMediaElement>() {

    override suspend fun execute(params: AbstractMediaElement): Flow<PlayableItem> =
        subscriptionsRepository.purchaseVodPlayableItem(params)
}
