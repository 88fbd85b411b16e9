package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.network.cloud.repository.DabataseCleanerRepository
import com.galnevex.network.db.datasource.DatabaseCleanerInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class DabataseCleanerRepositoryImpl(
    private val databaseCleaner: DatabaseCleanerInterface
) : DabataseCleanerRepository {

    /**
     * The tables are emptied when this is called; the flow only reports that it is done.
     */
    override suspend fun clearAll(): Flow<Unit> {
        databaseCleaner.clearAll()
        return flowOf(Unit)
    }
}
