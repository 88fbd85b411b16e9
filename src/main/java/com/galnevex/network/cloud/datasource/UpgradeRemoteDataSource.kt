/*
 * Fetches the upgrade elements in one suspend call.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.upgrade.UpgradeElement

interface UpgradeRemoteDataSource {
    suspend fun getUpgradeElements(): List<UpgradeElement>
}
