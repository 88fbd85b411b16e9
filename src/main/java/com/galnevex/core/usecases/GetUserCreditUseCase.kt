/*
 * Fetches the user's balance from the user balance repository, with no parameter, and returns its
 * flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.login.UserBalance
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.UserBalanceRepository
import kotlinx.coroutines.flow.Flow

class GetUserCreditUseCase(
    private val userBalanceRepository: UserBalanceRepository
) : FlowUseCase<UserBalance, Unit>() {

    override suspend fun execute(params: Unit): Flow<UserBalance> =
        userBalanceRepository.getUserBalance()
}
