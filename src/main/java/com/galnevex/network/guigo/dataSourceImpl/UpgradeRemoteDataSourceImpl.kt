/*
 * Fetches upgrade elements from the configured CMS upgrade URL and maps each one to its domain
 * form. Any exception becomes an empty list, so callers get no exception from this method.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.upgrade.UpgradeElement
import com.galnevex.network.cloud.datasource.UpgradeRemoteDataSource
import com.galnevex.network.guigo.calls.UpgradeApi
import retrofit2.HttpException
import timber.log.Timber

class UpgradeRemoteDataSourceImpl(
    private val upgradeApi: UpgradeApi,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : UpgradeRemoteDataSource {

    override suspend fun getUpgradeElements(): List<UpgradeElement> {
        return try {
            val response =
                upgradeApi.getCMSUpgrade(clientConfigurationProvider.cmsUrlUpgrade)
            response.map { it.toDomain() }
        } catch (e: HttpException) {
            Timber.d("HttpException: ${e.message()}")
            emptyList()
        } catch (e: Exception) {
            Timber.d("Exception: $e")
            emptyList()
        }
    }
}
