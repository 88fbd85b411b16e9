/*
 * Sends a new password through the API data source; the request runs only when the returned flow
 * is collected, and one Unit is emitted after it returns.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.register.NewPasswordBody
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.ApiServiceDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetNewPasswordUseCase(
    private val apiServiceDataSource: ApiServiceDataSource
) : FlowUseCase<Unit, NewPasswordBody>() {

    override suspend fun execute(params: NewPasswordBody): Flow<Unit> {
        return flow {
            apiServiceDataSource.setNewPassword(params)
            emit(Unit)
        }
    }
}
