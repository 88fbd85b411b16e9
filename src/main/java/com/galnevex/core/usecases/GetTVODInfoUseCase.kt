/*
 * Hands a media element to the subscriptions repository and returns the list of purchase options
 * it finds for that content.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.subscription.VODInfo
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The ways a content can be rented or bought.
 */
class GetTVODInfoUseCase(
    private val subscriptionsRepository: SubscriptionsRepository
) : FlowUseCase<List<VODInfo>, AbstractMediaElement>() {

    /**
     * The whole element goes to the repository, not only its id.
     */
    override suspend fun execute(params: AbstractMediaElement): Flow<List<VODInfo>> =
        subscriptionsRepository.getTVODPurchaseInfo(params)
}
