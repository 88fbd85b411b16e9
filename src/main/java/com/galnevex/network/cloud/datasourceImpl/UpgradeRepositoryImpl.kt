/*
 * Finds the upgrade entry for an app package name among the remote upgrade elements.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.upgrade.UpgradeElement
import com.galnevex.network.cloud.datasource.UpgradeRemoteDataSource
import com.galnevex.network.cloud.repository.UpgradeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpgradeRepositoryImpl(
    private val remote: UpgradeRemoteDataSource
) : UpgradeRepository {

    override suspend fun getUpgradeElement(packageName: String): Flow<UpgradeElement> = flow {
        // With no match the flow completes without emitting; with several matches, the first one
        // wins.
        remote.getUpgradeElements().firstOrNull { it.packageName == packageName }?.let { emit(it) }
    }
}
