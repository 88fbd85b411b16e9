/*
 * Requests a phone number change through the API data source when the flow is collected. It emits
 * Unit once the call returns, and an exception ends the flow without emitting.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.ApiServiceDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdatePhoneNumberUseCase(
    private val apiServiceDataSource: ApiServiceDataSource,
) : FlowUseCase<Unit, String>() {

    override suspend fun execute(params: String): Flow<Unit> = flow {
        apiServiceDataSource.updatePhoneNumber(params)
        emit(Unit)
    }

}
