/*
 * Fetches one discount by the given string, passed unchanged to the subscriptions repository, and
 * returns its DiscountInfo flow.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.DiscountInfo
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.Flow

class GetDiscountUseCase(
    private val subscriptionsRepository: SubscriptionsRepository
) : FlowUseCase<DiscountInfo, String>() {

    override suspend fun execute(params: String): Flow<DiscountInfo> =
        subscriptionsRepository.getDiscount(params)
}
