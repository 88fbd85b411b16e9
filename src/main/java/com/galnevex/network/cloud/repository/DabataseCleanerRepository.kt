/*
 * Declares a single clearAll operation that returns a Flow of Unit.
 */
package com.galnevex.network.cloud.repository

import kotlinx.coroutines.flow.Flow

interface DabataseCleanerRepository {
    suspend fun clearAll(): Flow<Unit>
}
