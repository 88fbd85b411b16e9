/*
 * Declares account deletion, reporting its outcome as a Flow of Boolean.
 */
package com.galnevex.network.cloud.repository

import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    suspend fun deleteAccount (): Flow<Boolean>
}
