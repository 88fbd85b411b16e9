/*
 * Exposes EPG filters through a Flow from a plain, non-suspend call.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.channel.EpgFilter
import kotlinx.coroutines.flow.Flow

interface IAssetFilterRepository {
    fun getEpgFilters(): Flow<List<EpgFilter>>
}
