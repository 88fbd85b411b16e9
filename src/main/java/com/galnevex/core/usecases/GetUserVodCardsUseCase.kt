/*
 * Reads the household's VOD cards from the payment repository, not the subscriptions one, with no
 * parameter.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.payments.VODUserCard
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow

/**
 * The VOD cards the household has bought.
 */
class GetUserVodCardsUseCase(
    private val paymentRepository: PaymentRepository
) : FlowUseCase<List<VODUserCard>, Unit>() {

    /**
     * Unit params carry nothing, and the list flow is returned as is.
     */
    override suspend fun execute(params: Unit): Flow<List<VODUserCard>> =
        paymentRepository.getUserVodCard()
}
