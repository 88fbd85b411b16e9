/*
 * Declares reading and wholesale replacing of the stored ConfigurationItem list.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.cms.ConfigurationItem

/**
 * The CMS configuration last read.
 */
interface ConfigurationInterface {
    fun getConfiguration(): List<ConfigurationItem>
    fun updateConfiguration(configuration: List<ConfigurationItem>)
}
