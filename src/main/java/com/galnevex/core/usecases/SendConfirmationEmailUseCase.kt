/*
 * Sends an email confirmation for the given registration params through the register repository
 * and returns the repository's SimpleResponse flow as is, with no added processing.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.register.RegisterParams
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.RegisterRepository

import kotlinx.coroutines.flow.Flow

class SendConfirmationEmailUseCase(private val registerRepository: RegisterRepository) : FlowUseCase<SimpleResponse, RegisterParams>() {
    override suspend fun execute(params: RegisterParams): Flow<SimpleResponse>{
        return registerRepository.sendEmailConfirmation(params)
    }
}
