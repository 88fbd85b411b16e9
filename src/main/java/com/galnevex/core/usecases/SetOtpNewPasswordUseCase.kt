/*
 * Passes the OTP request body to setCodeOtpRemember on the API data source when the returned flow
 * is collected, then emits one Unit after the call returns.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.ApiServiceDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetOtpNewPasswordUseCase(
    private val apiServiceDataSource: ApiServiceDataSource
): FlowUseCase<Unit, OtpRequestBody>() {
    override suspend fun execute(params: OtpRequestBody): Flow<Unit> {
        return flow {
            apiServiceDataSource.setCodeOtpRemember(params)
            emit(Unit)
        }
    }
}
