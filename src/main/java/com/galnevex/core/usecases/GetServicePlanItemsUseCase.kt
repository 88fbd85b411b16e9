package com.galnevex.core.usecases

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * A page of the items of the service plans with the given ids (first), with their total.
 */
class GetServicePlanItemsUseCase(
    private val subscriptionsRepository: SubscriptionsRepository
) : FlowUseCase<Pair<List<AbstractMediaElement>, Int>, Pair<List<String>, PaginationRange?>>() {

    override suspend fun execute(params: Pair<List<String>, PaginationRange?>): Flow<Pair<List<AbstractMediaElement>, Int>> =
        subscriptionsRepository.getServicePlanItems(params.first, params.second)
}
