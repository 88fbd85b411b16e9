/*
 * Fetches configuration items per call; ConfigurationRepositoryImpl stores the result locally.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.cms.ConfigurationItem

interface ConfigurationRemoteDataSource {
    suspend fun getConfiguration(): List<ConfigurationItem>
}
