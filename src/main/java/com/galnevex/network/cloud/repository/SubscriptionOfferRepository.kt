/*
 * Declares two Flow-based reads: the subscription offer as blocks for a request, and the packages
 * that include a channel, found by its external id.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.subscription.SubscriptionOfferRequest
import kotlinx.coroutines.flow.Flow

interface SubscriptionOfferRepository {
    suspend fun getSubscriptionsOffer(request: SubscriptionOfferRequest): Flow<List<BlockElement>>
    suspend fun getChannelPackages(channelExternalId: String): Flow<List<AbstractMediaElement>>
}
