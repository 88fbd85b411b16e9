package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.ApiServiceDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Changes the logged-in user's password; Unit is emitted once the server has taken it.
 */
class GetChangePasswordUseCase(
    private val apiServiceDataSource: ApiServiceDataSource
) : FlowUseCase<Unit, GetChangePasswordUseCase.Params>() {

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        apiServiceDataSource.updatePassword(params.oldPassword, params.newPassword)
        emit(Unit)
    }

    data class Params(val oldPassword: String, val newPassword: String)
}
