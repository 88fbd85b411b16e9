/*
 * Exposes the household from the login repository as a flow, taking only Unit as input and adding
 * no filtering or mapping.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.login.Household
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.LoginRepository

import kotlinx.coroutines.flow.Flow

class GetHouseHoldTypeUseCase(
    private val loginRepository: LoginRepository
) : FlowUseCase<Household, Unit>() {
    override suspend fun execute(params: Unit): Flow<Household> {
        return loginRepository.getHouseHold()
    }
}
