/*
 * One call that empties the whole local database; DabataseCleanerRepositoryImpl does it with
 * clearAllTables.
 */
package com.galnevex.network.db.datasource

interface DatabaseCleanerInterface {
    fun clearAll()
}
