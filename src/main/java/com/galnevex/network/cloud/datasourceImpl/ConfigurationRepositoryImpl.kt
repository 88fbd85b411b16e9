package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.cms.ConfigurationItem
import com.galnevex.network.cloud.datasource.ConfigurationRemoteDataSource
import com.galnevex.network.cloud.repository.ConfigurationRepository
import com.galnevex.network.db.datasource.ConfigurationInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ConfigurationRepositoryImpl(
    private val local: ConfigurationInterface,
    private val remote: ConfigurationRemoteDataSource
) : ConfigurationRepository {

    /**
     * The stored configuration, unless fetchAlways is set or none is stored: then the remote one,
     * which replaces what is stored.
     */
    override suspend fun getConfiguration(fetchAlways: Boolean): Flow<List<ConfigurationItem>> = flow {
        val stored = local.getConfiguration()
        if (!fetchAlways && stored.isNotEmpty()) emit(stored)
        else emit(remote.getConfiguration().also { local.updateConfiguration(it) })
    }
}
