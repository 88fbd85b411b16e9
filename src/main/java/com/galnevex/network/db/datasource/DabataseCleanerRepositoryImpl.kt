package com.galnevex.network.db.datasource

import com.galnevex.network.db.AppDataBase

class DabataseCleanerRepositoryImpl(
    private val dataBase: AppDataBase
) : DatabaseCleanerInterface {

    /**
     * Empties every table: caches, reminders, history and downloads.
     */
    override fun clearAll() {
        dataBase.clearAllTables()
    }
}
