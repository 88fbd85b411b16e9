/*
 * Triggers the remember request for a user name and verification type, and signals completion with
 * a single Unit.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.ApiServiceDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetRememberUseCase(
    private val apiServiceDataSource: ApiServiceDataSource
) : FlowUseCase<Unit, GetRememberUseCase.Params>() {

    override suspend fun execute(params: Params): Flow<Unit> {
        // The flow is cold, so the request runs only when it is collected, and again on each
        // collection.
        return flow {
            apiServiceDataSource.getRemember(params.userName, params.verificationType)
            // Unit is emitted only after getRemember returns. If it throws, nothing is emitted and
            // the collector gets the exception.
            emit(Unit)
        }
    }

    /**
     * Both values go to the data source as given, with no checks.
     */
    data class Params(
        val userName: String,
        val verificationType: String
    )

}
