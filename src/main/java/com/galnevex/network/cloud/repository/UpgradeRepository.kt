package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.upgrade.UpgradeElement
import kotlinx.coroutines.flow.Flow

interface UpgradeRepository {
    /**
     * Emits the upgrade published for this package name; nothing when there is none.
     */
    suspend fun getUpgradeElement(packageName: String): Flow<UpgradeElement>
}
