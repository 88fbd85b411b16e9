/*
 * Passes offer requests, and channel package lookups by external channel id, straight to the
 * remote offer source and returns its answers unchanged.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.subscription.SubscriptionOfferRequest
import com.galnevex.network.cloud.datasource.SubscriptionOfferDataSource
import com.galnevex.network.cloud.repository.SubscriptionOfferRepository

class SubscriptionsOfferRepositoryImpl(
    private val remote: SubscriptionOfferDataSource
) : SubscriptionOfferRepository {

    override suspend fun getSubscriptionsOffer(request: SubscriptionOfferRequest) = remote.getSubscriptionOffers(request)

    override suspend fun getChannelPackages(channelExternalId: String) = remote.getChannelPackages(channelExternalId)
}
