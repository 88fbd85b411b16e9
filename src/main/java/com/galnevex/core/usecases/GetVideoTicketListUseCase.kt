/*
 * Fetches the list of ticketed videos as assets from the subscriptions repository, with no
 * parameter, and returns that flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The videos the household holds a ticket (a rental) for.
 */
class GetVideoTicketListUseCase(
    private val subscriptionsRepository: SubscriptionsRepository
) : FlowUseCase<List<IAsset>, Unit>() {

    override suspend fun execute(params: Unit): Flow<List<IAsset>> =
        subscriptionsRepository.getVideoTicketList()
}
