/*
 * Implements AccountRepository by passing account deletion to the injected AccountDataSource and
 * returning its Flow unchanged.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.network.cloud.datasource.AccountDataSource
import com.galnevex.network.cloud.repository.AccountRepository

import kotlinx.coroutines.flow.Flow

class AccountRepositoryImpl(private val accountDataSource: AccountDataSource) :
    AccountRepository {

    override suspend fun deleteAccount(): Flow<Boolean> {
        return accountDataSource.deleteAccount()
    }
}
