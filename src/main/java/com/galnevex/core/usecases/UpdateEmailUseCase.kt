/*
 * Sends the new email through the API data source only when the returned flow is collected.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.ApiServiceDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateEmailUseCase(
    private val apiServiceDataSource: ApiServiceDataSource,
) : FlowUseCase<Unit, String>() {

    override suspend fun execute(params: String): Flow<Unit> = flow {
        apiServiceDataSource.updateEmail(params)
        // Reached only if updateEmail returns without throwing.
        emit(Unit)
    }

}
