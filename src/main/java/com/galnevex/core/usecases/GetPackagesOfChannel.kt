/*
 * Looks up the subscription packages that hold a channel, keyed by the channel element's external
 * asset id.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionOfferRepository
import kotlinx.coroutines.flow.Flow

/**
 * The packages that hold the channel.
 */
class GetPackagesOfChannel(
    private val subscriptionOfferRepository: SubscriptionOfferRepository
) : FlowUseCase<List<AbstractMediaElement>, AbstractMediaElement>() {

    /**
     * Only externalAssetId is read from params. The other fields of the element play no part in
     * the lookup.
     */
    override suspend fun execute(params: AbstractMediaElement): Flow<List<AbstractMediaElement>> =
        subscriptionOfferRepository.getChannelPackages(params.externalAssetId)
}
