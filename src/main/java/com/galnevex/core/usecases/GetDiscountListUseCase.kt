/*
 * Fetches the list of discounts from the subscriptions repository and returns it as a flow; params
 * is typed Any?, so callers may pass null.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.DiscountInfo
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The discounts on offer; params is not read.
 */
class GetDiscountListUseCase(
    private val subscriptionsRepository: SubscriptionsRepository
) : FlowUseCase<List<DiscountInfo>, Any?>() {

    override suspend fun execute(params: Any?): Flow<List<DiscountInfo>> =
        subscriptionsRepository.getDiscountList()
}
