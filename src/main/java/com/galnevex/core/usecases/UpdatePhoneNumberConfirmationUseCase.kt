/*
 * Confirms a phone number change by sending the OTP request body through the API data source when
 * the flow is collected, then emits Unit once.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.ApiServiceDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdatePhoneNumberConfirmationUseCase(
    private val apiServiceDataSource: ApiServiceDataSource,
) : FlowUseCase<Unit, OtpRequestBody>() {

    override suspend fun execute(params: OtpRequestBody): Flow<Unit> = flow {
        apiServiceDataSource.confirmUpdatePhoneNumber(params)
        // Skipped if the call throws.
        emit(Unit)
    }

}
