/*
 * Stores the configuration through ConfigurationDao, mapping each item to and from its database
 * model. No time is passed on reading, so the items stay until the next update.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.cms.ConfigurationItem
import com.galnevex.network.db.dao.ConfigurationDao
import com.galnevex.network.db.model.RConfiguration.Companion.toDBModel

class ConfigurationLocalDataSource(
    private val configurationDao: ConfigurationDao
) : ConfigurationInterface {

    override fun getConfiguration(): List<ConfigurationItem> =
        configurationDao.getConfigurationDao().map { it.toDomain() }

    /**
     * Replaces the stored configuration.
     */
    override fun updateConfiguration(configuration: List<ConfigurationItem>) {
        // The table is emptied first so that items missing from the new list do not linger. An
        // empty list leaves the table empty.
        configurationDao.nukeTable()
        configurationDao.insertAll(*configuration.map { it.toDBModel() }.toTypedArray())
    }
}
