/*
 * Fetches CMS configuration items from the remote API at the client-provided CMS URL and converts
 * each returned DTO into its domain form.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.cms.ConfigurationItem
import com.galnevex.network.cloud.datasource.ConfigurationRemoteDataSource
import com.galnevex.network.guigo.calls.ConfigurationApi

internal class ConfigurationRemoteDataSourceImpl(
    private val configurationApi: ConfigurationApi,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : ConfigurationRemoteDataSource {
    /**
     * Any exception from the API call reaches the caller unhandled; otherwise each DTO yields one
     * domain item, in order.
     */
    override suspend fun getConfiguration(): List<ConfigurationItem> =
        configurationApi.getCMSConfig(clientConfigurationProvider.cmsUrlConfig)
            .map { configurationDto -> configurationDto.toDomain() }
}
