/*
 * Fetches the client's coupon data from the subscriptions repository; params is typed Any?, so any
 * value, null included, can be passed.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.CouponInfo
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The coupon the client holds; params is not read.
 */
class GetClientDataUseCase(
    private val subscriptionsRepository: SubscriptionsRepository
) : FlowUseCase<CouponInfo, Any?>() {

    override suspend fun execute(params: Any?): Flow<CouponInfo> =
        subscriptionsRepository.getClientData()
}
