/*
 * Declares the remote call that deletes the current account and emits the outcome as a Boolean
 * flow.
 */
package com.galnevex.network.cloud.datasource

import kotlinx.coroutines.flow.Flow

interface AccountDataSource {
    suspend fun deleteAccount(): Flow<Boolean>
}
