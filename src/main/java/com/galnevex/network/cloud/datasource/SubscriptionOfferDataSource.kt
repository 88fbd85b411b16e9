/*
 * Remote subscription offers as block elements for a request, plus the media packages tied to a
 * channel's external id, each returned as a Flow of lists.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.subscription.SubscriptionOfferRequest
import kotlinx.coroutines.flow.Flow

interface SubscriptionOfferDataSource {
    suspend fun getSubscriptionOffers(request: SubscriptionOfferRequest): Flow<List<BlockElement>>
    suspend fun getChannelPackages(channelExternalId: String): Flow<List<AbstractMediaElement>>
}
