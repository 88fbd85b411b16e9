/*
 * Asks the login repository to update the first-login flag and returns its response flow
 * unchanged. The Unit params are ignored.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.LoginRepository
import kotlinx.coroutines.flow.Flow

class UpdateIsFirstLoginUseCase(
    private val loginRepository: LoginRepository
): FlowUseCase<SimpleResponse, Unit>(){
    override suspend fun execute(params: Unit): Flow<SimpleResponse> {
        return loginRepository.updateIsFirstLogin()
    }
}
