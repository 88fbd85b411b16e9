package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.network.cloud.datasource.LocalUserBalanceDataSource
import com.galnevex.network.cloud.datasource.RemoteUserBalanceDataSource
import com.galnevex.network.cloud.repository.UserBalanceRepository
import kotlinx.coroutines.flow.onEach

/**
 * The balance comes from the server; each one received is also kept locally.
 */
class UserBalanceRepositoryImpl(
    private val local: LocalUserBalanceDataSource,
    private val remote: RemoteUserBalanceDataSource
) : UserBalanceRepository {
    override fun getUserBalance() = remote.getRemoteUserBalance().onEach { local.saveUserBalance(it) }
}
