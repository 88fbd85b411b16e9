/*
 * Adds a default package and two default services, one request after another on the IO dispatcher,
 * and emits the three replies together as a single list.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddDefaultSubscriptionsUseCase(
    private val subscriptionsRepository: SubscriptionsRepository
) : FlowUseCase<List<SimpleResponse>?, Unit>() {
    /**
     * The flow is cold, so the three requests run only when it is collected, and again on each new
     * collection.
     */
    override suspend fun execute(parameters: Unit): Flow<List<SimpleResponse>?> = flow {
        val simpleResponses = ArrayList<SimpleResponse>()
        // Order is package, then STOV, then CATCHUP; if any call throws, the later calls do not
        // run and nothing is emitted.
        val packageResponse = subscriptionsRepository.addDefaultSubscriptionPackage(
            DEFAULT_PACKAGE_EXTERNAL_ID
        )
        simpleResponses.add(packageResponse)

        val stovSubscriptionResponse =
            subscriptionsRepository.addDefaultSubscriptionService(
                SERVICE_STOV_EXTERNAL_ID
            )
        simpleResponses.add(stovSubscriptionResponse)

        val catchUpSubscriptionResponse =
            subscriptionsRepository.addDefaultSubscriptionService(
                SERVICE_CATCHUP_EXTERNAL_ID
            )
        simpleResponses.add(catchUpSubscriptionResponse)

        // Emitted only after all three calls return, so the list always holds three entries in the
        // order above.
        emit(simpleResponses)
    }.flowOn(Dispatchers.IO)

    companion object {
        // External ids sent to the repository as they stand.
        private const val DEFAULT_PACKAGE_EXTERNAL_ID: String = "CPK_OTT_DEFAULT"
        private const val SERVICE_STOV_EXTERNAL_ID: String = "STOV"
        private const val SERVICE_CATCHUP_EXTERNAL_ID: String = "CATCHUP"
    }
}
